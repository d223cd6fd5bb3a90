/*
 * Contributes PortfolioSellActivity's injector factory to the class-keyed map that dagger-android
 * consults on injection. The nested subcomponent declares no modules, so it sees only its parent's
 * bindings plus the activity itself.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PortfolioSellActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_PortfolioSellActivity.PortfolioSellActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_PortfolioSellActivity {

    /**
     * The private constructor keeps the class uninstantiated, since it holds only abstract binding
     * declarations for Dagger to read.
     */
    private ActivitiesBindingModule_PortfolioSellActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PortfolioSellActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PortfolioSellActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PortfolioSellActivitySubcomponent extends AndroidInjector<PortfolioSellActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PortfolioSellActivity> {
        }
    }
}
