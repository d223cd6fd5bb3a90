/*
 * Puts RankingFragment's subcomponent factory into the injector map under the RankingFragment
 * class.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.RankingFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_RankingFragment.RankingFragmentSubcomponent.class)
public abstract class FragmentBindingModule_RankingFragment {
    /**
     * Private, so the module is never instantiated.
     */
    private FragmentBindingModule_RankingFragment() {
    }

    /**
     * The wildcard return type lets factories for different fragment types share one map.
     */
    @Binds
    @IntoMap
    @ClassKey(RankingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RankingFragmentSubcomponent.Factory builder);

    /**
     * Performs member injection for RankingFragment using only bindings of its parent.
     */
    @Subcomponent
    public interface RankingFragmentSubcomponent extends AndroidInjector<RankingFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RankingFragment> {
        }

    }

}
