/*
 * Lets Dagger-Android inject TransferFragment by installing a subcomponent and binding its factory
 * into the class-keyed injector-factory map.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.TransferFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
	subcomponents = FragmentBindingModule_TransferFragment.TransferFragmentSubcomponent.class
)
public abstract class FragmentBindingModule_TransferFragment {
	private FragmentBindingModule_TransferFragment() {}

	@Binds
	@ClassKey(TransferFragment.class)
	@IntoMap
	abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TransferFragmentSubcomponent.Factory builder);

	@Subcomponent
	public interface TransferFragmentSubcomponent extends AndroidInjector<TransferFragment> {
		@Subcomponent.Factory
		public interface Factory extends AndroidInjector.Factory<TransferFragment> {}
	}
}
