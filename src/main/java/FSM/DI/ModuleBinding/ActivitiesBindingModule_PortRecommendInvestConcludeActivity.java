/*
 * Lets dagger-android inject CreatePortRecommendActivity, whose key differs from this module's
 * name. A map entry keyed by that class points to the nested subcomponent factory, which creates
 * one injector per instance.
 */
package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Activities.CreatePortRecommendActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_PortRecommendInvestConcludeActivity.CreatePortRecommendActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_PortRecommendInvestConcludeActivity {

    private ActivitiesBindingModule_PortRecommendInvestConcludeActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(CreatePortRecommendActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CreatePortRecommendActivitySubcomponent.Factory builder);

    /**
     * Listing FragmentBindingModule here makes its bindings available only inside the graph built
     * for this activity, not in the parent.
     */
    @Subcomponent(modules = FragmentBindingModule.class)
    public interface CreatePortRecommendActivitySubcomponent extends AndroidInjector<CreatePortRecommendActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CreatePortRecommendActivity> {
        }
    }
}
