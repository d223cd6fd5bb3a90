/*
 * Injects two dependencies into a SimportHistoryFragment: the Android injector and a
 * PortfolioViewModel stored as portVM. injectMembers reads each stored provider once per call and
 * assigns the results in that order through static setters.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SimportHistoryFragment_MembersInjector implements MembersInjector<SimportHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portVMProvider;

  public SimportHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portVMProvider = portVMProvider;
  }

  public static MembersInjector<SimportHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    return new SimportHistoryFragment_MembersInjector(androidInjectorProvider, portVMProvider);
  }

  /**
   * Both get() calls happen on every call, so injecting two fragments asks each provider twice.
   * Whether that yields shared or separate objects depends on the provider.
   */
  @Override
  public void injectMembers(SimportHistoryFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPortVM(instance, portVMProvider.get());
  }

  /**
   * Direct field write with no null check, usable on its own to set portVM.
   */
  public static void injectPortVM(SimportHistoryFragment instance, PortfolioViewModel portVM) {
    instance.portVM = portVM;
  }
}
