/*
 * Contributes the injector factory for SwitchActivity to the map keyed by class, letting
 * dagger-android create a module-less subcomponent for each instance it injects.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.SwitchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_SwitchActivity.SwitchActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_SwitchActivity {

    private ActivitiesBindingModule_SwitchActivity() {
    }

    /**
     * Dagger implements this abstract method; it declares the map entry and is not code that runs.
     */
    @Binds
    @IntoMap
    @ClassKey(SwitchActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SwitchActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface SwitchActivitySubcomponent extends AndroidInjector<SwitchActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SwitchActivity> {
        }
    }
}
