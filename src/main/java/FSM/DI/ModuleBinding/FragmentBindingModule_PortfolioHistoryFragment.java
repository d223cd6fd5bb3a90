/*
 * Provides member injection for PortfolioHistoryFragment by binding its class to a subcomponent
 * factory in the Android injector map.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.PortfolioHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_PortfolioHistoryFragment.PortfolioHistoryFragmentSubcomponent.class)
public abstract class FragmentBindingModule_PortfolioHistoryFragment {
    /**
     * Never instantiated; the class exists only for Dagger to read.
     */
    private FragmentBindingModule_PortfolioHistoryFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortfolioHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PortfolioHistoryFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PortfolioHistoryFragmentSubcomponent extends AndroidInjector<PortfolioHistoryFragment> {
        /**
         * create(fragment) is inherited.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PortfolioHistoryFragment> {
        }

    }

}
