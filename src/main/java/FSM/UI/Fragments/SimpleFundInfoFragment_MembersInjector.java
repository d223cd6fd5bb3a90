/*
 * Supplies a SimpleFundInfoFragment with the Android injector, a FundViewModel and a
 * PurchaseEventViewModel. injectMembers reads the three providers once each, in that order, and
 * hands each value to a static setter that assigns one field. The setters are public and static,
 * so a single field can be set without building an injector.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SimpleFundInfoFragment_MembersInjector
    implements MembersInjector<SimpleFundInfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  /**
   * Feeds the field named purchaseViewModel. Its type is PurchaseEventViewModel, which other
   * injectors in this package store under purchaseEvent or event.
   */
  private final Provider<PurchaseEventViewModel> purchaseViewModelProvider;

  public SimpleFundInfoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> purchaseViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.purchaseViewModelProvider = purchaseViewModelProvider;
  }

  public static MembersInjector<SimpleFundInfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> purchaseViewModelProvider) {
    return new SimpleFundInfoFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider, purchaseViewModelProvider);
  }

  /**
   * Fields are written one after another. A failing get() leaves the fields already assigned and
   * skips the rest.
   */
  @Override
  public void injectMembers(SimpleFundInfoFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectPurchaseViewModel(instance, purchaseViewModelProvider.get());
  }

  public static void injectFundViewModel(SimpleFundInfoFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  /**
   * Assigns whatever is passed, null included, with no checks.
   */
  public static void injectPurchaseViewModel(SimpleFundInfoFragment instance,
      PurchaseEventViewModel purchaseViewModel) {
    instance.purchaseViewModel = purchaseViewModel;
  }
}
