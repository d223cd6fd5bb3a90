/*
 * Fills the dependency fields of a FundPurchaseAllTypeFragment through Dagger's MembersInjector
 * contract. The five providers are captured once, through the constructor or through create, and
 * every injectMembers call takes one value from each provider and writes it onto the fragment. The
 * android injector held by the DaggerFragment base class is set first, then the purchase-event,
 * fund, portfolio and login view models in that order. Each static inject method writes one field
 * and shares no state, so it can be called without an injector instance.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FundPurchaseAllTypeFragment_MembersInjector
    implements MembersInjector<FundPurchaseAllTypeFragment> {
  /**
   * Supplies the dispatching injector that the DaggerFragment base class keeps so it can serve
   * injection requests from the fragment's children.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public FundPurchaseAllTypeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.fundVMProvider = fundVMProvider;
    this.portfolioProvider = portfolioProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<FundPurchaseAllTypeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new FundPurchaseAllTypeFragment_MembersInjector(androidInjectorProvider, purchaseEventProvider, fundVMProvider, portfolioProvider, loginVMProvider);
  }

  /**
   * Values are fetched at call time, not at construction, so each call gets whatever the bindings
   * return at that moment. If a provider throws, the fields set before it stay set and the later
   * ones are left untouched. A null from a provider is stored as is, because nothing here checks
   * it.
   */
  @Override
  public void injectMembers(FundPurchaseAllTypeFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectFundVM(instance, fundVMProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must not be private; this class shares the
   * fragment's package.
   */
  public static void injectPurchaseEvent(FundPurchaseAllTypeFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectFundVM(FundPurchaseAllTypeFragment instance,
      FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }

  public static void injectPortfolio(FundPurchaseAllTypeFragment instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectLoginVM(FundPurchaseAllTypeFragment instance,
      LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
