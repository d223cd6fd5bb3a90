/*
 * Registers MonthlyInvestFragment for member injection: its class maps to the factory of a
 * dedicated subcomponent, which the Android injector looks up at injection time.
 */
package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Fragments.MonthlyInvestFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_PortRecommendMonthlyInvestFragment.MonthlyInvestFragmentSubcomponent.class)
public abstract class FragmentBindingModule_PortRecommendMonthlyInvestFragment {
    private FragmentBindingModule_PortRecommendMonthlyInvestFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(MonthlyInvestFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MonthlyInvestFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface MonthlyInvestFragmentSubcomponent extends AndroidInjector<MonthlyInvestFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MonthlyInvestFragment> {
        }

    }

}
