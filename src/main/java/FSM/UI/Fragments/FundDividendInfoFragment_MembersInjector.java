/*
 * Writes a FundDividendInfoFragment's dispatching injector through DaggerFragment's injector, then
 * a LoginViewModel into loginVM. The providers are held from construction and read once per
 * injectMembers call.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.LoginViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FundDividendInfoFragment_MembersInjector implements MembersInjector<FundDividendInfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The only view model this fragment receives is a LoginViewModel, not the FundViewModel that
   * AMCFragment and several others get.
   */
  private final Provider<LoginViewModel> loginVMProvider;

  public FundDividendInfoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<FundDividendInfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new FundDividendInfoFragment_MembersInjector(androidInjectorProvider, loginVMProvider);
  }

  /**
   * If the first provider throws, loginVM is not written.
   */
  @Override
  public void injectMembers(FundDividendInfoFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Stores the argument as given, with no null check.
   */
  public static void injectLoginVM(FundDividendInfoFragment instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
