/*
 * Lets Dagger-Android inject TradeOrderStatusFragment by installing a subcomponent for it and
 * adding that subcomponent's factory to the injector-factory map under the fragment's class.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TradeOrderStatusFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
	subcomponents = FragmentBindingModule_TradeOrderStatusFragment.TradeOrderStatusFragmentSubcomponent.class
)
public abstract class FragmentBindingModule_TradeOrderStatusFragment {
	/**
	 * The private constructor keeps the module from being instantiated, since Dagger only reads
	 * its annotations and abstract bindings.
	 */
	private FragmentBindingModule_TradeOrderStatusFragment() {}

	@Binds
	@ClassKey(TradeOrderStatusFragment.class)
	@IntoMap
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TradeOrderStatusFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface TradeOrderStatusFragmentSubcomponent extends AndroidInjector<TradeOrderStatusFragment> {
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<TradeOrderStatusFragment> {}
	}
}
