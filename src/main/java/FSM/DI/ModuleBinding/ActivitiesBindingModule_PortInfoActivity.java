/*
 * Enables dagger-android injection of PortInfoActivity through a class-keyed map entry that leads
 * to this subcomponent's factory.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PortInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Naming the subcomponent here is required for its Factory to be bound below; otherwise the graph
 * fails to compile.
 */
@Module(subcomponents = {ActivitiesBindingModule_PortInfoActivity.PortInfoActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_PortInfoActivity {

    private ActivitiesBindingModule_PortInfoActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortInfoActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PortInfoActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface PortInfoActivitySubcomponent extends AndroidInjector<PortInfoActivity> {
        /**
         * Each create call builds a fresh subcomponent for one activity instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PortInfoActivity> {
        }
    }
}
