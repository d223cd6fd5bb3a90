package FSM.DI.ModuleBinding;

import FSM.UI.Activities.LoginActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This is a Dagger module. We use this to bind our Activity class (LoginActivity) to its sub-components.
 * By doing this, we allow dagger-android to create the (LoginActivitySubcomponent)
 * as needed.
 */

@Module(subcomponents = {ActivitiesBindingModule_MainActivity.LoginActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_MainActivity {

    // Never instantiated; Dagger uses only the abstract binding.
    private ActivitiesBindingModule_MainActivity() {
    }

    // The key is LoginActivity. Lookup is by exact runtime class, so only LoginActivity gets this
    // factory.
    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        /**
         * create receives the LoginActivity instance being injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity> {
        }
    }
}
