/*
 * Fills the nine dependencies of a PortRecomendActivity, following Dagger's MembersInjector
 * contract. Each injectMembers call reads every stored provider once and passes the values in
 * order through the DaggerAppCompatActivity, FSMBaseActivity, FBPBaseActivity and
 * PortRecommendBaseActivity injectors' setters. It then sets the activity's own
 * fundPlanRecommendViewModel field. Unlike the other activity injectors in this package, it writes
 * no dispatchingAndroidInjector field of the activity's own.
 */
package FSM.PortRecommand.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.FBP.Activities.FBPBaseActivity_MembersInjector;
import FSM.FBP.FBPViewModel;
import FSM.PortRecommand.FundPlanRecommendViewModel;
import FSM.PortRecommand.PortRecommendViewModel;
import FSM.UI.Activities.FSMBaseActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PortRecomendActivity_MembersInjector implements MembersInjector<PortRecomendActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

    private final Provider<PmoneyViewModel> pmoneyViewModelProvider;

    private final Provider<FundViewModel> fundViewModelProvider;

    private final Provider<FBPViewModel> fbpViewModelProvider;

    private final Provider<LoginViewModel> loginVMProvider;

    private final Provider<PortRecommendViewModel> portRecommendViewModelProvider;

    /**
     * Second PmoneyViewModel provider, used only for
     * PortRecommendBaseActivity_MembersInjector.injectPmoney. Its get() result is separate from
     * the one given to injectPmoneyViewModel.
     */
    private final Provider<PmoneyViewModel> pmoneyProvider;

    private final Provider<FundPlanRecommendViewModel> fundPlanRecommendViewModelProvider;

    /**
     * pmoneyViewModelProvider and pmoneyProvider share a type, so swapping them compiles but
     * crosses the two PmoneyViewModel fields. A swap involving any other argument fails to
     * compile.
     */
    public PortRecomendActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<FundPlanRecommendViewModel> fundPlanRecommendViewModelProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
        this.pmoneyViewModelProvider = pmoneyViewModelProvider;
        this.fundViewModelProvider = fundViewModelProvider;
        this.fbpViewModelProvider = fbpViewModelProvider;
        this.loginVMProvider = loginVMProvider;
        this.portRecommendViewModelProvider = portRecommendViewModelProvider;
        this.pmoneyProvider = pmoneyProvider;
        this.fundPlanRecommendViewModelProvider = fundPlanRecommendViewModelProvider;
    }

    /**
     * Static factory that takes the nine providers in the constructor's order and returns the
     * injector through the MembersInjector interface.
     */
    public static MembersInjector<PortRecomendActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<FundPlanRecommendViewModel> fundPlanRecommendViewModelProvider) {
        return new PortRecomendActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyViewModelProvider, fundViewModelProvider, fbpViewModelProvider, loginVMProvider, portRecommendViewModelProvider, pmoneyProvider, fundPlanRecommendViewModelProvider);
    }

    /**
     * Makes nine get() calls and nine field writes per call, with nothing cached between calls. An
     * exception from any get() stops the sequence, leaving earlier fields set and later ones as
     * they were.
     */
    @Override
    public void injectMembers(PortRecomendActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
        FBPBaseActivity_MembersInjector.injectPmoneyViewModel(instance, pmoneyViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectFundViewModel(instance, fundViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectFbpViewModel(instance, fbpViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
        PortRecommendBaseActivity_MembersInjector.injectPortRecommendViewModel(instance, portRecommendViewModelProvider.get());
        PortRecommendBaseActivity_MembersInjector.injectPmoney(instance, pmoneyProvider.get());
        injectFundPlanRecommendViewModel(instance, fundPlanRecommendViewModelProvider.get());
    }

    /**
     * Assigns the field directly, so it cannot be private in PortRecomendActivity. The setter can
     * be called alone to replace only this view model.
     */
    public static void injectFundPlanRecommendViewModel(PortRecomendActivity instance,
            FundPlanRecommendViewModel fundPlanRecommendViewModel) {
        instance.fundPlanRecommendViewModel = fundPlanRecommendViewModel;
    }
}
