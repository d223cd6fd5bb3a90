/*
 * Gives a ProportionDependOnRiskLvActivity its Android dispatcher and a FundViewModel. Two
 * providers are stored at construction. Each injectMembers call asks both once: the dispatcher is
 * set through the dagger-android base helper, then the view model through injectFundVM.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ProportionDependOnRiskLvActivity_MembersInjector implements MembersInjector<ProportionDependOnRiskLvActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundVMProvider;

  /**
   * Keeps the providers unused until injection, so constructing this object fetches nothing.
   */
  public ProportionDependOnRiskLvActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundVMProvider = fundVMProvider;
  }

  public static MembersInjector<ProportionDependOnRiskLvActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider) {
    return new ProportionDependOnRiskLvActivity_MembersInjector(androidInjectorProvider, fundVMProvider);
  }

  @Override
  public void injectMembers(ProportionDependOnRiskLvActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the dispatcher step, so a failure there leaves fundVM unassigned.
    injectFundVM(instance, fundVMProvider.get());
  }

  /**
   * A direct assignment with no null check. A caller can use it to set the view model without a
   * provider.
   */
  public static void injectFundVM(ProportionDependOnRiskLvActivity instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }
}
