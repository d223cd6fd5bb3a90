/*
 * Registers TaxSaverFundPurchaseFragment for Dagger member injection, mapping that fragment class
 * to the factory of its own subcomponent in the Android injector map.
 */
package FSM.DI.ModuleBinding;

import FSM.TAX.Fragments.TaxSaverFundPurchaseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_TaxSavingFundPurchaseFragment.TaxSaverFundPurchaseFragmentSubcomponent.class)
public abstract class FragmentBindingModule_TaxSavingFundPurchaseFragment {
    private FragmentBindingModule_TaxSavingFundPurchaseFragment() {
    }

    /**
     * The map key is TaxSaverFundPurchaseFragment, so only instances of that exact class are
     * routed to this factory.
     */
    @Binds
    @IntoMap
    @ClassKey(TaxSaverFundPurchaseFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TaxSaverFundPurchaseFragmentSubcomponent.Factory builder);

    /**
     * Has no modules; every binding it injects comes from the parent graph.
     */
    @Subcomponent
    public interface TaxSaverFundPurchaseFragmentSubcomponent extends AndroidInjector<TaxSaverFundPurchaseFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TaxSaverFundPurchaseFragment> {
        }

    }

}
