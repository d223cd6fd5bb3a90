/*
 * Fills the injectable fields of a ProposalActivity from Dagger providers. Building the injector
 * only stores the three providers. Each injectMembers call then asks every provider for a value
 * and writes it into the activity: the base-class android injector first, then the proposal and
 * purchase view models.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.ProposalViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProposalActivity_MembersInjector implements MembersInjector<ProposalActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ProposalViewModel> proposalVMProvider;

  private final Provider<PurchaseEventViewModel> purchaseProvider;

  /**
   * Providers are kept unresolved and are not checked for null here, so a null provider only fails
   * once injectMembers calls get on it.
   */
  public ProposalActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> purchaseProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.proposalVMProvider = proposalVMProvider;
    this.purchaseProvider = purchaseProvider;
  }

  public static MembersInjector<ProposalActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ProposalViewModel> proposalVMProvider,
      Provider<PurchaseEventViewModel> purchaseProvider) {
    return new ProposalActivity_MembersInjector(androidInjectorProvider, proposalVMProvider, purchaseProvider);
  }

  @Override
  public void injectMembers(ProposalActivity instance) {
    // The inherited injector field is written before the activity's own fields, so base-class
    // state is in place first.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProposalVM(instance, proposalVMProvider.get());
    injectPurchase(instance, purchaseProvider.get());
  }

  /**
   * Static, so another injector can set this one field directly; the value is assigned with no
   * null check.
   */
  public static void injectProposalVM(ProposalActivity instance, ProposalViewModel proposalVM) {
    instance.proposalVM = proposalVM;
  }

  public static void injectPurchase(ProposalActivity instance, PurchaseEventViewModel purchase) {
    instance.purchase = purchase;
  }
}
