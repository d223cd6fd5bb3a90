/*
 * Connects OrderStatusDetailActivity to dagger-android: its class keys a map entry holding the
 * subcomponent factory, and that factory's subcomponent injects the activity.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.OrderStatusDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ActivitiesBindingModule_OrderStatusDetailActivity.OrderStatusDetailActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_OrderStatusDetailActivity {

    // Private constructor; the module is only read for its abstract binding and is never
    // instantiated.
    private ActivitiesBindingModule_OrderStatusDetailActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(OrderStatusDetailActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(OrderStatusDetailActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface OrderStatusDetailActivitySubcomponent extends AndroidInjector<OrderStatusDetailActivity> {
        /**
         * Each create call yields a new subcomponent bound to the given activity instance, so each
         * activity object gets its own.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OrderStatusDetailActivity> {
        }
    }
}
