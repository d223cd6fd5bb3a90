/*
 * Injects an InvestFundListFragment through Dagger. Each injectMembers call sets the
 * DaggerFragment base field from the first provider, then the fragment's own FundViewModel field
 * from the second.
 */
package FSM.PortRecommand.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class InvestFundListFragment_MembersInjector implements MembersInjector<InvestFundListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public InvestFundListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  /**
   * Both providers are stored without a null check. A null one fails with a NullPointerException
   * only once injectMembers calls get() on it.
   */
  public static MembersInjector<InvestFundListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new InvestFundListFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  @Override
  public void injectMembers(InvestFundListFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * This is a direct field write, so fundViewModel must stay non-private in
   * InvestFundListFragment.
   */
  public static void injectFundViewModel(InvestFundListFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
