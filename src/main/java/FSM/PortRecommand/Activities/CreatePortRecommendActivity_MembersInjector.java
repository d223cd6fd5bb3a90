/*
 * Fills the nine dependencies of a CreatePortRecommendActivity, following Dagger's MembersInjector
 * contract. Each injectMembers call reads every stored provider once and passes the values on in
 * order. They go to the setters of DaggerAppCompatActivity_MembersInjector,
 * FSMBaseActivity_MembersInjector, FBPBaseActivity_MembersInjector (four view models) and
 * PortRecommendBaseActivity_MembersInjector (two). The activity's own dispatchingAndroidInjector
 * field is set last. Unlike the ComplateActivity injector in this package, it has no
 * FundPlanRecommendViewModel provider, so it writes one field fewer.
 */
package FSM.PortRecommand.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.FBP.Activities.FBPBaseActivity_MembersInjector;
import FSM.FBP.FBPViewModel;
import FSM.PortRecommand.PortRecommendViewModel;
import FSM.UI.Activities.FSMBaseActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CreatePortRecommendActivity_MembersInjector implements MembersInjector<CreatePortRecommendActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

    private final Provider<PmoneyViewModel> pmoneyViewModelProvider;

    private final Provider<FundViewModel> fundViewModelProvider;

    private final Provider<FBPViewModel> fbpViewModelProvider;

    private final Provider<LoginViewModel> loginVMProvider;

    private final Provider<PortRecommendViewModel> portRecommendViewModelProvider;

    /**
     * Second PmoneyViewModel provider, read for the injectPmoney setter rather than
     * injectPmoneyViewModel, so the two fields get separate get() results.
     */
    private final Provider<PmoneyViewModel> pmoneyProvider;

    /**
     * Shares its type with androidInjectorProvider but fills a different field from the one
     * DaggerAppCompatActivity_MembersInjector sets.
     */
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * Argument positions matter more than types here. pmoneyViewModelProvider and pmoneyProvider
     * share a type, as do androidInjectorProvider and dispatchingAndroidInjectorProvider, so
     * swapping either pair still compiles but wires the wrong fields.
     */
    public CreatePortRecommendActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
        this.pmoneyViewModelProvider = pmoneyViewModelProvider;
        this.fundViewModelProvider = fundViewModelProvider;
        this.fbpViewModelProvider = fbpViewModelProvider;
        this.loginVMProvider = loginVMProvider;
        this.portRecommendViewModelProvider = portRecommendViewModelProvider;
        this.pmoneyProvider = pmoneyProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    /**
     * Static factory that takes the nine providers in the constructor's order and returns the
     * injector through the MembersInjector interface.
     */
    public static MembersInjector<CreatePortRecommendActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        return new CreatePortRecommendActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyViewModelProvider, fundViewModelProvider, fbpViewModelProvider, loginVMProvider, portRecommendViewModelProvider, pmoneyProvider, dispatchingAndroidInjectorProvider);
    }

    /**
     * Makes nine get() calls per invocation, one per provider, with nothing cached between
     * invocations. An exception from any get() leaves earlier fields written and later ones
     * untouched.
     */
    @Override
    public void injectMembers(CreatePortRecommendActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
        FBPBaseActivity_MembersInjector.injectPmoneyViewModel(instance, pmoneyViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectFundViewModel(instance, fundViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectFbpViewModel(instance, fbpViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
        PortRecommendBaseActivity_MembersInjector.injectPortRecommendViewModel(instance, portRecommendViewModelProvider.get());
        PortRecommendBaseActivity_MembersInjector.injectPmoney(instance, pmoneyProvider.get());
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Writes straight into the activity field, which therefore cannot be private. The setter can
     * be called alone to replace just this field.
     */
    public static void injectDispatchingAndroidInjector(CreatePortRecommendActivity instance,
            DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
