/*
 * Supplies the injector factory for PieChartFragment, keyed by its class in the multibound map
 * that Android injection reads.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.PieChartFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_PieChartFragment.PieChartFragmentSubcomponent.class)
public abstract class FragmentBindingModule_PieChartFragment {
    private FragmentBindingModule_PieChartFragment() {
    }

    /**
     * Dagger merges this entry with those of the other binding modules into one map; duplicate
     * keys are a build error.
     */
    @Binds
    @IntoMap
    @ClassKey(PieChartFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PieChartFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface PieChartFragmentSubcomponent extends AndroidInjector<PieChartFragment> {
        /**
         * Declared as the subcomponent's creator.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PieChartFragment> {
        }

    }

}
