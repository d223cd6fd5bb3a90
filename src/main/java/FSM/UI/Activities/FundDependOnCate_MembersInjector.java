/*
 * Populates a FundDependOnCate with its Android injector, set on the DaggerAppCompatActivity base
 * it must extend, and a FundViewModel in its fundViewModel field. The two providers are stored at
 * construction, and each is asked for a value once whenever injectMembers runs.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FundDependOnCate_MembersInjector implements MembersInjector<FundDependOnCate> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public FundDependOnCate_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  /**
   * Gives the same result as the public constructor but returns it as the MembersInjector
   * interface, so callers need not name this class.
   */
  public static MembersInjector<FundDependOnCate> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new FundDependOnCate_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  @Override
  public void injectMembers(FundDependOnCate instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Requires fundViewModel to be visible within this package, since the field is written from
   * here.
   */
  public static void injectFundViewModel(FundDependOnCate instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
