/*
 * Injects a SimportCardInfoActivity with two values: the base-class android injector and a
 * portfolio view model, each taken from its provider when injectMembers runs.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SimportCardInfoActivity_MembersInjector implements MembersInjector<SimportCardInfoActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portVMProvider;

  /**
   * Only stores the providers; nothing is resolved until injection.
   */
  public SimportCardInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portVMProvider = portVMProvider;
  }

  public static MembersInjector<SimportCardInfoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    return new SimportCardInfoActivity_MembersInjector(androidInjectorProvider, portVMProvider);
  }

  @Override
  public void injectMembers(SimportCardInfoActivity instance) {
    // The base-class field is set before the activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortVM(instance, portVMProvider.get());
  }

  /**
   * Static setter that writes portVM directly, with no null check on either argument.
   */
  public static void injectPortVM(SimportCardInfoActivity instance, PortfolioViewModel portVM) {
    instance.portVM = portVM;
  }
}
