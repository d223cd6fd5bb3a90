/*
 * Fills the dependency fields of a PortRecommendBaseActivity for Dagger, working down its class
 * chain. The eight providers are kept from construction. Each injectMembers call takes one value
 * from every provider and passes it to a static setter, in this order: the DaggerAppCompatActivity
 * injector, then FSMBaseActivity's, then four FBPBaseActivity setters, and last the two fields
 * this class declares.
 */
package FSM.PortRecommand.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.FBP.FBPViewModel;
import FSM.PortRecommand.PortRecommendViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PortRecommendBaseActivity_MembersInjector implements MembersInjector<PortRecommendBaseActivity> {
  /**
   * Providers are only stored here. get() is not called until injectMembers runs, so a null or
   * failing provider shows up at injection time, not when this injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyViewModelProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<FBPViewModel> fbpViewModelProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<PortRecommendViewModel> portRecommendViewModelProvider;

  /**
   * This is a second PmoneyViewModel source. pmoneyViewModelProvider fills the field
   * FBPBaseActivity declares, and this one fills this class's own pmoney. They are queried
   * separately, so whether both fields end up holding one object depends on the binding's scope.
   */
  private final Provider<PmoneyViewModel> pmoneyProvider;

  public PortRecommendBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyViewModelProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<FBPViewModel> fbpViewModelProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<PortRecommendViewModel> portRecommendViewModelProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.pmoneyViewModelProvider = pmoneyViewModelProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.fbpViewModelProvider = fbpViewModelProvider;
    this.loginVMProvider = loginVMProvider;
    this.portRecommendViewModelProvider = portRecommendViewModelProvider;
    this.pmoneyProvider = pmoneyProvider;
  }

  /**
   * Arguments follow the constructor's order. The two PmoneyViewModel providers share a type, so
   * swapping them still compiles but swaps which field each one feeds.
   */
  public static MembersInjector<PortRecommendBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyViewModelProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<FBPViewModel> fbpViewModelProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<PortRecommendViewModel> portRecommendViewModelProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    return new PortRecommendBaseActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, pmoneyViewModelProvider, fundViewModelProvider, fbpViewModelProvider, loginVMProvider, portRecommendViewModelProvider, pmoneyProvider);
  }

  /**
   * Base-class fields are set before this class's own. A value a provider returns, null included,
   * is stored without any check.
   */
  @Override
  public void injectMembers(PortRecommendBaseActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSM.UI.Activities.FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    FSM.FBP.Activities.FBPBaseActivity_MembersInjector.injectPmoneyViewModel(instance, pmoneyViewModelProvider.get());
    FSM.FBP.Activities.FBPBaseActivity_MembersInjector.injectFundViewModel(instance, fundViewModelProvider.get());
    FSM.FBP.Activities.FBPBaseActivity_MembersInjector.injectFbpViewModel(instance, fbpViewModelProvider.get());
    FSM.FBP.Activities.FBPBaseActivity_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
    injectPortRecommendViewModel(instance, portRecommendViewModelProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
  }

  /**
   * The field is assigned directly, so PortRecommendBaseActivity must keep it visible within this
   * package.
   */
  public static void injectPortRecommendViewModel(PortRecommendBaseActivity instance,
      PortRecommendViewModel portRecommendViewModel) {
    instance.portRecommendViewModel = portRecommendViewModel;
  }

  public static void injectPmoney(PortRecommendBaseActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }
}
