/*
 * Gives a CategoriesFragment two values each time injectMembers runs: the dispatching injector,
 * stored by DaggerFragment's injector, and a FundViewModel, stored in fundViewModel. The providers
 * are captured at construction and are not called until then.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public CategoriesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new CategoriesFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * The order matters on failure: if the first provider throws, fundViewModel keeps its previous
   * value.
   */
  @Override
  public void injectMembers(CategoriesFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Static, so the field can be set on its own; the argument is stored unchecked.
   */
  public static void injectFundViewModel(CategoriesFragment instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
