/*
 * Registers PurchaseNoBasketActivity for dagger-android: the class key below maps it to a
 * subcomponent factory, and that subcomponent injects the activity's fields.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PurchaseNoBasketActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Without this subcomponents entry the Factory parameter of the binding method would have no
 * binding and the graph would not compile.
 */
@Module(subcomponents = {ActivitiesBindingModule_IPOPurchaseActivity.PurchaseNoBasketActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_IPOPurchaseActivity {

    private ActivitiesBindingModule_IPOPurchaseActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PurchaseNoBasketActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PurchaseNoBasketActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface PurchaseNoBasketActivitySubcomponent extends AndroidInjector<PurchaseNoBasketActivity> {
        /**
         * Empty body: the inherited create method is all Dagger needs.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseNoBasketActivity> {
        }
    }
}
