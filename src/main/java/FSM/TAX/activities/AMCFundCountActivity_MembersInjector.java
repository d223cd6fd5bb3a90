/*
 * Sets the five injectable fields of an AMCFundCountActivity. injectMembers calls get() once on
 * each stored provider. The Android injector is set through DaggerAppCompatActivity's injector and
 * the fragment-dispatching injector through FSMBaseActivity's injector. The fund, tax and login
 * view models are set through this class's own static setters. Calling injectMembers again asks
 * every provider again and replaces all five fields.
 */
package FSM.TAX.activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.TAX.TaxViewModel;
import FSM.UI.Activities.FSMBaseActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AMCFundCountActivity_MembersInjector implements MembersInjector<AMCFundCountActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Typed on Fragment rather than Object, so it is a separate provider from
   * androidInjectorProvider even though both supply a DispatchingAndroidInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<TaxViewModel> taxViewModelProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  public AMCFundCountActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<TaxViewModel> taxViewModelProvider, Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.taxViewModelProvider = taxViewModelProvider;
    this.loginVMProvider = loginVMProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<AMCFundCountActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<TaxViewModel> taxViewModelProvider, Provider<LoginViewModel> loginVMProvider) {
    return new AMCFundCountActivity_MembersInjector(androidInjectorProvider, fragmentDispatchingAndroidInjectorProvider, fundViewModelProvider, taxViewModelProvider, loginVMProvider);
  }

  @Override
  public void injectMembers(AMCFundCountActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    FSMBaseActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectTaxViewModel(instance, taxViewModelProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  /**
   * These three setters write fields directly, so those fields must be visible within
   * FSM.TAX.activities. Each throws NullPointerException on a null instance and stores a null view
   * model as given.
   */
  public static void injectFundViewModel(AMCFundCountActivity instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectTaxViewModel(AMCFundCountActivity instance,
      TaxViewModel taxViewModel) {
    instance.taxViewModel = taxViewModel;
  }

  public static void injectLoginVM(AMCFundCountActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
