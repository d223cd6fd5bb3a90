/*
 * Injects a PurchaseNoBasketActivity by reusing the setters of other injectors.
 * DaggerAppCompatActivity_MembersInjector sets the android injector, and
 * FSMBaseActivity_MembersInjector sets the fragment injector. FundPurchaseActivity_MembersInjector
 * sets five view models, and the class's own injectPmoney sets the one field it adds. The eight
 * providers are stored at construction and each is read with get once per injectMembers call.
 * Passing the activity to those other setters compiles only because their parameter types accept a
 * PurchaseNoBasketActivity.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PurchaseNoBasketActivity_MembersInjector implements MembersInjector<PurchaseNoBasketActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Distinct from androidInjectorProvider: this one is typed for Fragment and feeds the fragment
   * injector field written through FSMBaseActivity_MembersInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  /**
   * The argument order must line up with the order of the get calls in injectMembers.
   */
  public PurchaseNoBasketActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.fundVMProvider = fundVMProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.validVMProvider = validVMProvider;
    this.loginVMProvider = loginVMProvider;
    this.pmoneyProvider = pmoneyProvider;
  }

  public static MembersInjector<PurchaseNoBasketActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    return new PurchaseNoBasketActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, portfolioProvider, fundVMProvider, purchaseEventProvider, validVMProvider, loginVMProvider, pmoneyProvider);
  }

  @Override
  public void injectMembers(PurchaseNoBasketActivity instance) {
    // Fields are filled from the most general injector to the most specific: the
    // DaggerAppCompatActivity field, then the FSMBaseActivity field, then FundPurchaseActivity's
    // five fields, then pmoney.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    // These five calls write their fields through FundPurchaseActivity_MembersInjector's setters,
    // so a change to those fields belongs there, not here.
    FundPurchaseActivity_MembersInjector.injectPortfolio(instance, portfolioProvider.get());
    FundPurchaseActivity_MembersInjector.injectFundVM(instance, fundVMProvider.get());
    FundPurchaseActivity_MembersInjector.injectPurchaseEvent(instance, purchaseEventProvider.get());
    FundPurchaseActivity_MembersInjector.injectValidVM(instance, validVMProvider.get());
    FundPurchaseActivity_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
    // The only field this class sets itself; it is written last, after all the inherited ones.
    injectPmoney(instance, pmoneyProvider.get());
  }

  /**
   * Static like the other setters, so an injector for a further subclass could set pmoney the same
   * way.
   */
  public static void injectPmoney(PurchaseNoBasketActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }
}
