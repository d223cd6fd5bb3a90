/*
 * Binds the subcomponent factory for PurchaseConfirmationActivity into dagger-android's
 * class-keyed map of injector factories, so each injection of that activity builds its own
 * subcomponent.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PurchaseConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_PurchaseConfirmationActivity.PurchaseConfirmationActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_PurchaseConfirmationActivity {

    private ActivitiesBindingModule_PurchaseConfirmationActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PurchaseConfirmationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            PurchaseConfirmationActivitySubcomponent.Factory builder);

    /**
     * Without modules, this graph can supply only what the parent component exposes and the bound
     * activity instance.
     */
    @Subcomponent
    public interface PurchaseConfirmationActivitySubcomponent extends AndroidInjector<PurchaseConfirmationActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseConfirmationActivity> {
        }
    }
}
