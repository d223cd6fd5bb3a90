/*
 * Lets Dagger's Android injector resolve ProposalRecommendFragment: the fragment class is the map
 * key and the subcomponent factory is the value, called on each injection.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.ProposalRecommendFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_ProposalRecommendFragment.ProposalRecommendFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ProposalRecommendFragment {
    private FragmentBindingModule_ProposalRecommendFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProposalRecommendFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProposalRecommendFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ProposalRecommendFragmentSubcomponent extends AndroidInjector<ProposalRecommendFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProposalRecommendFragment> {
        }

    }

}
