/*
 * Writes the two injectable values of a TransactionSuccessActivity: first the dispatching injector
 * held at the DaggerAppCompatActivity level, then the PurchaseEventViewModel the activity keeps in
 * purchaseEvent. Both come from providers stored at construction and read on every injectMembers
 * call.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TransactionSuccessActivity_MembersInjector implements MembersInjector<TransactionSuccessActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  public TransactionSuccessActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
  }

  public static MembersInjector<TransactionSuccessActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    return new TransactionSuccessActivity_MembersInjector(androidInjectorProvider, purchaseEventProvider);
  }

  /**
   * The base-level injector goes first, as in the other activity injectors, so the activity's own
   * field is set last.
   */
  @Override
  public void injectMembers(TransactionSuccessActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
  }

  /**
   * Direct field write; the argument is stored as given, with no null check.
   */
  public static void injectPurchaseEvent(TransactionSuccessActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }
}
