/*
 * Fills in an IPODetailActivity's dependencies after the activity exists. The constructor or
 * create keeps two providers. injectMembers asks each provider for a value and writes it into the
 * activity. The Android dispatcher goes in first, through the dagger-android base helper. The
 * purchase-event view model goes in second, through injectPurchaseEvent.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class IPODetailActivity_MembersInjector implements MembersInjector<IPODetailActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  public IPODetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
  }

  public static MembersInjector<IPODetailActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    return new IPODetailActivity_MembersInjector(androidInjectorProvider, purchaseEventProvider);
  }

  @Override
  public void injectMembers(IPODetailActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
  }

  /**
   * Static, so a caller that already holds a view model can set the field without building this
   * injector. Because the field is assigned from here, the activity must not declare purchaseEvent
   * private.
   */
  public static void injectPurchaseEvent(IPODetailActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }
}
