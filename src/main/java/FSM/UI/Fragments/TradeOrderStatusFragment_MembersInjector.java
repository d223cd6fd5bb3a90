/*
 * Gives a TradeOrderStatusFragment its Android injector plus four view models: portfolio,
 * proposalVM, event and loginVM. Each dependency has its own provider, fixed at construction.
 * injectMembers calls each provider's get() once and writes the value through a matching static
 * setter, in the constructor's order. Because the setters assign fields directly, those fields
 * must be reachable from this package.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.ProposalViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TradeOrderStatusFragment_MembersInjector
    implements MembersInjector<TradeOrderStatusFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  /**
   * Among these injectors, only this one supplies a ProposalViewModel.
   */
  private final Provider<ProposalViewModel> proposalVMProvider;

  private final Provider<PurchaseEventViewModel> eventProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public TradeOrderStatusFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> eventProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.proposalVMProvider = proposalVMProvider;
    this.eventProvider = eventProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<TradeOrderStatusFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> eventProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new TradeOrderStatusFragment_MembersInjector(androidInjectorProvider, portfolioProvider, proposalVMProvider, eventProvider, loginVMProvider);
  }

  /**
   * Sequential assignment: if any get() throws, the fields after it keep their prior values.
   */
  @Override
  public void injectMembers(TradeOrderStatusFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectProposalVM(instance, proposalVMProvider.get());
    injectEvent(instance, eventProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectPortfolio(TradeOrderStatusFragment instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectProposalVM(TradeOrderStatusFragment instance,
      ProposalViewModel proposalVM) {
    instance.proposalVM = proposalVM;
  }

  /**
   * Stored under the name event, as RankingFragment does, rather than purchaseEvent.
   */
  public static void injectEvent(TradeOrderStatusFragment instance, PurchaseEventViewModel event) {
    instance.event = event;
  }

  /**
   * Unchecked assignment. Null is stored as given.
   */
  public static void injectLoginVM(TradeOrderStatusFragment instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
