package FSM.DI.ModuleBinding;

import FSM.UI.Activities.FundInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (FundInfoActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (FundInfoActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = ActivitiesBindingModule_FundInfoActivity.FundInfoActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_FundInfoActivity {

    /**
     * Holds only abstract bindings, so Dagger never instantiates it.
     */
    private ActivitiesBindingModule_FundInfoActivity() {
    }

    /**
     * Keyed by the exact activity class. A second binding with the same key in this map fails at
     * compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(FundInfoActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(FundInfoActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface FundInfoActivitySubcomponent extends AndroidInjector<FundInfoActivity> {
        /**
         * Dagger generates the implementation; create receives the activity instance to inject.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FundInfoActivity> {
        }
    }
}
