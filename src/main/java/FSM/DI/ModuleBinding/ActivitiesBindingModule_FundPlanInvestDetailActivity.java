package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Activities.InvestFundListDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (InvestFundListDetailActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (InvestFundListDetailActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = ActivitiesBindingModule_FundPlanInvestDetailActivity.InvestFundListDetailActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_FundPlanInvestDetailActivity {

    /**
     * Dagger never creates this module; the private constructor blocks accidental instances.
     */
    private ActivitiesBindingModule_FundPlanInvestDetailActivity() {
    }

    /**
     * Lookup is by the activity's runtime class, so only InvestFundListDetailActivity itself gets
     * this factory, not its subclasses.
     */
    @Binds
    @IntoMap
    @ClassKey(InvestFundListDetailActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(InvestFundListDetailActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent(modules = {FragmentBindingModule.class})
    public interface InvestFundListDetailActivitySubcomponent extends AndroidInjector<InvestFundListDetailActivity> {
        // Each subcomponent created here also carries the FragmentBindingModule bindings for this
        // activity's graph.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InvestFundListDetailActivity> {
        }
    }
}
