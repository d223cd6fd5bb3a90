/*
 * Sets up a PurchaseConfirmationActivity with six dependencies: the android injector from the base
 * class, plus the fund, portfolio, pmoney, purchase-event and login view models. The constructor
 * takes the providers in that order, and injectMembers walks them in the same order. It calls get
 * once on each provider per injection and routes each value through a static setter that assigns
 * one activity field.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PurchaseConfirmationActivity_MembersInjector implements MembersInjector<PurchaseConfirmationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Six providers, one per injected field. The argument order matches in the constructor, in
   * create and in injectMembers, which keeps the provider-to-field mapping easy to check.
   */
  public PurchaseConfirmationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.portfolioProvider = portfolioProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<PurchaseConfirmationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new PurchaseConfirmationActivity_MembersInjector(androidInjectorProvider, fundViewModelProvider, portfolioProvider, pmoneyProvider, purchaseEventProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(PurchaseConfirmationActivity instance) {
    // Base-class field first, then the five fields declared for this activity.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    // After this call all six fields are set. Injecting the same activity again asks every
    // provider again and replaces each field.
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Assigns the fund view model as given, including null.
   */
  public static void injectFundViewModel(PurchaseConfirmationActivity instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectPortfolio(PurchaseConfirmationActivity instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  /**
   * Takes the value as given, including null, and assigns it to the pmoney field.
   */
  public static void injectPmoney(PurchaseConfirmationActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  public static void injectPurchaseEvent(PurchaseConfirmationActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectLoginVM(PurchaseConfirmationActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
