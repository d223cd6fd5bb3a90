/*
 * Registers ProportionDependOnRiskLvActivity with dagger-android by binding its subcomponent
 * factory into the class-keyed map. The factory creates a module-less subcomponent per instance,
 * which resolves members from the parent graph.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.ProportionDependOnRiskLvActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesBindingModule_ProportionDependOnRiskLvActivity.ProportionDependOnRiskLvActivitySubcomponent.class)
public abstract class ActivitiesBindingModule_ProportionDependOnRiskLvActivity {

    private ActivitiesBindingModule_ProportionDependOnRiskLvActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(ProportionDependOnRiskLvActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ProportionDependOnRiskLvActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ProportionDependOnRiskLvActivitySubcomponent extends AndroidInjector<ProportionDependOnRiskLvActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProportionDependOnRiskLvActivity> {
        }
    }
}
