/*
 * Binds ProposalActivity's subcomponent factory into the map keyed by class, so the dispatching
 * injector finds it when a ProposalActivity instance asks to be injected.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ProposalActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_ProposalActivity.ProposalActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_ProposalActivity {

    private ActivitiesBindingModule_ProposalActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProposalActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProposalActivitySubcomponent.Factory builder);

    /**
     * No modules are listed, so any field this activity injects must be provided by the parent
     * component.
     */
    @Subcomponent
    public interface ProposalActivitySubcomponent extends AndroidInjector<ProposalActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProposalActivity> {
        }
    }
}
