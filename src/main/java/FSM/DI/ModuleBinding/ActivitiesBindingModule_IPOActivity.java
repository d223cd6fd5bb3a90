/*
 * Registers the injector for IPOActivity with dagger-android: a class-keyed map entry leads to a
 * subcomponent factory, and that factory's subcomponent fills the activity's injected fields.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.IPOActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declaring the subcomponent here makes its Factory injectable as the parameter below.
 */
@Module(subcomponents = {ActivitiesBindingModule_IPOActivity.IPOActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_IPOActivity {

    private ActivitiesBindingModule_IPOActivity() {
    }

    // Adds the Factory under the key IPOActivity.class; a second entry with the same key elsewhere
    // fails the build.
    @Binds
    @IntoMap
    @ClassKey(IPOActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(IPOActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface IPOActivitySubcomponent extends AndroidInjector<IPOActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IPOActivity> {
        }
    }
}
