/*
 * Maps PortHoldingsActivity to a subcomponent factory for dagger-android; when the activity is
 * injected, the factory builds its subcomponent and fills its fields.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PortHoldingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent declares no modules and so draws on its parent's bindings.
 */
@Module(subcomponents = {ActivitiesBindingModule_PortHoldingsActivity.PortHoldingsActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_PortHoldingsActivity {

    private ActivitiesBindingModule_PortHoldingsActivity() {
    }

    // Abstract @Binds method: Dagger uses its parameter as the map value.
    @Binds
    @IntoMap
    @ClassKey(PortHoldingsActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PortHoldingsActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface PortHoldingsActivitySubcomponent extends AndroidInjector<PortHoldingsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PortHoldingsActivity> {
        }
    }
}
