/*
 * Supplies ProposalOrderConfirmationActivity's injector factory to dagger-android's class-keyed
 * map. The nested subcomponent has no modules and receives the activity instance through its
 * factory's inherited create method.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ProposalOrderConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_ProposalOrderConfirmationActivity.ProposalOrderConfirmationActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_ProposalOrderConfirmationActivity {

    private ActivitiesBindingModule_ProposalOrderConfirmationActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProposalOrderConfirmationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ProposalOrderConfirmationActivitySubcomponent.Factory builder);

    /**
     * Each injection call obtains a new subcomponent from the factory, and that subcomponent
     * injects exactly the one instance passed to create.
     */
    @Subcomponent
    public interface ProposalOrderConfirmationActivitySubcomponent extends AndroidInjector<ProposalOrderConfirmationActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProposalOrderConfirmationActivity> {
        }
    }
}
