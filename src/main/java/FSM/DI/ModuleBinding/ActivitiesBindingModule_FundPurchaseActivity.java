package FSM.DI.ModuleBinding;

import FSM.UI.Activities.FundPurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (FundPurchaseActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (FundPurchaseActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = ActivitiesBindingModule_FundPurchaseActivity.FundPurchaseActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_FundPurchaseActivity {

    /**
     * Never instantiated; Dagger reads the abstract method only.
     */
    private ActivitiesBindingModule_FundPurchaseActivity() {
    }

    /**
     * Without this entry, injecting FundPurchaseActivity fails at run time because no factory is
     * found for its class.
     */
    @Binds
    @IntoMap
    @ClassKey(FundPurchaseActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FundPurchaseActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */
    @Subcomponent
    public interface FundPurchaseActivitySubcomponent extends AndroidInjector<FundPurchaseActivity> {
        /**
         * Dagger generates this factory; create receives the activity to inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundPurchaseActivity> {
        }
    }
}
