/*
 * Wires ProposalHistoryActivity into dagger-android: a class-keyed map entry leads to a nested
 * subcomponent factory that builds an injector for each instance it is handed.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ProposalHistoryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_ProposalHistoryActivity.ProposalHistoryActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_ProposalHistoryActivity {

    private ActivitiesBindingModule_ProposalHistoryActivity() {
    }

    /**
     * Without this entry, a request to inject that class finds no factory and fails at runtime
     * rather than at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(ProposalHistoryActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProposalHistoryActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ProposalHistoryActivitySubcomponent extends AndroidInjector<ProposalHistoryActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProposalHistoryActivity> {
        }
    }
}
