/*
 * Fills the injectable fields of a SwitchActivity through Dagger's MembersInjector contract. Six
 * providers are held from construction. Each injectMembers call pulls one value from every
 * provider and writes it into the activity: first the two dispatching injectors that the
 * base-level injectors own, then the four view models the activity holds directly. The static
 * inject methods are the single place each of those four fields is written, so a field can be set
 * without a full injection pass.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SwitchActivity_MembersInjector implements MembersInjector<SwitchActivity> {
  /**
   * Supplies the general dispatching injector, which DaggerAppCompatActivity's own injector stores
   * on the activity rather than a method of this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the fragment dispatching injector, written through FSMBaseActivity_MembersInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<ValidationViewModel> validVMProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs;
   * a null provider is only noticed there, as a NullPointerException.
   */
  public SwitchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.validVMProvider = validVMProvider;
    this.portfolioProvider = portfolioProvider;
    this.loginVMProvider = loginVMProvider;
  }

  /**
   * Returns the injector typed as the Dagger interface; the arguments go to the constructor in the
   * same order.
   */
  public static MembersInjector<SwitchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new SwitchActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, purchaseEventProvider, validVMProvider, portfolioProvider, loginVMProvider);
  }

  /**
   * Base-level fields are written before the activity's own, so the activity already holds both
   * dispatching injectors when its view models arrive. The get() calls run on every injection; if
   * one throws, fields set before it keep their new values and later ones stay as they were.
   */
  @Override
  public void injectMembers(SwitchActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectValidVM(instance, validVMProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Assigns straight to the field, which therefore cannot be private to SwitchActivity; a null
   * argument is stored as given.
   */
  public static void injectPurchaseEvent(SwitchActivity instance, PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectValidVM(SwitchActivity instance, ValidationViewModel validVM) {
    instance.validVM = validVM;
  }

  public static void injectPortfolio(SwitchActivity instance, PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectLoginVM(SwitchActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
