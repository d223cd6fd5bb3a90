/*
 * Lets dagger-android inject ProposalOrderDetailActivity by contributing, under that class key,
 * the factory of a nested subcomponent that holds no modules of its own.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ProposalOrderDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_ProposalOrderDetailActivity.ProposalOrderDetailActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_ProposalOrderDetailActivity {

    private ActivitiesBindingModule_ProposalOrderDetailActivity() {
    }

    /**
     * The lookup uses the exact runtime class, so a subclass of this activity would not find this
     * entry.
     */
    @Binds
    @IntoMap
    @ClassKey(ProposalOrderDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ProposalOrderDetailActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ProposalOrderDetailActivitySubcomponent extends AndroidInjector<ProposalOrderDetailActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProposalOrderDetailActivity> {
        }
    }
}
