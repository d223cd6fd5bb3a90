/*
 * Contributes SearchActivity's subcomponent factory to the class-keyed injector map.
 * dagger-android looks the factory up by the activity's class and creates a subcomponent to inject
 * it.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_SearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_SearchActivity {

    private ActivitiesBindingModule_SearchActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(SearchActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory builder);

    /**
     * Fields injected into the activity resolve from the parent graph, since no modules are
     * listed.
     */
    @Subcomponent
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SearchActivity> {
        }
    }
}
