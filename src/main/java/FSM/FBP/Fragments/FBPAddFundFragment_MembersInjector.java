/*
 * Fills the injectable fields of an FBPAddFundFragment from four providers. injectMembers takes
 * one value from each provider in turn. It sets the android injector through DaggerFragment's
 * injector, and the purchase event and fund view model through TradeBuyAndSellFragment's injector.
 * The FBP view model, the fragment's own field, is set through the static setter defined here.
 */
package FSM.FBP.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.FBP.FBPViewModel;
import FSM.UI.Fragments.TradeBuyAndSellFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FBPAddFundFragment_MembersInjector implements MembersInjector<FBPAddFundFragment> {
  /**
   * Feeds the androidInjector field inherited from DaggerFragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<FBPViewModel> fbpViewModelProvider;

  public FBPAddFundFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<FBPViewModel> fbpViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.fbpViewModelProvider = fbpViewModelProvider;
  }

  public static MembersInjector<FBPAddFundFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<FBPViewModel> fbpViewModelProvider) {
    // create builds a new injector on each call, with the provider arguments in the same order as
    // the constructor's.
    return new FBPAddFundFragment_MembersInjector(androidInjectorProvider, purchaseEventProvider, fundViewModelProvider, fbpViewModelProvider);
  }

  @Override
  public void injectMembers(FBPAddFundFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These two fields are set through TradeBuyAndSellFragment's injector because this fragment
    // receives them from that superclass, so renaming or retyping them there also affects this
    // call.
    TradeBuyAndSellFragment_MembersInjector.injectPurchaseEvent(instance, purchaseEventProvider.get());
    TradeBuyAndSellFragment_MembersInjector.injectFundViewModel(instance, fundViewModelProvider.get());
    // This is the last assignment, and it is the only one that targets a field of
    // FBPAddFundFragment itself.
    injectFbpViewModel(instance, fbpViewModelProvider.get());
  }

  /**
   * Writes the field directly without checking for null, so fbpViewModel must stay non-private and
   * reachable from this package.
   */
  public static void injectFbpViewModel(FBPAddFundFragment instance, FBPViewModel fbpViewModel) {
    instance.fbpViewModel = fbpViewModel;
  }
}
