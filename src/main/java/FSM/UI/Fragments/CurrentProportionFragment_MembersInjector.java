/*
 * Writes a CurrentProportionFragment's dispatching injector through DaggerFragment's injector,
 * then a FundViewModel into the field fundVM. The providers come in through the constructor or
 * create and are read on every injectMembers call.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CurrentProportionFragment_MembersInjector implements MembersInjector<CurrentProportionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The same FundViewModel type other fragments here receive, held under the shorter name fundVM,
   * which injectFundVM writes.
   */
  private final Provider<FundViewModel> fundVMProvider;

  public CurrentProportionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundVMProvider = fundVMProvider;
  }

  public static MembersInjector<CurrentProportionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundVMProvider) {
    return new CurrentProportionFragment_MembersInjector(androidInjectorProvider, fundVMProvider);
  }

  /**
   * Base-class injection first, then fundVM.
   */
  @Override
  public void injectMembers(CurrentProportionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundVM(instance, fundVMProvider.get());
  }

  public static void injectFundVM(CurrentProportionFragment instance, FundViewModel fundVM) {
    instance.fundVM = fundVM;
  }
}
