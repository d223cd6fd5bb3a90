/*
 * Injects a DividendHistoryFragment with three values: the dispatching injector through
 * DaggerFragment's injector, a PortfolioViewModel into portfolio and a FilterEventViewModel into
 * filter. The three providers are captured at construction, and each is called once per
 * injectMembers run, in the order they are declared.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FilterEventViewModel;
import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DividendHistoryFragment_MembersInjector implements MembersInjector<DividendHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  /**
   * Among the injectors here, only this fragment's receives a FilterEventViewModel.
   */
  private final Provider<FilterEventViewModel> filterProvider;

  public DividendHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FilterEventViewModel> filterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
    this.filterProvider = filterProvider;
  }

  public static MembersInjector<DividendHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider,
      Provider<FilterEventViewModel> filterProvider) {
    return new DividendHistoryFragment_MembersInjector(androidInjectorProvider, portfolioProvider, filterProvider);
  }

  /**
   * If portfolioProvider.get() throws, the dispatching injector is already set but filter is left
   * unchanged.
   */
  @Override
  public void injectMembers(DividendHistoryFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
    injectFilter(instance, filterProvider.get());
  }

  public static void injectPortfolio(DividendHistoryFragment instance, PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }

  /**
   * Writes the argument as given, with no null check.
   */
  public static void injectFilter(DividendHistoryFragment instance, FilterEventViewModel filter) {
    instance.filter = filter;
  }
}
