/*
 * Sets up a PortInfoActivity with its Android dispatcher and two view models. The constructor and
 * create keep three providers. injectMembers asks each provider once. It sets the dispatcher
 * through the dagger-android base helper, then the purchase-event view model, then the portfolio
 * view model, each of the last two through its static setter here.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PortInfoActivity_MembersInjector implements MembersInjector<PortInfoActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<PortfolioViewModel> portVMProvider;

  public PortInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.portVMProvider = portVMProvider;
  }

  /**
   * Takes the same argument order as the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<PortInfoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    return new PortInfoActivity_MembersInjector(androidInjectorProvider, purchaseEventProvider, portVMProvider);
  }

  @Override
  public void injectMembers(PortInfoActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The purchase-event view model goes in before portVM. If purchaseEventProvider throws, the
    // dispatcher is already set but portVM stays unassigned.
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectPortVM(instance, portVMProvider.get());
  }

  /**
   * Both setters below only assign the field, with no checks. Either can be called alone to set
   * one view model.
   */
  public static void injectPurchaseEvent(PortInfoActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectPortVM(PortInfoActivity instance, PortfolioViewModel portVM) {
    instance.portVM = portVM;
  }
}
