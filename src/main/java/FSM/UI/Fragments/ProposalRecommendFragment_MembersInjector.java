/*
 * Sets up a ProposalRecommendFragment with its base-class android injector, a
 * PurchaseEventViewModel and a PortfolioViewModel. The three providers are captured in the
 * constructor or through create. injectMembers reads them on every call and writes the results in
 * that order: android injector, purchase event, portfolio. The two static setters do one field
 * assignment each and can be called without an injector.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProposalRecommendFragment_MembersInjector
    implements MembersInjector<ProposalRecommendFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  public ProposalRecommendFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.portfolioProvider = portfolioProvider;
  }

  public static MembersInjector<ProposalRecommendFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    return new ProposalRecommendFragment_MembersInjector(androidInjectorProvider, purchaseEventProvider, portfolioProvider);
  }

  /**
   * Values come from the providers at call time. If the purchase-event provider throws, the
   * portfolio field is never written, and null results are assigned unchecked.
   */
  @Override
  public void injectMembers(ProposalRecommendFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
  }

  public static void injectPurchaseEvent(ProposalRecommendFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  /**
   * Replaces any existing portfolio value. The fragment field must not be private, because this
   * class writes it directly.
   */
  public static void injectPortfolio(ProposalRecommendFragment instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }
}
