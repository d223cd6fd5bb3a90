/*
 * Fills the injectable fields of a TaxSaverFundPurchaseFragment from six javax.inject providers
 * stored at construction. injectMembers calls get() on each provider once and passes the value to
 * a setter. The Android injector goes through DaggerFragment's injector and four view models go
 * through FundPurchaseFragment's injector. Only the PmoneyViewModel is set by this class's own
 * injectPmoney. A second injectMembers call asks every provider again and overwrites the fields.
 */
package FSM.TAX.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.UI.Fragments.FundPurchaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TaxSaverFundPurchaseFragment_MembersInjector implements MembersInjector<TaxSaverFundPurchaseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  /**
   * Only stores the providers; none is called here, so every get() happens later, inside
   * injectMembers.
   */
  public TaxSaverFundPurchaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider, Provider<FundViewModel> fundVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.loginVMProvider = loginVMProvider;
    this.fundVMProvider = fundVMProvider;
    this.pmoneyProvider = pmoneyProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers do
   * not depend on this class.
   */
  public static MembersInjector<TaxSaverFundPurchaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<LoginViewModel> loginVMProvider, Provider<FundViewModel> fundVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    return new TaxSaverFundPurchaseFragment_MembersInjector(androidInjectorProvider, portfolioProvider, purchaseEventProvider, loginVMProvider, fundVMProvider, pmoneyProvider);
  }

  @Override
  public void injectMembers(TaxSaverFundPurchaseFragment instance) {
    // Setters for inherited fields are reused from the other injectors rather than repeated here,
    // and this class's own field is set last.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FundPurchaseFragment_MembersInjector.injectPortfolio(instance, portfolioProvider.get());
    FundPurchaseFragment_MembersInjector.injectPurchaseEvent(instance, purchaseEventProvider.get());
    FundPurchaseFragment_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
    FundPurchaseFragment_MembersInjector.injectFundVM(instance, fundVMProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
  }

  /**
   * Public and static, so it can be called without building an injector; it assigns the field
   * directly, so pmoney must be visible within FSM.TAX.Fragments, and a null instance throws
   * NullPointerException.
   */
  public static void injectPmoney(TaxSaverFundPurchaseFragment instance,
      PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }
}
