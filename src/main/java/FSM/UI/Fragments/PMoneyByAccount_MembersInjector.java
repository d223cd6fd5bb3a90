/*
 * Wires a PMoneyByAccount fragment with its base-class android injector plus a PmoneyViewModel and
 * a PurchaseEventViewModel. The three providers are held for the injector's lifetime, and
 * injectMembers reads each once per call, in the order android injector, pmoney, purchase event.
 * The two static setters each assign one field and can be used on their own.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PMoneyByAccount_MembersInjector implements MembersInjector<PMoneyByAccount> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  public PMoneyByAccount_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.purchaseEventProvider = purchaseEventProvider;
  }

  public static MembersInjector<PMoneyByAccount> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider) {
    return new PMoneyByAccount_MembersInjector(androidInjectorProvider, pmoneyProvider, purchaseEventProvider);
  }

  /**
   * Each injection reads the providers again, so values from an earlier call are overwritten. A
   * provider that throws leaves the fields after it unchanged. Nothing here rejects a null value.
   */
  @Override
  public void injectMembers(PMoneyByAccount instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
  }

  /**
   * Direct assignment, so the pmoney field cannot be private. The fragment shares this package.
   */
  public static void injectPmoney(PMoneyByAccount instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  /**
   * Overwrites any purchaseEvent value already on the fragment. There is no null or duplicate
   * check.
   */
  public static void injectPurchaseEvent(PMoneyByAccount instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }
}
