/*
 * Writes a BasketSummaryAndSubmitFragment's dispatching injector through DaggerFragment's own
 * injector, then its PurchaseEventViewModel into purchaseEvent. Both values are drawn from
 * providers captured at construction, once per injectMembers call.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BasketSummaryAndSubmitFragment_MembersInjector implements MembersInjector<BasketSummaryAndSubmitFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The same view-model type that SwitchActivity and TransactionSuccessActivity receive as
   * purchaseEvent; whether they share an instance depends on how the provider is bound.
   */
  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  public BasketSummaryAndSubmitFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
  }

  public static MembersInjector<BasketSummaryAndSubmitFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    return new BasketSummaryAndSubmitFragment_MembersInjector(androidInjectorProvider, purchaseEventProvider);
  }

  /**
   * Base-class field first, then the fragment's own.
   */
  @Override
  public void injectMembers(BasketSummaryAndSubmitFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
  }

  public static void injectPurchaseEvent(BasketSummaryAndSubmitFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }
}
