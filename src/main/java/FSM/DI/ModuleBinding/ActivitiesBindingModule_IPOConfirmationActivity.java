/*
 * Lets dagger-android inject ConfirmationNoBasketActivity: the map entry below resolves the
 * activity class to a factory, and the factory's subcomponent performs the injection.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ConfirmationNoBasketActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ActivitiesBindingModule_IPOConfirmationActivity.ConfirmationNoBasketActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_IPOConfirmationActivity {

    // Private and not called here, since the module holds only an abstract binding and needs no
    // instance.
    private ActivitiesBindingModule_IPOConfirmationActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ConfirmationNoBasketActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ConfirmationNoBasketActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface ConfirmationNoBasketActivitySubcomponent extends AndroidInjector<ConfirmationNoBasketActivity> {
        /**
         * create takes the activity instance and binds it into the new subcomponent, so its graph
         * can depend on that activity.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ConfirmationNoBasketActivity> {
        }
    }
}
