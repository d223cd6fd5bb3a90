/*
 * Writes an AMCFragment's injectable fields: the dispatching injector through DaggerFragment's own
 * injector, then a FundViewModel into fundViewModel. Both come from providers held since
 * construction and read on each injectMembers call.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AMCFragment_MembersInjector implements MembersInjector<AMCFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public AMCFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<AMCFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new AMCFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * Base-class injection runs first, then the fragment's own field.
   */
  @Override
  public void injectMembers(AMCFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Direct assignment, so the fundViewModel field must be visible within FSM.UI.Fragments; null is
   * stored as given.
   */
  public static void injectFundViewModel(AMCFragment instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
