/*
 * Lets dagger-android inject TaxSavingFundPurchaseActivity. Under that class key, the map gets the
 * factory of a nested subcomponent, and each injection request creates a new subcomponent holding
 * the activity instance.
 */
package FSM.DI.ModuleBinding;

import FSM.TAX.activities.TaxSavingFundPurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_TaxSavingFundPurchaseActivity.TaxSavingFundPurchaseActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_TaxSavingFundPurchaseActivity {

    private ActivitiesBindingModule_TaxSavingFundPurchaseActivity() {
    }

    /**
     * Dagger exposes the entry as a Provider of the factory, so the factory is obtained only when
     * an injection for this class is requested.
     */
    @Binds
    @IntoMap
    @ClassKey(TaxSavingFundPurchaseActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TaxSavingFundPurchaseActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface TaxSavingFundPurchaseActivitySubcomponent extends AndroidInjector<TaxSavingFundPurchaseActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TaxSavingFundPurchaseActivity> {
        }
    }
}
