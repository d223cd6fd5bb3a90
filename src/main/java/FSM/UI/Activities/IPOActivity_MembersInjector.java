/*
 * Fills an IPOActivity's injected members: the Android injector through the
 * DaggerAppCompatActivity helper, then a FundViewModel in fundVM and a LoginViewModel in loginVM.
 * The three providers are kept from construction. injectMembers calls get() on each once per
 * invocation, in that order, before assigning the result.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class IPOActivity_MembersInjector implements MembersInjector<IPOActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public IPOActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider, Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundVMProvider = fundVMProvider;
    this.loginVMProvider = loginVMProvider;
  }

  /**
   * The static counterpart of the constructor, returning the MembersInjector interface. No
   * provider is read until injectMembers runs.
   */
  public static MembersInjector<IPOActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider, Provider<LoginViewModel> loginVMProvider) {
    return new IPOActivity_MembersInjector(androidInjectorProvider, fundVMProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(IPOActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundVM(instance, fundVMProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectFundVM(IPOActivity instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }

  /**
   * A direct write to a package-visible field, with no null check on loginVM.
   */
  public static void injectLoginVM(IPOActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
