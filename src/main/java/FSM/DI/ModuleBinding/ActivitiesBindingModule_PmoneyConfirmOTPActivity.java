/*
 * Lets dagger-android inject PMoneyConfirmOTP: the class key below selects this subcomponent
 * factory, which creates the subcomponent that injects the activity.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PMoneyConfirmOTP;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registering the subcomponent here is what gives the binding method its Factory argument.
 */
@Module(subcomponents = {ActivitiesBindingModule_PmoneyConfirmOTPActivity.PMoneyConfirmOTPSubcomponent.class})
public abstract class ActivitiesBindingModule_PmoneyConfirmOTPActivity {

    private ActivitiesBindingModule_PmoneyConfirmOTPActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PMoneyConfirmOTP.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PMoneyConfirmOTPSubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface PMoneyConfirmOTPSubcomponent extends AndroidInjector<PMoneyConfirmOTP> {
        /**
         * The factory's create receives the activity instance, so that instance is available
         * inside the subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PMoneyConfirmOTP> {
        }
    }
}
