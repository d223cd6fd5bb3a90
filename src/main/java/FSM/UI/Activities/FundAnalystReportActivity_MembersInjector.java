/*
 * Injects a FundAnalystReportActivity from three providers: the Android injector on its
 * DaggerAppCompatActivity base, a FundViewModel in fundVM, and a LoginViewModel in loginVM.
 * Nothing is resolved at construction. injectMembers calls get() once on each provider per
 * invocation and assigns the results in that order.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FundAnalystReportActivity_MembersInjector implements MembersInjector<FundAnalystReportActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundVMProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Keeps the providers rather than their values, so each injectMembers call reads them anew.
   */
  public FundAnalystReportActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider, Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundVMProvider = fundVMProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<FundAnalystReportActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider, Provider<LoginViewModel> loginVMProvider) {
    return new FundAnalystReportActivity_MembersInjector(androidInjectorProvider, fundVMProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(FundAnalystReportActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundVM(instance, fundVMProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * A plain assignment with no null check. fundVM must be reachable from this package, so making
   * it private would break this injector.
   */
  public static void injectFundVM(FundAnalystReportActivity instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }

  public static void injectLoginVM(FundAnalystReportActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
