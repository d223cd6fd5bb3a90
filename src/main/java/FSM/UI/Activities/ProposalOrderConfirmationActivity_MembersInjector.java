/*
 * Supplies a ProposalOrderConfirmationActivity with its android injector and four view models. The
 * providers are captured at construction. Later, injectMembers calls get on each provider in field
 * order and hands every result to a static setter that writes one field of the activity. The
 * fields are written directly, so they must be visible from the FSM.UI.Activities package.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.ProposalViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProposalOrderConfirmationActivity_MembersInjector implements MembersInjector<ProposalOrderConfirmationActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProposalViewModel> proposalVMProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * All five providers go into final fields, so one injector can serve many activities without its
   * own state changing.
   */
  public ProposalOrderConfirmationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.proposalVMProvider = proposalVMProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.portfolioProvider = portfolioProvider;
    this.loginVMProvider = loginVMProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it only returns a new instance
   * and caches nothing.
   */
  public static MembersInjector<ProposalOrderConfirmationActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new ProposalOrderConfirmationActivity_MembersInjector(androidInjectorProvider, proposalVMProvider, purchaseEventProvider, portfolioProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(ProposalOrderConfirmationActivity instance) {
    // Every injectMembers call invokes get again on every provider. Whether the activity receives
    // a fresh or a reused view model depends on the bindings behind the providers, not on this
    // class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProposalVM(instance, proposalVMProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    // The setters run in a fixed order. If one get throws, the fields set before it stay set and
    // the later ones keep their previous values.
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectProposalVM(ProposalOrderConfirmationActivity instance,
      ProposalViewModel proposalVM) {
    instance.proposalVM = proposalVM;
  }

  public static void injectPurchaseEvent(ProposalOrderConfirmationActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectPortfolio(ProposalOrderConfirmationActivity instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  /**
   * Like the other setters, this writes the field unconditionally and overwrites any value set
   * earlier.
   */
  public static void injectLoginVM(ProposalOrderConfirmationActivity instance,
      LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
