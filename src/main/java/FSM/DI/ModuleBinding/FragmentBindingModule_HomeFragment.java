/*
 * Maps HomeFragment.class to the factory of a subcomponent that performs member injection into
 * HomeFragment instances.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_HomeFragment.HomeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_HomeFragment {
    /**
     * The private constructor keeps the module from being instantiated; Dagger only reads its
     * annotations and abstract method.
     */
    private FragmentBindingModule_HomeFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(HomeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FragmentBindingModule_HomeFragment.HomeFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        /**
         * Each create call builds a fresh subcomponent for the one fragment it is given.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HomeFragment> {
        }

    }
}
