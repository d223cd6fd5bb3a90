/*
 * Fills the dependency fields of a PurchaseNoBasketFragment from Dagger providers handed in at
 * construction. injectMembers takes one value from each provider in a fixed order and writes it
 * into the fragment. The Android injector goes first, then four view models through
 * FundPurchaseFragment_MembersInjector's static setters, and last pmoney through this class's own
 * setter. The providers sit in final fields and are never replaced, so one injector can serve many
 * fragments.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class PurchaseNoBasketFragment_MembersInjector
    implements MembersInjector<PurchaseNoBasketFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  public PurchaseNoBasketFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.loginVMProvider = loginVMProvider;
    this.fundVMProvider = fundVMProvider;
    this.pmoneyProvider = pmoneyProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the result typed as the
   * MembersInjector interface. The six providers are stored by position, so they must be passed in
   * the constructor's order.
   */
  public static MembersInjector<PurchaseNoBasketFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider,
      Provider<FundViewModel> fundVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    return new PurchaseNoBasketFragment_MembersInjector(androidInjectorProvider, portfolioProvider, purchaseEventProvider, loginVMProvider, fundVMProvider, pmoneyProvider);
  }

  /**
   * Each provider's get() runs once per call, at injection time. If one throws, the fields before
   * it stay set and those after it stay untouched.
   */
  @Override
  public void injectMembers(PurchaseNoBasketFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These four fields are assigned by FundPurchaseFragment_MembersInjector's static methods, not
    // by code in this class, so how they are set is decided there.
    FundPurchaseFragment_MembersInjector.injectPortfolio(instance, portfolioProvider.get());
    FundPurchaseFragment_MembersInjector.injectPurchaseEvent(instance, purchaseEventProvider.get());
    FundPurchaseFragment_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
    FundPurchaseFragment_MembersInjector.injectFundVM(instance, fundVMProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
  }

  /**
   * Writes the value straight into the fragment's field with no null check, and can be called on
   * its own to set only pmoney.
   */
  public static void injectPmoney(PurchaseNoBasketFragment instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }
}
