package FSM.DI.ModuleBinding;

import FSM.PortRecommand.Activities.PortRecomendActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (PortRecomendActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (PortRecomendActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = ActivitiesBindingModule_FundPlanRecomendActivity.PortRecomendActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_FundPlanRecomendActivity {

    /**
     * Only abstract bindings live here, so no instance is needed.
     */
    private ActivitiesBindingModule_FundPlanRecomendActivity() {
    }

    /**
     * Keyed by PortRecomendActivity. Binding the same key twice in this map is a compile error.
     */
    @Binds
    @IntoMap
    @ClassKey(PortRecomendActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PortRecomendActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent(modules = {FragmentBindingModule.class})
    public interface PortRecomendActivitySubcomponent extends AndroidInjector<PortRecomendActivity> {
        // The subcomponent from this factory also installs FragmentBindingModule.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PortRecomendActivity> {
        }
    }
}
