/*
 * Registers PmoneyHistoryActivity with dagger-android, mapping its class to a subcomponent factory
 * whose subcomponent injects the activity's fields.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PmoneyHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ActivitiesBindingModule_PmoneyHistoryActivity.PmoneyHistoryActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_PmoneyHistoryActivity {

    // Private constructor: this abstract module only carries binding declarations.
    private ActivitiesBindingModule_PmoneyHistoryActivity() {
    }

    // Puts the Factory into the map of AndroidInjector factories; the activity must be keyed by
    // its exact class.
    @Binds
    @IntoMap
    @ClassKey(PmoneyHistoryActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PmoneyHistoryActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface PmoneyHistoryActivitySubcomponent extends AndroidInjector<PmoneyHistoryActivity> {
        /**
         * Its create method binds the activity instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PmoneyHistoryActivity> {
        }
    }
}
