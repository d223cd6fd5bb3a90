/*
 * Connects MoreFragment to Dagger's Android injection by putting its subcomponent factory into the
 * class-keyed injector map.
 */
package FSM.DI.ModuleBinding;

import FSM.More.Fragments.MoreFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_MoreFragment.MoreFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MoreFragment {
    private FragmentBindingModule_MoreFragment() {
    }

    /**
     * The key is the exact class MoreFragment; lookups use the fragment instance's runtime class.
     */
    @Binds
    @IntoMap
    @ClassKey(MoreFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MoreFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MoreFragment> {
        }

    }

}
