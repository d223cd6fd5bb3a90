/*
 * Registers FundPurchaseFragment with Dagger's Android injector map, so a FundPurchaseFragment
 * instance can get its fields injected by its own subcomponent.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.FundPurchaseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_FundPurchaseFragment.FundPurchaseFragmentSubcomponent.class)
public abstract class FragmentBindingModule_FundPurchaseFragment {
    private FragmentBindingModule_FundPurchaseFragment() {
    }

    /**
     * Adds a map entry keyed by FundPurchaseFragment.class whose value is the subcomponent
     * factory; a second entry with the same key fails the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(FundPurchaseFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FundPurchaseFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface FundPurchaseFragmentSubcomponent extends AndroidInjector<FundPurchaseFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundPurchaseFragment> {
        }

    }

}
