/*
 * Binds the subcomponent factory for TaxSavingFundDependOnAMC into the class-keyed injector map.
 * When dagger-android injects that class, it looks up this entry, creates a subcomponent bound to
 * the instance, and injects it.
 */
package FSM.DI.ModuleBinding;

import FSM.TAX.activities.TaxSavingFundDependOnAMC;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_TaxSavingFundDependOnAMC.TaxSavingFundDependOnAMCSubcomponent.class)
public abstract class ActivitiesBindingModule_TaxSavingFundDependOnAMC {

    private ActivitiesBindingModule_TaxSavingFundDependOnAMC() {
    }

    @Binds
    @IntoMap
    @ClassKey(TaxSavingFundDependOnAMC.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TaxSavingFundDependOnAMCSubcomponent.Factory builder);

    /**
     * Declares no modules, so every binding this graph resolves comes from the parent component or
     * the instance itself.
     */
    @Subcomponent
    public interface TaxSavingFundDependOnAMCSubcomponent extends AndroidInjector<TaxSavingFundDependOnAMC> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TaxSavingFundDependOnAMC> {
        }
    }
}
