/*
 * Injects a PortfolioSellActivity with its Android dispatcher, a portfolio view model and a fund
 * view model. The three providers kept from construction are asked in turn inside injectMembers.
 * The dispatcher is applied through the dagger-android base helper, then the two view models
 * through the static setters below.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PortfolioSellActivity_MembersInjector implements MembersInjector<PortfolioSellActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * This provider and fundViewModelProvider have different generic types, so create and the
   * constructor cannot swap them without a compile error.
   */
  private final Provider<PortfolioViewModel> portViewModelProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  /**
   * Holds the providers only; no view model is fetched here.
   */
  public PortfolioSellActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portViewModelProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portViewModelProvider = portViewModelProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<PortfolioSellActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portViewModelProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new PortfolioSellActivity_MembersInjector(androidInjectorProvider, portViewModelProvider, fundViewModelProvider);
  }

  @Override
  public void injectMembers(PortfolioSellActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The order is dispatcher, portfolio, then fund. A throw from portViewModelProvider leaves
    // fundViewModel unset.
    injectPortViewModel(instance, portViewModelProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Direct field writes with no checks, so the activity must keep portViewModel and fundViewModel
   * visible from this package.
   */
  public static void injectPortViewModel(PortfolioSellActivity instance,
      PortfolioViewModel portViewModel) {
    instance.portViewModel = portViewModel;
  }

  public static void injectFundViewModel(PortfolioSellActivity instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
