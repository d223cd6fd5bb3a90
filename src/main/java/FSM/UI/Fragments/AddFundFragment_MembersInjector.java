/*
 * Supplies an AddFundFragment with a dispatching injector, stored through DaggerFragment's
 * injector, and a FundViewModel, stored in fundViewModel. The two providers are captured by the
 * constructor or create and read each time injectMembers runs.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AddFundFragment_MembersInjector implements MembersInjector<AddFundFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  /**
   * Only stores the providers; no value is created until injection.
   */
  public AddFundFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<AddFundFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new AddFundFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * A failure in the first get() leaves fundViewModel unset.
   */
  @Override
  public void injectMembers(AddFundFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Stores the argument unchecked; callers can use it to set this field alone.
   */
  public static void injectFundViewModel(AddFundFragment instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
