/*
 * Lets Dagger-Android inject WalletFragment by installing a subcomponent and binding its factory
 * into the injector-factory map under WalletFragment.class.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.WalletFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
	subcomponents = FragmentBindingModule_WalletFragment.WalletFragmentSubcomponent.class
)
public abstract class FragmentBindingModule_WalletFragment {
	private FragmentBindingModule_WalletFragment() {}

	@Binds
	@ClassKey(WalletFragment.class)
	@IntoMap
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WalletFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface WalletFragmentSubcomponent extends AndroidInjector<WalletFragment> {
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<WalletFragment> {}
	}
}
