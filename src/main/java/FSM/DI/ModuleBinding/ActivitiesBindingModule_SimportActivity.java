/*
 * Gives SimportActivity an entry in dagger-android's class-keyed factory map, pointing at a nested
 * subcomponent that has no modules and injects one instance per creation.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.SimportActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_SimportActivity.SimportActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_SimportActivity {

    private ActivitiesBindingModule_SimportActivity() {
    }

    /**
     * A second installed module binding the same key makes Dagger report a duplicate map key at
     * compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(SimportActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimportActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface SimportActivitySubcomponent extends AndroidInjector<SimportActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimportActivity> {
        }
    }
}
