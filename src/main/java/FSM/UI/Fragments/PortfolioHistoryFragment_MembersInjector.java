/*
 * Injects a PortfolioHistoryFragment with the base-class android injector and portfolio, fund,
 * filter and login view models. These come from five providers fixed at construction.
 * injectMembers fetches each value per call and assigns it in that order through static setters
 * that each write one field. The filter value is a FilterEventViewModel, a type no other injector
 * in this package uses.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FilterEventViewModel;
import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PortfolioHistoryFragment_MembersInjector
    implements MembersInjector<PortfolioHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  private final Provider<FundViewModel> fundProvider;

  private final Provider<FilterEventViewModel> filterProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public PortfolioHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FundViewModel> fundProvider,
      Provider<FilterEventViewModel> filterProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.fundProvider = fundProvider;
    this.filterProvider = filterProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<PortfolioHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FundViewModel> fundProvider,
      Provider<FilterEventViewModel> filterProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new PortfolioHistoryFragment_MembersInjector(androidInjectorProvider, portfolioProvider, fundProvider, filterProvider, loginVMProvider);
  }

  /**
   * The providers are read afresh on every call, so values are not reused across injections. A
   * failing provider leaves the fields after it untouched, and null results are stored as is.
   */
  @Override
  public void injectMembers(PortfolioHistoryFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectFund(instance, fundProvider.get());
    injectFilter(instance, filterProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectPortfolio(PortfolioHistoryFragment instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  public static void injectFund(PortfolioHistoryFragment instance, FundViewModel fund) {
    instance.fund = fund;
  }

  /**
   * Plain assignment, so the filter field must be visible from this package. It can be called
   * without an injector instance.
   */
  public static void injectFilter(PortfolioHistoryFragment instance, FilterEventViewModel filter) {
    instance.filter = filter;
  }

  public static void injectLoginVM(PortfolioHistoryFragment instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
