package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Activities.EstimatedFutureReturnsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (EstimatedFutureReturnsActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (EstimatedFutureReturnsActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = ActivitiesBindingModule_FundPlanInvestActivity.EstimatedFutureReturnsActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_FundPlanInvestActivity {

    /**
     * Never constructed; Dagger uses only the abstract binding.
     */
    private ActivitiesBindingModule_FundPlanInvestActivity() {
    }

    /**
     * Keyed by EstimatedFutureReturnsActivity. Duplicate keys in this map fail at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(EstimatedFutureReturnsActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(EstimatedFutureReturnsActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent(modules = {FragmentBindingModule.class})
    public interface EstimatedFutureReturnsActivitySubcomponent extends AndroidInjector<EstimatedFutureReturnsActivity> {
        // Subcomponents built by this factory also install FragmentBindingModule, so its bindings
        // are available within this activity's graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EstimatedFutureReturnsActivity> {
        }
    }
}
