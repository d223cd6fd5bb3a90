/*
 * Populates a TradeBasketFragment with the Android injector and five view models: portfolio,
 * purchaseEvent, fundViewModel, validVM and loginVM. The constructor stores one provider per
 * field. injectMembers calls each provider's get() once and passes the result to a matching static
 * setter, strictly in that order. Every setter is a bare field assignment, so the fragment's
 * fields must be visible within this package.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TradeBasketFragment_MembersInjector implements MembersInjector<TradeBasketFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  /**
   * The only provider among these injectors that supplies a ValidationViewModel.
   */
  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public TradeBasketFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.validVMProvider = validVMProvider;
    this.loginVMProvider = loginVMProvider;
  }

  /**
   * The parameter order here is portfolio, purchaseEvent, fundViewModel, validVM, loginVM.
   * PurchaseNoBasketFragment's injector puts loginVM before the fund view model, so callers must
   * follow each signature separately.
   */
  public static MembersInjector<TradeBasketFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new TradeBasketFragment_MembersInjector(androidInjectorProvider, portfolioProvider, purchaseEventProvider, fundViewModelProvider, validVMProvider, loginVMProvider);
  }

  /**
   * Values are fetched and assigned one at a time. An exception from any get() leaves earlier
   * fields filled and later ones as they were.
   */
  @Override
  public void injectMembers(TradeBasketFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectValidVM(instance, validVMProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Like the four setters after it, this writes one field with no check, so passing null leaves
   * that dependency null.
   */
  public static void injectPortfolio(TradeBasketFragment instance, PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectPurchaseEvent(TradeBasketFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectFundViewModel(TradeBasketFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectValidVM(TradeBasketFragment instance, ValidationViewModel validVM) {
    instance.validVM = validVM;
  }

  public static void injectLoginVM(TradeBasketFragment instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
