/*
 * Binds SimportHistoryFragment.class to the factory of a subcomponent that injects
 * SimportHistoryFragment members, for lookup by the Android injector.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.SimportHistoryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Listing it in subcomponents makes Dagger generate SimportHistoryFragmentSubcomponent as a child
 * of whichever component includes this module.
 */
@Module(subcomponents = FragmentBindingModule_SimportHistoryFragment.SimportHistoryFragmentSubcomponent.class)
public abstract class FragmentBindingModule_SimportHistoryFragment {
    private FragmentBindingModule_SimportHistoryFragment() {
    }

    /**
     * Contributes one map entry; the map is built from all such entries.
     */
    @Binds
    @IntoMap
    @ClassKey(SimportHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimportHistoryFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SimportHistoryFragmentSubcomponent extends AndroidInjector<SimportHistoryFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimportHistoryFragment> {
        }

    }

}
