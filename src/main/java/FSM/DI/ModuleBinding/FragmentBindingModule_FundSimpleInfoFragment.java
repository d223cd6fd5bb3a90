/*
 * Binds FundSimpleInfoFragment.class to a subcomponent factory, so members of that fragment can be
 * injected when the Android injector is asked to inject it.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.FundSimpleInfoFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_FundSimpleInfoFragment.FundSimpleInfoFragmentSubcomponent.class)
public abstract class FragmentBindingModule_FundSimpleInfoFragment {
    private FragmentBindingModule_FundSimpleInfoFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(FundSimpleInfoFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FundSimpleInfoFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface FundSimpleInfoFragmentSubcomponent extends AndroidInjector<FundSimpleInfoFragment> {
        /**
         * Inherits create(instance) from AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundSimpleInfoFragment> {
        }

    }

}
