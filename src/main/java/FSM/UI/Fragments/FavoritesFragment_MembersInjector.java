/*
 * Writes a FavoritesFragment's dispatching injector, via DaggerFragment's injector, and then its
 * FundViewModel into fundViewModel. Both providers are stored at construction and read each time
 * injection runs.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  /**
   * Stores references only; a null provider surfaces as a NullPointerException when injectMembers
   * runs.
   */
  public FavoritesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new FavoritesFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * Base-class field first, then the fragment's own.
   */
  @Override
  public void injectMembers(FavoritesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Static, so this one field can be set without the dispatching injector.
   */
  public static void injectFundViewModel(FavoritesFragment instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
