/*
 * Injects a HomeFragment with the DaggerFragment android injector and a FundViewModel, each taken
 * from a provider stored at construction. injectMembers does both assignments in that order on
 * every call.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new HomeFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * Providers are read at call time. An exception from the second provider leaves the android
   * injector already set, and a null result is assigned as is.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Static field write with no validation. It needs the field to be visible within this package.
   */
  public static void injectFundViewModel(HomeFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
