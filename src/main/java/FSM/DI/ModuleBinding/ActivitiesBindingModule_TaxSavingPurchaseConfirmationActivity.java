/*
 * Registers TaxSavingPurchaseConfirmationActivity for dagger-android injection by binding its
 * nested subcomponent factory into the map keyed by class. The dispatching injector searches that
 * map when the activity requests injection.
 */
package FSM.DI.ModuleBinding;

import FSM.TAX.activities.TaxSavingPurchaseConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_TaxSavingPurchaseConfirmationActivity.TaxSavingPurchaseConfirmationActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_TaxSavingPurchaseConfirmationActivity {

    private ActivitiesBindingModule_TaxSavingPurchaseConfirmationActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(TaxSavingPurchaseConfirmationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TaxSavingPurchaseConfirmationActivitySubcomponent.Factory builder);

    /**
     * With no modules, the subcomponent can satisfy the activity's injected members only from the
     * parent component and the bound activity instance.
     */
    @Subcomponent
    public interface TaxSavingPurchaseConfirmationActivitySubcomponent
            extends AndroidInjector<TaxSavingPurchaseConfirmationActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TaxSavingPurchaseConfirmationActivity> {
        }
    }
}
