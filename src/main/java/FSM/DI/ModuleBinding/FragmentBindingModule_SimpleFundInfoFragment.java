/*
 * Registers SimpleFundInfoFragment with the Android injector map, keyed by class, so its members
 * are injected by a dedicated subcomponent.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.SimpleFundInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_SimpleFundInfoFragment.SimpleFundInfoFragmentSubcomponent.class)
public abstract class FragmentBindingModule_SimpleFundInfoFragment {
    private FragmentBindingModule_SimpleFundInfoFragment() {
    }

    /**
     * The ClassKey and the Factory's type argument both name SimpleFundInfoFragment, matching the
     * instance that is looked up to the factory that receives it.
     */
    @Binds
    @IntoMap
    @ClassKey(SimpleFundInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimpleFundInfoFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SimpleFundInfoFragmentSubcomponent extends AndroidInjector<SimpleFundInfoFragment> {
        /**
         * Builds the subcomponent from a fragment instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimpleFundInfoFragment> {
        }

    }

}
