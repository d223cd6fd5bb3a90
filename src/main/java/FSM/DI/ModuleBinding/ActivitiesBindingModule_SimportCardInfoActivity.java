/*
 * Registers SimportCardInfoActivity for member injection. The binding below places its
 * subcomponent factory in the class-keyed map that dagger-android reads, and the subcomponent
 * itself adds no modules.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.SimportCardInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_SimportCardInfoActivity.SimportCardInfoActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_SimportCardInfoActivity {

    private ActivitiesBindingModule_SimportCardInfoActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SimportCardInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SimportCardInfoActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface SimportCardInfoActivitySubcomponent extends AndroidInjector<SimportCardInfoActivity> {

        /**
         * The instance passed to create becomes a binding inside the subcomponent, so other
         * bindings in that graph can depend on it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimportCardInfoActivity> {
        }
    }
}
