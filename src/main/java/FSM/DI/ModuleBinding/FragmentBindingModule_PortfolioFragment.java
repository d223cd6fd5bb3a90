/*
 * Adds PortfolioFragment to the class-keyed map of injector factories used by Dagger's Android
 * injection.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.PortfolioFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_PortfolioFragment.PortfolioFragmentSubcomponent.class)
public abstract class FragmentBindingModule_PortfolioFragment {
    private FragmentBindingModule_PortfolioFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortfolioFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PortfolioFragmentSubcomponent.Factory builder);

    /**
     * Each instance of this subcomponent injects one PortfolioFragment.
     */
    @Subcomponent
    public interface PortfolioFragmentSubcomponent extends AndroidInjector<PortfolioFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PortfolioFragment> {
        }

    }

}
