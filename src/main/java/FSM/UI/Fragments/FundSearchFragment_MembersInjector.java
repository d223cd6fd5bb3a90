/*
 * Gives a FundSearchFragment its base-class android injector and a FundViewModel, both read from
 * providers fixed at construction. injectMembers sets the android injector first and then calls
 * the static setter, which assigns the view model field directly.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FundSearchFragment_MembersInjector
    implements MembersInjector<FundSearchFragment> {

  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<FundViewModel> fundViewModelProvider;

  public FundSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<FundSearchFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new FundSearchFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * Each call reads both providers again, so injecting twice replaces the earlier values. If the
   * view model provider throws, the android injector has already been set.
   */
  @Override
  public void injectMembers(FundSearchFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Usable on its own to set only the view model field. That field must not be private.
   */
  public static void injectFundViewModel(FundSearchFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
