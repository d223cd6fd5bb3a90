/*
 * Maps ProportionActivity to the factory of its own subcomponent, so an injection request for that
 * class creates a fresh injector whose graph is the parent's bindings plus the activity instance.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ProportionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_ProportionActivity.ProportionActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_ProportionActivity {

    private ActivitiesBindingModule_ProportionActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProportionActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProportionActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ProportionActivitySubcomponent extends AndroidInjector<ProportionActivity> {

        /**
         * The inherited create method binds the activity instance, which is why this factory needs
         * no methods of its own.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProportionActivity> {
        }
    }
}
