package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Activities.FundListRiskAcceptActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (FundListRiskAcceptActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (FundListRiskAcceptActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = ActivitiesBindingModule_FundListRiskAcceptActivity.FundListRiskAcceptActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_FundListRiskAcceptActivity {

    /**
     * No instances are ever made; Dagger reads only the abstract binding below.
     */
    private ActivitiesBindingModule_FundListRiskAcceptActivity() {
    }

    /**
     * The injector looks up this entry by the activity's runtime class, so a subclass of
     * FundListRiskAcceptActivity needs its own entry.
     */
    @Binds
    @IntoMap
    @ClassKey(FundListRiskAcceptActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FundListRiskAcceptActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface FundListRiskAcceptActivitySubcomponent extends AndroidInjector<FundListRiskAcceptActivity> {
        /**
         * Dagger supplies the implementation of this factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundListRiskAcceptActivity> {
        }
    }
}
