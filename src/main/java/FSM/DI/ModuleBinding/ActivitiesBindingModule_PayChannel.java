/*
 * Binds the injector factory for PayChannelActivity into dagger-android's class-keyed map, so the
 * activity is injected by its own subcomponent.
 */
package FSM.DI.ModuleBinding;

import FSM.UI.Activities.PayChannelActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {ActivitiesBindingModule_PayChannel.PayChannelActivitySubcomponent.class})
public abstract class ActivitiesBindingModule_PayChannel {

    private ActivitiesBindingModule_PayChannel() {
    }

    // Keyed by PayChannelActivity.class; duplicating that key in another module stops the build.
    @Binds
    @IntoMap
    @ClassKey(PayChannelActivity.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(PayChannelActivitySubcomponent.Factory builder);

    /**
     * We annotate this component as one to be merged into its parent component
     * on compilation
     */

    @Subcomponent
    public interface PayChannelActivitySubcomponent extends AndroidInjector<PayChannelActivity> {
        /**
         * The factory interface adds nothing to AndroidInjector.Factory; it names the type Dagger
         * implements.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PayChannelActivity> {
        }
    }
}
