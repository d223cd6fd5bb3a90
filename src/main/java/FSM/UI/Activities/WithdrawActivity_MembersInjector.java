/*
 * Writes a WithdrawActivity's injectable fields: the DaggerAppCompatActivity dispatching injector,
 * then a PmoneyViewModel and a LoginViewModel. The providers are kept from construction, and each
 * is asked once per injectMembers call, in declaration order.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PmoneyViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WithdrawActivity_MembersInjector implements MembersInjector<WithdrawActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Holds the three providers without invoking them; values are requested only when injection
   * runs.
   */
  public WithdrawActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<WithdrawActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new WithdrawActivity_MembersInjector(androidInjectorProvider, pmoneyProvider, loginVMProvider);
  }

  /**
   * If pmoneyProvider.get() throws, androidInjector has already been set but loginVM is left
   * untouched.
   */
  @Override
  public void injectMembers(WithdrawActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPmoney(instance, pmoneyProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Public and static, so this single field can be set without building the other dependencies.
   */
  public static void injectPmoney(WithdrawActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }

  public static void injectLoginVM(WithdrawActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
