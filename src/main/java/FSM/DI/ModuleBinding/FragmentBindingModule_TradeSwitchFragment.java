/*
 * Lets Dagger-Android inject TradeSwitchFragment: the module installs a subcomponent for it and
 * maps the fragment's class to that subcomponent's factory.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TradeSwitchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
	subcomponents = FragmentBindingModule_TradeSwitchFragment.TradeSwitchFragmentSubcomponent.class
)
public abstract class FragmentBindingModule_TradeSwitchFragment {
	private FragmentBindingModule_TradeSwitchFragment() {}

	@Binds
	@ClassKey(TradeSwitchFragment.class)
	@IntoMap
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TradeSwitchFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface TradeSwitchFragmentSubcomponent extends AndroidInjector<TradeSwitchFragment> {
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<TradeSwitchFragment> {}
	}
}
