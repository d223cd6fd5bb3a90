/*
 * Sets the eight injectable fields of a TaxSavingFundPurchaseActivity from providers stored at
 * construction. injectMembers calls get() on each provider once and routes the value through a
 * static setter. The Android injector goes through DaggerAppCompatActivity's injector and the
 * fragment injector through FSMBaseActivity's injector. The portfolio, fund, purchase-event,
 * validation and login view models go through FundPurchaseActivity's injector. Only the
 * PmoneyViewModel is set by this class. Calling injectMembers again asks every provider again and
 * overwrites all eight fields.
 */
package FSM.TAX.activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;
import FSM.UI.Activities.FSMBaseActivity_MembersInjector;
import FSM.UI.Activities.FundPurchaseActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TaxSavingFundPurchaseActivity_MembersInjector implements MembersInjector<TaxSavingFundPurchaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  /**
   * Only stores the eight providers; no get() happens until injectMembers runs.
   */
  public TaxSavingFundPurchaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider, Provider<FundViewModel> fundVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider, Provider<LoginViewModel> loginVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.fundVMProvider = fundVMProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.validVMProvider = validVMProvider;
    this.loginVMProvider = loginVMProvider;
    this.pmoneyProvider = pmoneyProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers do
   * not depend on this class.
   */
  public static MembersInjector<TaxSavingFundPurchaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider, Provider<FundViewModel> fundVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider, Provider<LoginViewModel> loginVMProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    return new TaxSavingFundPurchaseActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, portfolioProvider, fundVMProvider, purchaseEventProvider, validVMProvider, loginVMProvider, pmoneyProvider);
  }

  @Override
  public void injectMembers(TaxSavingFundPurchaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    // These five setters are reused from FundPurchaseActivity's injector rather than repeated
    // here, so changing those fields means changing that injector, not this one.
    FundPurchaseActivity_MembersInjector.injectPortfolio(instance, portfolioProvider.get());
    FundPurchaseActivity_MembersInjector.injectFundVM(instance, fundVMProvider.get());
    FundPurchaseActivity_MembersInjector.injectPurchaseEvent(instance, purchaseEventProvider.get());
    FundPurchaseActivity_MembersInjector.injectValidVM(instance, validVMProvider.get());
    FundPurchaseActivity_MembersInjector.injectLoginVM(instance, loginVMProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
  }

  /**
   * Public and static, so it can be called without building this injector; it assigns the field
   * directly, so pmoney must be visible within FSM.TAX.activities, and a null instance throws
   * NullPointerException.
   */
  public static void injectPmoney(TaxSavingFundPurchaseActivity instance,
      PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }
}
