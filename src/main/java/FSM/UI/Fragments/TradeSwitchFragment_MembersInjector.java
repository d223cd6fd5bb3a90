/*
 * Fills a TradeSwitchFragment with the Android injector, a PurchaseEventViewModel, a FundViewModel
 * and a PortfolioViewModel. The four providers are captured by the constructor. injectMembers
 * reads each once per call and assigns them in that order through static setters. Each setter
 * writes one field and can be called without an injector.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TradeSwitchFragment_MembersInjector
    implements MembersInjector<TradeSwitchFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  /**
   * Feeds the field named fundVM, not fundViewModel as in several other fragments, so the setter
   * below uses that name.
   */
  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  public TradeSwitchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.fundVMProvider = fundVMProvider;
    this.portfolioProvider = portfolioProvider;
  }

  /**
   * Identical to the constructor, and the argument order is the same. The view model types all
   * differ, so a misordered call fails to compile.
   */
  public static MembersInjector<TradeSwitchFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    return new TradeSwitchFragment_MembersInjector(androidInjectorProvider, purchaseEventProvider, fundVMProvider, portfolioProvider);
  }

  /**
   * Every call fetches fresh values from all four providers. A throwing get() stops the remaining
   * assignments.
   */
  @Override
  public void injectMembers(TradeSwitchFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectFundVM(instance, fundVMProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
  }

  public static void injectPurchaseEvent(TradeSwitchFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectFundVM(TradeSwitchFragment instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }

  /**
   * Writes portfolio directly, with no null check.
   */
  public static void injectPortfolio(TradeSwitchFragment instance, PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }
}
