/*
 * Makes StartInvestFragment injectable: the class key leads the Android injector to a factory that
 * builds a subcomponent and injects the fragment's members.
 */
package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Fragments.StartInvestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_PortRecommendStartInvestFragment.StartInvestFragmentSubcomponent.class)
public abstract class FragmentBindingModule_PortRecommendStartInvestFragment {
    private FragmentBindingModule_PortRecommendStartInvestFragment() {
    }

    /**
     * Without this entry, injecting a StartInvestFragment through the Android injector finds no
     * factory for its class.
     */
    @Binds
    @IntoMap
    @ClassKey(StartInvestFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StartInvestFragmentSubcomponent.Factory builder);

    /**
     * No modules, so only parent bindings are visible.
     */
    @Subcomponent
    public interface StartInvestFragmentSubcomponent extends AndroidInjector<StartInvestFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StartInvestFragment> {
        }

    }

}
