/*
 * Injects a SimportDeleteActivity with the base-class android injector and then a portfolio view
 * model, reading each provider with get once per injectMembers call.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SimportDeleteActivity_MembersInjector implements MembersInjector<SimportDeleteActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portVMProvider;

  /**
   * Keeps both providers in final fields for later reads.
   */
  public SimportDeleteActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portVMProvider = portVMProvider;
  }

  public static MembersInjector<SimportDeleteActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    return new SimportDeleteActivity_MembersInjector(androidInjectorProvider, portVMProvider);
  }

  @Override
  public void injectMembers(SimportDeleteActivity instance) {
    // Each call fetches new values from both providers and overwrites the fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortVM(instance, portVMProvider.get());
  }

  /**
   * Assigns portVM as given; a null instance throws NullPointerException.
   */
  public static void injectPortVM(SimportDeleteActivity instance, PortfolioViewModel portVM) {
    instance.portVM = portVM;
  }
}
