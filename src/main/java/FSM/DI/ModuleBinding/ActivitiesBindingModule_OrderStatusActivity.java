/*
 * Provides dagger-android injection for OrderStatusActivity: a class-keyed map entry selects the
 * factory, and the subcomponent it creates injects the activity.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.OrderStatusActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent named here declares no modules, so it draws on its parent's bindings.
 */
@Module(subcomponents = {ActivitiesBindingModule_OrderStatusActivity.OrderStatusActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_OrderStatusActivity {

    private ActivitiesBindingModule_OrderStatusActivity() {
    }

    // Returns the Factory under the wildcard type so it fits the shared map of injector factories.
    @Binds
    @IntoMap
    @ClassKey(OrderStatusActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(OrderStatusActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface OrderStatusActivitySubcomponent extends AndroidInjector<OrderStatusActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderStatusActivity> {
        }
    }
}
