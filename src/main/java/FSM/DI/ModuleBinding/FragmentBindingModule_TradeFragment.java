/*
 * Lets Dagger-Android inject TradeFragment by declaring a subcomponent for it and putting that
 * subcomponent's factory into the multibound injector-factory map, keyed by the fragment's class.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TradeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
	subcomponents = FragmentBindingModule_TradeFragment.TradeFragmentSubcomponent.class
)
public abstract class FragmentBindingModule_TradeFragment {
	private FragmentBindingModule_TradeFragment() {}

	@Binds
	@ClassKey(TradeFragment.class)
	@IntoMap
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TradeFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface TradeFragmentSubcomponent extends AndroidInjector<TradeFragment> {
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<TradeFragment> {}
	}
}
