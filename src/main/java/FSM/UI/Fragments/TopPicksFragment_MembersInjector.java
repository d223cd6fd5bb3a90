/*
 * Gives a TopPicksFragment its Android injector and a FundViewModel. injectMembers pulls one value
 * from each of the two stored providers per call and assigns them in that order. The static setter
 * can also be used without an injector instance.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class TopPicksFragment_MembersInjector implements MembersInjector<TopPicksFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public TopPicksFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<TopPicksFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new TopPicksFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * A get() that throws leaves the Android injector set but fundViewModel unassigned.
   */
  @Override
  public void injectMembers(TopPicksFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Assigns directly to fundViewModel, so that field cannot be private in TopPicksFragment; null
   * is stored unchecked.
   */
  public static void injectFundViewModel(TopPicksFragment instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
