/*
 * Wires a TradeBuyAndSellFragment with the Android injector, a PurchaseEventViewModel and a
 * FundViewModel. Three providers are kept in final fields. injectMembers asks each for one value
 * per call and assigns them in the order the constructor lists them. The two static setters each
 * write a single field and can be called independently.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TradeBuyAndSellFragment_MembersInjector
    implements MembersInjector<TradeBuyAndSellFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public TradeBuyAndSellFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  /**
   * Matches the constructor exactly: the purchaseEvent provider precedes the fundViewModel
   * provider, which is also the order injectMembers uses.
   */
  public static MembersInjector<TradeBuyAndSellFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new TradeBuyAndSellFragment_MembersInjector(androidInjectorProvider, purchaseEventProvider, fundViewModelProvider);
  }

  /**
   * No caching happens here. Each injection calls get() on all three providers again.
   */
  @Override
  public void injectMembers(TradeBuyAndSellFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Bare assignment to purchaseEvent. Null is accepted and stored.
   */
  public static void injectPurchaseEvent(TradeBuyAndSellFragment instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  /**
   * Bare assignment to fundViewModel, likewise unchecked.
   */
  public static void injectFundViewModel(TradeBuyAndSellFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
