/*
 * Lets the Android injector find a subcomponent for FundSearchFragment by looking up the
 * fragment's class in a map of injector factories.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.FundSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_FundSearchFragment.FundSearchFragmentSubcomponent.class)
public abstract class FragmentBindingModule_FundSearchFragment {
    private FragmentBindingModule_FundSearchFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(FundSearchFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FundSearchFragmentSubcomponent.Factory builder);

    /**
     * With no modules of its own, this subcomponent can only supply what its parent graph already
     * binds.
     */
    @Subcomponent
    public interface FundSearchFragmentSubcomponent extends AndroidInjector<FundSearchFragment> {
        /**
         * The create method comes from AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundSearchFragment> {
        }

    }

}
