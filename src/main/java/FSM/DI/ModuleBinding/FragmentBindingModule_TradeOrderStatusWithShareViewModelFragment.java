/*
 * Lets Dagger-Android inject TradeOrderStatusWithShareViewModelFragment by declaring a
 * subcomponent for it and binding the subcomponent's factory into the injector-factory map, keyed
 * by the fragment's class.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TradeOrderStatusWithShareViewModelFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
	subcomponents = FragmentBindingModule_TradeOrderStatusWithShareViewModelFragment.TradeOrderStatusWithShareViewModelFragmentSubcomponent.class
)
public abstract class FragmentBindingModule_TradeOrderStatusWithShareViewModelFragment {
	/**
	 * The module is never instantiated, because its only binding method is abstract.
	 */
	private FragmentBindingModule_TradeOrderStatusWithShareViewModelFragment() {}

	@Binds
	@ClassKey(TradeOrderStatusWithShareViewModelFragment.class)
	@IntoMap
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TradeOrderStatusWithShareViewModelFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface TradeOrderStatusWithShareViewModelFragmentSubcomponent extends AndroidInjector<TradeOrderStatusWithShareViewModelFragment> {
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<TradeOrderStatusWithShareViewModelFragment> {}
	}
}
