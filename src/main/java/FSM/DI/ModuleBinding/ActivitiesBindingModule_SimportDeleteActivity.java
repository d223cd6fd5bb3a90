/*
 * Maps SimportDeleteActivity to its subcomponent factory for dagger-android, so injecting that
 * activity builds a subcomponent whose bindings come from the parent graph.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.SimportDeleteActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_SimportDeleteActivity.SimportDeleteActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_SimportDeleteActivity {

    private ActivitiesBindingModule_SimportDeleteActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SimportDeleteActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SimportDeleteActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface SimportDeleteActivitySubcomponent extends AndroidInjector<SimportDeleteActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SimportDeleteActivity> {
        }
    }
}
