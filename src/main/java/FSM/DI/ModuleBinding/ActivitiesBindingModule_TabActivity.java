/*
 * Registers TabActivity with dagger-android by binding its subcomponent factory under that class
 * key in the injector map.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.TabActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_TabActivity.TabActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_TabActivity {

    private ActivitiesBindingModule_TabActivity() {
    }


    @Binds
    @IntoMap
    @ClassKey(TabActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TabActivitySubcomponent.Factory builder);

    /**
     * No modules are declared, so the graph holds only the TabActivity instance and the parent's
     * bindings.
     */
    @Subcomponent()
    public interface TabActivitySubcomponent extends AndroidInjector<TabActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TabActivity> {
        }
    }
}
