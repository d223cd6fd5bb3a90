/*
 * Adds SplashActivity's injector factory to dagger-android's class-keyed map, so the activity can
 * be injected through a subcomponent created per instance.
 */
package FSM.DI.ModuleBinding;

import FSM.Splash.Activity.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_SplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_SplashActivity {

    private ActivitiesBindingModule_SplashActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashActivitySubcomponent.Factory builder);

    /**
     * Empty parentheses are the same as listing no modules, so the subcomponent sees only parent
     * bindings and the activity.
     */
    @Subcomponent()
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashActivity> {
        }
    }
}
