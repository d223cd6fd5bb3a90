/*
 * Sets up a TradeFragment with the Android injector, a PmoneyViewModel and a
 * PurchaseEventViewModel. injectMembers fetches one value from each stored provider and assigns
 * them in that order through static setters. The setters can also be used alone to set one field.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TradeFragment_MembersInjector implements MembersInjector<TradeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  public TradeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.purchaseEventProvider = purchaseEventProvider;
  }

  public static MembersInjector<TradeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    return new TradeFragment_MembersInjector(androidInjectorProvider, pmoneyProvider, purchaseEventProvider);
  }

  /**
   * A provider failure partway through leaves only the fields before it assigned.
   */
  @Override
  public void injectMembers(TradeFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
  }

  /**
   * Same field name and type as the pmoney set on PurchaseNoBasketFragment, but this setter only
   * ever writes to a TradeFragment.
   */
  public static void injectPmoney(TradeFragment instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  /**
   * Direct unchecked assignment.
   */
  public static void injectPurchaseEvent(TradeFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }
}
