/*
 * Injects a ProposalOrderDetailActivity. After the base-class android injector, it writes the
 * proposal, purchase-event, validation and fund view models into the activity's fields.
 * Construction only records the providers. Values are fetched with get when injectMembers runs,
 * one per field, and passed to the static setters below, which other injectors can also call.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.ProposalViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProposalOrderDetailActivity_MembersInjector implements MembersInjector<ProposalOrderDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProposalViewModel> proposalVMProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<FundViewModel> fundVMProvider;

  /**
   * The providers are stored in the same order in which injectMembers later reads them.
   */
  public ProposalOrderDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<FundViewModel> fundVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.proposalVMProvider = proposalVMProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.validVMProvider = validVMProvider;
    this.fundVMProvider = fundVMProvider;
  }

  /**
   * Returns a new injector on each call; no instance is kept here.
   */
  public static MembersInjector<ProposalOrderDetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<FundViewModel> fundVMProvider) {
    return new ProposalOrderDetailActivity_MembersInjector(androidInjectorProvider, proposalVMProvider, purchaseEventProvider, validVMProvider, fundVMProvider);
  }

  @Override
  public void injectMembers(ProposalOrderDetailActivity instance) {
    // Runs before the activity's own setters, so the base-class field is filled first.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProposalVM(instance, proposalVMProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectValidVM(instance, validVMProvider.get());
    // This is the last of five provider calls. A null returned by fundVMProvider would be stored
    // as is, because no setter checks its argument.
    injectFundVM(instance, fundVMProvider.get());
  }

  public static void injectProposalVM(ProposalOrderDetailActivity instance,
      ProposalViewModel proposalVM) {
    instance.proposalVM = proposalVM;
  }

  public static void injectPurchaseEvent(ProposalOrderDetailActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  /**
   * Writes the field directly, so a null instance throws NullPointerException here.
   */
  public static void injectValidVM(ProposalOrderDetailActivity instance, ValidationViewModel validVM) {
    instance.validVM = validVM;
  }

  /**
   * This setter is static and stateless, so it can be called without an injector instance.
   */
  public static void injectFundVM(ProposalOrderDetailActivity instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }
}
