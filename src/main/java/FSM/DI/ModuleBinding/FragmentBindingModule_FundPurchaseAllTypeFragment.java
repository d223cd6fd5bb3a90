package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.FundPurchaseAllTypeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Fragment class as a key in the Map of the Android injector. The
 * values will be the factories of our fragment subcomponents
 */

@Module(subcomponents = FragmentBindingModule_FundPurchaseAllTypeFragment.FundPurchaseAllTypeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_FundPurchaseAllTypeFragment {
    private FragmentBindingModule_FundPurchaseAllTypeFragment() {
    }

    /**
     * The key is a FundPurchaseAllTypeFragment class.
     * The value is Android Factory interface
     */
    @Binds
    @IntoMap
    @ClassKey(FundPurchaseAllTypeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FundPurchaseAllTypeFragmentSubcomponent.Factory builder);

    /**
     * The Android framework classes are not constructor-injected; their members are injected through this subcomponent
     */
    @Subcomponent
    public interface FundPurchaseAllTypeFragmentSubcomponent extends AndroidInjector<FundPurchaseAllTypeFragment> {
        /**
         * This interface is implemented by method that will produce the subcomponent Object
         * The default convention is to call this interface a Builder or Factory
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundPurchaseAllTypeFragment> {
        }


    }

}
