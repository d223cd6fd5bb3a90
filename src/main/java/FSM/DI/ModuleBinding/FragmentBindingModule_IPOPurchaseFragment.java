/*
 * Registers a member-injection subcomponent for PurchaseNoBasketFragment; the map key is that
 * fragment class, so lookups for PurchaseNoBasketFragment instances reach this factory.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.PurchaseNoBasketFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_IPOPurchaseFragment.PurchaseNoBasketFragmentSubcomponent.class)
public abstract class FragmentBindingModule_IPOPurchaseFragment {
    private FragmentBindingModule_IPOPurchaseFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PurchaseNoBasketFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseNoBasketFragmentSubcomponent.Factory builder);

    /**
     * Its inject(PurchaseNoBasketFragment) comes from AndroidInjector.
     */
    @Subcomponent
    public interface PurchaseNoBasketFragmentSubcomponent extends AndroidInjector<PurchaseNoBasketFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseNoBasketFragment> {
        }

    }

}
