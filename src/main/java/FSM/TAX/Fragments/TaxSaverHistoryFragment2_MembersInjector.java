/*
 * Sets the two injectable fields of a TaxSaverHistoryFragment2: the Android injector through
 * DaggerFragment's injector, and its PortfolioViewModel through this class's own injectPortfolio.
 * Both providers are kept from construction, and each injectMembers call invokes get() once on
 * each.
 */
package FSM.TAX.Fragments;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TaxSaverHistoryFragment2_MembersInjector implements MembersInjector<TaxSaverHistoryFragment2> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portfolioProvider;

  public TaxSaverHistoryFragment2_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portfolioProvider = portfolioProvider;
  }

  public static MembersInjector<TaxSaverHistoryFragment2> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portfolioProvider) {
    return new TaxSaverHistoryFragment2_MembersInjector(androidInjectorProvider, portfolioProvider);
  }

  @Override
  public void injectMembers(TaxSaverHistoryFragment2 instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortfolio(instance, portfolioProvider.get());
  }

  /**
   * Writes the field directly, so portfolio must be visible within FSM.TAX.Fragments; a null
   * instance throws NullPointerException, while a null portfolio is simply stored.
   */
  public static void injectPortfolio(TaxSaverHistoryFragment2 instance,
      PortfolioViewModel portfolio) {
    instance.portfolio = portfolio;
  }
}
