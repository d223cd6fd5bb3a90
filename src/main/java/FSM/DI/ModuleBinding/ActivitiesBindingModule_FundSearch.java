package FSM.DI.ModuleBinding;

import FSM.UI.Activities.FundSearch;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (FundSearch) to its sub-components.
 * By doing this, we allow dagger-android to create the (FundSearchSubcomponent)
 * as needed.
 */

@Module(subcomponents = {ActivitiesBindingModule_FundSearch.FundSearchSubcomponent.class})
public abstract class ActivitiesBindingModule_FundSearch {

    // Not meant to be instantiated, because the module has only abstract bindings.
    private ActivitiesBindingModule_FundSearch() {
    }

    // Keyed by the exact class FundSearch, so a subclass needs its own entry.
    @Binds
    @IntoMap
    @ClassKey(FundSearch.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FundSearchSubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent(modules = {FragmentBindingModule.class})
    public interface FundSearchSubcomponent extends AndroidInjector<FundSearch> {
        // This factory's subcomponent also installs FragmentBindingModule.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundSearch> {
        }
    }
}
