/*
 * Maps MoreMenuActivity to a subcomponent factory for dagger-android, so the activity can be
 * injected through a subcomponent created for it.
 */
package FSM.DI.ModuleBinding;

import FSM.More.Activitys.MoreMenuActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ActivitiesBindingModule_MoreUserInfo.MoreMenuActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_MoreUserInfo {

    // Private so the module cannot be instantiated; its only binding is abstract.
    private ActivitiesBindingModule_MoreUserInfo() {
    }

    // The key must be MoreMenuActivity.class, because the lookup uses the activity object's own
    // class.
    @Binds
    @IntoMap
    @ClassKey(MoreMenuActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(MoreMenuActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface MoreMenuActivitySubcomponent extends AndroidInjector<MoreMenuActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MoreMenuActivity> {
        }
    }
}
