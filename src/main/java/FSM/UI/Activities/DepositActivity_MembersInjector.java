/*
 * Fills a DepositActivity's injected members from three providers given at construction.
 * injectMembers reads each provider once per call and assigns the results in order: first the
 * Android injector on the DaggerAppCompatActivity base, then the PmoneyViewModel field, then the
 * LoginViewModel field.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class DepositActivity_MembersInjector implements MembersInjector<DepositActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public DepositActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider, Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.loginVMProvider = loginVMProvider;
  }

  /**
   * Same result as the constructor. The providers are stored, not called, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<DepositActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider, Provider<LoginViewModel> loginVMProvider) {
    return new DepositActivity_MembersInjector(androidInjectorProvider, pmoneyProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(DepositActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Writes the field directly, which works only because pmoney is not private and this class
   * shares the activity's package. Being static, it can be called without an injector instance.
   */
  public static void injectPmoney(DepositActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  public static void injectLoginVM(DepositActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
