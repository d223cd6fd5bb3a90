/*
 * Wires the seven dependencies a LoginActivity needs. create or the constructor keeps one provider
 * per dependency. injectMembers asks each provider once and passes the result to a matching static
 * setter. The dispatcher goes in first, through the dagger-android base helper. The login, pmoney,
 * fingerprint, fund, purchase-event and validation members follow in that fixed order. The setters
 * write the activity's fields directly, so those fields must be visible from this package.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.CoreManagement.ViewModels.ValidationViewModel;
import FSM.UI.Utility.FingerprintHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  private final Provider<PmoneyViewModel> pmoneyVMProvider;

  private final Provider<FingerprintHandler> FingerprintControllerProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<PurchaseEventViewModel> purchaseEventProvider;

  private final Provider<ValidationViewModel> validVMProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public LoginActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel> loginVMProvider, Provider<PmoneyViewModel> pmoneyVMProvider,
      Provider<FingerprintHandler> FingerprintControllerProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginVMProvider = loginVMProvider;
    this.pmoneyVMProvider = pmoneyVMProvider;
    this.FingerprintControllerProvider = FingerprintControllerProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.purchaseEventProvider = purchaseEventProvider;
    this.validVMProvider = validVMProvider;
  }

  /**
   * Builds the same injector as the constructor, with the arguments in the same order, but returns
   * it as the MembersInjector interface. Each provider has a distinct generic type, so swapping
   * two arguments fails to compile instead of wiring the wrong value.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel> loginVMProvider, Provider<PmoneyViewModel> pmoneyVMProvider,
      Provider<FingerprintHandler> FingerprintControllerProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> purchaseEventProvider,
      Provider<ValidationViewModel> validVMProvider) {
    return new LoginActivity_MembersInjector(androidInjectorProvider, loginVMProvider, pmoneyVMProvider, FingerprintControllerProvider, fundViewModelProvider, purchaseEventProvider, validVMProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
    injectPmoneyVM(instance, pmoneyVMProvider.get());
    injectFingerprintController(instance, FingerprintControllerProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectPurchaseEvent(instance, purchaseEventProvider.get());
    injectValidVM(instance, validVMProvider.get());
  }

  /**
   * Like the other five setters below, this one only assigns, with no null check, so passing null
   * leaves the field null. Any of them can be called alone to set one member without touching the
   * rest.
   */
  public static void injectLoginVM(LoginActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }

  public static void injectPmoneyVM(LoginActivity instance, PmoneyViewModel pmoneyVM) {
    instance.pmoneyVM = pmoneyVM;
  }

  public static void injectFingerprintController(LoginActivity instance,
      FingerprintHandler FingerprintController) {
    instance.FingerprintController = FingerprintController;
  }

  public static void injectFundViewModel(LoginActivity instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectPurchaseEvent(LoginActivity instance,
      PurchaseEventViewModel purchaseEvent) {
    instance.purchaseEvent = purchaseEvent;
  }

  public static void injectValidVM(LoginActivity instance, ValidationViewModel validVM) {
    instance.validVM = validVM;
  }
}
