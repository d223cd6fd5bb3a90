/*
 * Supplies a PortfolioFragment with the DaggerFragment android injector and five view models:
 * pmoney, portfolio, fund, purchase and login. The constructor and create take the providers in
 * that order, and injectMembers reads and assigns them in the same order on every call. Here the
 * fund and purchase-event view models land on fields named fund and purchase, not fundVM or
 * purchaseEvent. The static setters are single field writes that share no state with the injector
 * instance.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Keeps one provider per injected field. The instance holds no other state, so the same injector
 * can inject any number of fragments.
 */
public final class PortfolioFragment_MembersInjector implements MembersInjector<PortfolioFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<FundViewModel> fundProvider;

  private final Provider<PurchaseEventViewModel> purchaseProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public PortfolioFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FundViewModel> fundProvider,
      Provider<PurchaseEventViewModel> purchaseProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.portfolioProvider = portfolioProvider;
    this.fundProvider = fundProvider;
    this.purchaseProvider = purchaseProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<PortfolioFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FundViewModel> fundProvider,
      Provider<PurchaseEventViewModel> purchaseProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new PortfolioFragment_MembersInjector(androidInjectorProvider, pmoneyProvider, portfolioProvider, fundProvider, purchaseProvider, loginVMProvider);
  }

  /**
   * Six provider reads happen per call. If one throws partway through, the earlier fields are
   * already written and the later ones keep their old values. Results, including null, are
   * assigned without checks.
   */
  @Override
  public void injectMembers(PortfolioFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectFund(instance, fundProvider.get());
    injectPurchase(instance, purchaseProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectPmoney(PortfolioFragment instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  public static void injectPortfolio(PortfolioFragment instance, PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  /**
   * Assigns the fragment's field named fund. The field must not be private, since the write comes
   * from this package.
   */
  public static void injectFund(PortfolioFragment instance, FundViewModel fund) {
    instance.fund = fund;
  }

  /**
   * Stores the purchase-event view model in the fragment's purchase field, replacing any value
   * already there.
   */
  public static void injectPurchase(PortfolioFragment instance, PurchaseEventViewModel purchase) {
    instance.purchase = purchase;
  }

  public static void injectLoginVM(PortfolioFragment instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
