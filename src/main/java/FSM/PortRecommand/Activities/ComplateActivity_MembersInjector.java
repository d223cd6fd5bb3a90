/*
 * Wires the ten dependencies of a ComplateActivity, following Dagger's MembersInjector contract.
 * injectMembers pulls one value from each stored provider and hands it on in a fixed order. The
 * Android injector goes through DaggerAppCompatActivity_MembersInjector and one fragment injector
 * through FSMBaseActivity_MembersInjector. Four view models go through
 * FBPBaseActivity_MembersInjector and two through PortRecommendBaseActivity_MembersInjector. The
 * activity's own two fields are set last, through the static setters at the end. The provider
 * fields are final, so one injector can fill any number of activities.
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

public final class ComplateActivity_MembersInjector implements MembersInjector<ComplateActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

    private final Provider<PmoneyViewModel> pmoneyViewModelProvider;

    private final Provider<FundViewModel> fundViewModelProvider;

    private final Provider<FBPViewModel> fbpViewModelProvider;

    private final Provider<LoginViewModel> loginVMProvider;

    private final Provider<PortRecommendViewModel> portRecommendViewModelProvider;

    /**
     * Second PmoneyViewModel provider, kept apart from pmoneyViewModelProvider because it feeds a
     * different field through PortRecommendBaseActivity_MembersInjector.injectPmoney. Each field
     * gets its own get() result.
     */
    private final Provider<PmoneyViewModel> pmoneyProvider;

    private final Provider<FundPlanRecommendViewModel> fundPlanRecommendViewModelProvider;

    /**
     * Same type as androidInjectorProvider, but read separately for the activity's own
     * dispatchingAndroidInjector field. That field and the one set through
     * DaggerAppCompatActivity_MembersInjector each receive their own get() result.
     */
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * Two provider types occur twice each, so the compiler cannot catch a swap between
     * pmoneyViewModelProvider and pmoneyProvider, or between androidInjectorProvider and
     * dispatchingAndroidInjectorProvider. Only the argument's position decides which field it
     * fills.
     */
    public ComplateActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<FundPlanRecommendViewModel> fundPlanRecommendViewModelProvider, Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
        this.pmoneyViewModelProvider = pmoneyViewModelProvider;
        this.fundViewModelProvider = fundViewModelProvider;
        this.fbpViewModelProvider = fbpViewModelProvider;
        this.loginVMProvider = loginVMProvider;
        this.portRecommendViewModelProvider = portRecommendViewModelProvider;
        this.pmoneyProvider = pmoneyProvider;
        this.fundPlanRecommendViewModelProvider = fundPlanRecommendViewModelProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    }

    /**
     * Static factory that takes the same ten providers in the constructor's order and returns the
     * injector through the MembersInjector interface.
     */
    public static MembersInjector<ComplateActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<FundPlanRecommendViewModel> fundPlanRecommendViewModelProvider, Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
        return new ComplateActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyViewModelProvider, fundViewModelProvider, fbpViewModelProvider, loginVMProvider, portRecommendViewModelProvider, pmoneyProvider, fundPlanRecommendViewModelProvider, dispatchingAndroidInjectorProvider);
    }

    /**
     * Makes ten get() calls and ten field writes per call, and a repeat call on the same activity
     * overwrites every field. A provider that throws stops the sequence midway, leaving earlier
     * fields set and later ones unchanged.
     */
    @Override
    public void injectMembers(ComplateActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
        FBPBaseActivity_MembersInjector.injectPmoneyViewModel(instance, pmoneyViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectFundViewModel(instance, fundViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectFbpViewModel(instance, fbpViewModelProvider.get());
        FBPBaseActivity_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
        PortRecommendBaseActivity_MembersInjector.injectPortRecommendViewModel(instance, portRecommendViewModelProvider.get());
        PortRecommendBaseActivity_MembersInjector.injectPmoney(instance, pmoneyProvider.get());
        injectFundPlanRecommendViewModel(instance, fundPlanRecommendViewModelProvider.get());
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Assigns the field directly, so fundPlanRecommendViewModel must be visible from this package.
     * The setter can also be used alone to replace just this field.
     */
    public static void injectFundPlanRecommendViewModel(ComplateActivity instance,
            FundPlanRecommendViewModel fundPlanRecommendViewModel) {
        instance.fundPlanRecommendViewModel = fundPlanRecommendViewModel;
    }

    public static void injectDispatchingAndroidInjector(ComplateActivity instance,
            DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
