/*
 * Fills the seven injected members of a FundPurchaseActivity, which must extend FSMBaseActivity
 * and, through it, DaggerAppCompatActivity for the calls made here to compile. Seven providers are
 * stored at construction in the order of the parameters. injectMembers reads each once and writes
 * the results from the top of the hierarchy down. First comes the Android injector, then the
 * Fragment dispatcher through FSMBaseActivity's injector, then the five view models in this
 * class's own fields.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FundPurchaseActivity_MembersInjector implements MembersInjector<FundPurchaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Each parameter has a distinct Provider type argument, so swapping two in a call is a compile
   * error rather than a silent miswiring.
   */
  public FundPurchaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider, Provider<FundViewModel> fundVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider, Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.fundVMProvider = fundVMProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.validVMProvider = validVMProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<FundPurchaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider, Provider<FundViewModel> fundVMProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider, Provider<LoginViewModel> loginVMProvider) {
    return new FundPurchaseActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, portfolioProvider, fundVMProvider, purchaseEventProvider, validVMProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(FundPurchaseActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Reuses FSMBaseActivity's static helper instead of writing the field here, so the base-class
    // field is set exactly as FSMBaseActivity's own injector would set it.
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    // The five view-model assignments do not depend on one another here. Each get() happens
    // inline, so if one throws, every field after it stays unset.
    injectPortfolio(instance, portfolioProvider.get());
    injectFundVM(instance, fundVMProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectValidVM(instance, validVMProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Each of these static setters writes one package-visible field with no checks. Each can be
   * called on its own to set one field without the providers.
   */
  public static void injectPortfolio(FundPurchaseActivity instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectFundVM(FundPurchaseActivity instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }

  public static void injectPurchaseEvent(FundPurchaseActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectValidVM(FundPurchaseActivity instance, ValidationViewModel validVM) {
    instance.validVM = validVM;
  }

  public static void injectLoginVM(FundPurchaseActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
