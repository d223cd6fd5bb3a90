/*
 * Registers an injector factory for ComplateActivity with dagger-android. The abstract binding
 * adds the nested subcomponent's factory to a class-keyed map, and each injection builds a
 * subcomponent that also carries FragmentBindingModule's bindings.
 */
package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Activities.ComplateActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_PortRecommendInvestComplateActivity.ComplateActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_PortRecommendInvestComplateActivity {

    private ActivitiesBindingModule_PortRecommendInvestComplateActivity() {
    }

    /**
     * Dagger rejects the graph at compile time if another installed module binds the same class
     * key into this map.
     */
    @Binds
    @IntoMap
    @ClassKey(ComplateActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ComplateActivitySubcomponent.Factory builder);

    @Subcomponent(modules = FragmentBindingModule.class)
    public interface ComplateActivitySubcomponent extends AndroidInjector<ComplateActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ComplateActivity> {
        }
    }
}
