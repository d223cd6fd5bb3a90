/*
 * Wires IPODetailActivity into dagger-android injection: the activity's class looks up the factory
 * bound here, which builds a subcomponent that injects the activity.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.IPODetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ActivitiesBindingModule_IPODetailActivity.IPODetailActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_IPODetailActivity {

    private ActivitiesBindingModule_IPODetailActivity() {
    }

    // @Binds adds no code of its own; it aliases the subcomponent Factory as the map value for
    // this key.
    @Binds
    @IntoMap
    @ClassKey(IPODetailActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(IPODetailActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface IPODetailActivitySubcomponent extends AndroidInjector<IPODetailActivity> {
        /**
         * The subcomponent lists no modules, so apart from the activity instance it resolves
         * everything from its parent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IPODetailActivity> {
        }
    }
}
