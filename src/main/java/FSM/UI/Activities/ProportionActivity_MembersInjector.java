/*
 * Supplies a ProportionActivity with its Android dispatcher plus portfolio, fund and login view
 * models. The constructor and create store one provider for each. injectMembers asks each provider
 * in turn and writes the result into the activity: the dispatcher through the dagger-android base
 * helper, the three view models through the static setters here.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProportionActivity_MembersInjector implements MembersInjector<ProportionActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<FundViewModel> fundProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Stores all four providers without calling them, so nothing is built until injection.
   */
  public ProportionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider, Provider<FundViewModel> fundProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.fundProvider = fundProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<ProportionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider, Provider<FundViewModel> fundProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new ProportionActivity_MembersInjector(androidInjectorProvider, portfolioProvider, fundProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(ProportionActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The order is portfolio, fund, then login. If fundProvider throws, portfolio is already set,
    // but fund and loginVM stay unassigned.
    injectPortfolio(instance, portfolioProvider.get());
    injectFund(instance, fundProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * Like the two setters below, this only assigns, with no null check. The target field must be
   * visible from this package.
   */
  public static void injectPortfolio(ProportionActivity instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectFund(ProportionActivity instance, FundViewModel fund) {
    instance.fund = fund;
  }

  public static void injectLoginVM(ProportionActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
