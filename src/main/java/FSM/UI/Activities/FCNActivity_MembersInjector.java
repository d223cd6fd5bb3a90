/*
 * Supplies the two injected members of an FCNActivity: the Android injector held by its
 * DaggerAppCompatActivity base, and a LoginViewModel field. The providers are only stored at
 * construction and are read once each time injectMembers is called. A later call therefore
 * reassigns both fields from new get() calls.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.LoginViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FCNActivity_MembersInjector implements MembersInjector<FCNActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public FCNActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<FCNActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new FCNActivity_MembersInjector(androidInjectorProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(FCNActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Static, so the assignment can be made without an injector instance. loginVM must be visible
   * within this package.
   */
  public static void injectLoginVM(FCNActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
