/*
 * Gives TradeBuyAndSellFragment its entry in the class-keyed injector map, pointing to a
 * subcomponent factory that performs its member injection.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TradeBuyAndSellFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_TradeBuyAndSellFragment.TradeBuyAndSellFragmentSubcomponent.class)
public abstract class FragmentBindingModule_TradeBuyAndSellFragment {
    private FragmentBindingModule_TradeBuyAndSellFragment() {
    }

    /**
     * Each fragment class injected through the Android injector needs such an entry; this one
     * covers TradeBuyAndSellFragment only.
     */
    @Binds
    @IntoMap
    @ClassKey(TradeBuyAndSellFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TradeBuyAndSellFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface TradeBuyAndSellFragmentSubcomponent extends AndroidInjector<TradeBuyAndSellFragment> {
        /**
         * One create call per injected fragment yields a new subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TradeBuyAndSellFragment> {
        }

    }

}
