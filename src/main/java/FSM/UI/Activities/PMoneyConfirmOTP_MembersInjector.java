/*
 * Gives a PMoneyConfirmOTP its Android dispatcher and a PmoneyViewModel. Both providers are stored
 * at construction. Each injectMembers call fetches from both in turn: the dispatcher is set
 * through the dagger-android base helper, then the view model through injectPmoneyVM.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PmoneyViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PMoneyConfirmOTP_MembersInjector implements MembersInjector<PMoneyConfirmOTP> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyVMProvider;

  public PMoneyConfirmOTP_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyVMProvider = pmoneyVMProvider;
  }

  public static MembersInjector<PMoneyConfirmOTP> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyVMProvider) {
    return new PMoneyConfirmOTP_MembersInjector(androidInjectorProvider, pmoneyVMProvider);
  }

  @Override
  public void injectMembers(PMoneyConfirmOTP instance) {
    // The dispatcher is set before pmoneyVM, so if its provider fails, the view model field is
    // left unassigned.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPmoneyVM(instance, pmoneyVMProvider.get());
  }

  /**
   * Assigns directly with no null check, so a caller can set the view model without going through
   * a provider.
   */
  public static void injectPmoneyVM(PMoneyConfirmOTP instance, PmoneyViewModel pmoneyVM) {
    instance.pmoneyVM = pmoneyVM;
  }
}
