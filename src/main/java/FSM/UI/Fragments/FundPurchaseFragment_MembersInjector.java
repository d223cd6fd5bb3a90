/*
 * Injects FundPurchaseFragment with the base-class android injector and four view models, all
 * taken from providers that are fixed when the injector is built. injectMembers fetches each value
 * on every call and hands it to a static setter that does a single field assignment. Writes run in
 * this order: android injector, portfolio, purchase event, login, fund. Provider and argument
 * order in the constructor and in create match the field order. Swapping two same-shaped arguments
 * would still compile, but it would wire the wrong provider.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FundPurchaseFragment_MembersInjector
    implements MembersInjector<FundPurchaseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<FundViewModel> fundVMProvider;

  public FundPurchaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<FundViewModel> fundVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.loginVMProvider = loginVMProvider;
    this.fundVMProvider = fundVMProvider;
  }

  public static MembersInjector<FundPurchaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<FundViewModel> fundVMProvider) {
    return new FundPurchaseFragment_MembersInjector(androidInjectorProvider, portfolioProvider, purchaseEventProvider, loginVMProvider, fundVMProvider);
  }

  /**
   * A provider that throws stops the sequence, so the fields after it keep their previous values.
   * Values, including null, are assigned without any check.
   */
  @Override
  public void injectMembers(FundPurchaseFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
    injectFundVM(instance, fundVMProvider.get());
  }

  /**
   * Plain assignment with no side effects. It needs the fragment's portfolio field to be visible
   * within this package.
   */
  public static void injectPortfolio(FundPurchaseFragment instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectPurchaseEvent(FundPurchaseFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectLoginVM(FundPurchaseFragment instance,
      LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }

  public static void injectFundVM(FundPurchaseFragment instance,
      FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }
}
