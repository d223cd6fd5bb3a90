/*
 * Fills a SimportActivity with its android injector, a portfolio view model and a fund view model.
 * Providers are stored at construction, and each is read with get once per injectMembers call, in
 * the order base class, portfolio, fund.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SimportActivity_MembersInjector implements MembersInjector<SimportActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portVMProvider;

  private final Provider<FundViewModel> fundVMProvider;

  /**
   * No provider is called here, so building the injector resolves no dependency.
   */
  public SimportActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider,
      Provider<FundViewModel> fundVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portVMProvider = portVMProvider;
    this.fundVMProvider = fundVMProvider;
  }

  public static MembersInjector<SimportActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider,
      Provider<FundViewModel> fundVMProvider) {
    return new SimportActivity_MembersInjector(androidInjectorProvider, portVMProvider, fundVMProvider);
  }

  @Override
  public void injectMembers(SimportActivity instance) {
    // The base-class field comes first, then the two view models.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortVM(instance, portVMProvider.get());
    injectFundVM(instance, fundVMProvider.get());
  }

  public static void injectPortVM(SimportActivity instance, PortfolioViewModel portVM) {
    instance.portVM = portVM;
  }

  /**
   * Direct field write; the value is stored even if it is null.
   */
  public static void injectFundVM(SimportActivity instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }
}
