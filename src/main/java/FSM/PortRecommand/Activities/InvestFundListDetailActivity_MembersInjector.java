/*
 * Fills the nine dependencies of an InvestFundListDetailActivity, following Dagger's
 * MembersInjector contract. injectMembers reads each stored provider once and forwards the values
 * in a fixed order. They go through the DaggerAppCompatActivity, FSMBaseActivity, FBPBaseActivity
 * and PortRecommendBaseActivity injectors' setters, and then into the activity's own
 * dispatchingAndroidInjector field. That field takes a DispatchingAndroidInjector<Fragment>, where
 * the matching field in the other activity injectors here takes the Object form.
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

public final class InvestFundListDetailActivity_MembersInjector implements MembersInjector<InvestFundListDetailActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

    private final Provider<PmoneyViewModel> pmoneyViewModelProvider;

    private final Provider<FundViewModel> fundViewModelProvider;

    private final Provider<FBPViewModel> fbpViewModelProvider;

    private final Provider<LoginViewModel> loginVMProvider;

    private final Provider<PortRecommendViewModel> portRecommendViewModelProvider;

    /**
     * Second PmoneyViewModel provider. It feeds injectPmoney, while pmoneyViewModelProvider feeds
     * injectPmoneyViewModel, each through its own get() call.
     */
    private final Provider<PmoneyViewModel> pmoneyProvider;

    /**
     * Fragment-typed, the same type as fragmentDispatchingAndroidInjectorProvider. This one fills
     * the activity's own field, while the other goes through FSMBaseActivity_MembersInjector.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    /**
     * Two provider types repeat: the two PmoneyViewModel providers and the two Fragment injector
     * providers. Swapping either pair compiles but fills the wrong fields, so the argument order
     * must match the field order shown.
     */
    public InvestFundListDetailActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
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
    public static MembersInjector<InvestFundListDetailActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<PmoneyViewModel> pmoneyViewModelProvider, Provider<FundViewModel> fundViewModelProvider, Provider<FBPViewModel> fbpViewModelProvider, Provider<LoginViewModel> loginVMProvider, Provider<PortRecommendViewModel> portRecommendViewModelProvider, Provider<PmoneyViewModel> pmoneyProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
        return new InvestFundListDetailActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyViewModelProvider, fundViewModelProvider, fbpViewModelProvider, loginVMProvider, portRecommendViewModelProvider, pmoneyProvider, dispatchingAndroidInjectorProvider);
    }

    /**
     * Calls get() on every provider once per call, so a second injection of the same activity
     * overwrites all nine fields. A throwing provider leaves the earlier fields set and the rest
     * unchanged.
     */
    @Override
    public void injectMembers(InvestFundListDetailActivity instance) {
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
     * Direct assignment, so the field must be visible from this package. It can be used alone to
     * swap only this injector.
     */
    public static void injectDispatchingAndroidInjector(InvestFundListDetailActivity instance,
            DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
