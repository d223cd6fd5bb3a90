/*
 * Maps TradeBasketFragment.class to a subcomponent factory so the Android injector can inject
 * TradeBasketFragment members.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TradeBasketFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_TradeBasketFragment.TradeBasketFragmentSubcomponent.class)
public abstract class FragmentBindingModule_TradeBasketFragment {
    /**
     * Prevents instantiation.
     */
    private FragmentBindingModule_TradeBasketFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(TradeBasketFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TradeBasketFragmentSubcomponent.Factory builder);

    /**
     * Its inject(TradeBasketFragment) is inherited from AndroidInjector.
     */
    @Subcomponent
    public interface TradeBasketFragmentSubcomponent extends AndroidInjector<TradeBasketFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TradeBasketFragment> {
        }

    }

}
