/*
 * Binds PMoneyByAccount.class to a subcomponent factory so that PMoneyByAccount instances can be
 * member-injected through the Android injector.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Fragments.PMoneyByAccount;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBindingModule_PmoneyByAccount.PMoneyByAccountSubcomponent.class)
public abstract class FragmentBindingModule_PmoneyByAccount {
    private FragmentBindingModule_PmoneyByAccount() {
    }

    @Binds
    @IntoMap
    @ClassKey(PMoneyByAccount.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PMoneyByAccountSubcomponent.Factory builder);

    /**
     * Inherits inject(PMoneyByAccount) from AndroidInjector.
     */
    @Subcomponent
    public interface PMoneyByAccountSubcomponent extends AndroidInjector<PMoneyByAccount> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PMoneyByAccount> {
        }

    }

}
