/*
 * Adds TaxSaverHistoryFragment2 to the injector map: its class is the key and a subcomponent
 * factory is the value used to inject its members.
 */
package FSM.DI.ModuleBinding;

import FSM.TAX.Fragments.TaxSaverHistoryFragment2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_TaxSaverHistoryFragment2.TaxSaverHistoryFragment2Subcomponent.class)
public abstract class FragmentBindingModule_TaxSaverHistoryFragment2 {
    private FragmentBindingModule_TaxSaverHistoryFragment2() {
    }

    /**
     * The key is exactly TaxSaverHistoryFragment2.class; the same key in another module would
     * break the Dagger build.
     */
    @Binds
    @IntoMap
    @ClassKey(TaxSaverHistoryFragment2.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TaxSaverHistoryFragment2Subcomponent.Factory builder);

    @Subcomponent
    public interface TaxSaverHistoryFragment2Subcomponent extends AndroidInjector<TaxSaverHistoryFragment2> {
        /**
         * Creator for the subcomponent; create is inherited.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TaxSaverHistoryFragment2> {
        }

    }

}
