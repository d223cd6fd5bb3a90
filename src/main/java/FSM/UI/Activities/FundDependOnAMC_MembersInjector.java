/*
 * Prepares a FundDependOnAMC by writing two members supplied through Dagger. The Android injector
 * goes in through the DaggerAppCompatActivity helper, which requires FundDependOnAMC to extend
 * that class. A FundViewModel goes into its fundViewModel field. Both providers are held from
 * construction and read once per injectMembers call.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FundDependOnAMC_MembersInjector implements MembersInjector<FundDependOnAMC> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public FundDependOnAMC_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<FundDependOnAMC> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new FundDependOnAMC_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  @Override
  public void injectMembers(FundDependOnAMC instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Assigns without checking, so a null from the provider ends up in the field. The field cannot
   * be private because it is set from here.
   */
  public static void injectFundViewModel(FundDependOnAMC instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
