/*
 * Fills a TabActivity's injectable fields through Dagger's MembersInjector contract: the
 * dispatching injector owned at the DaggerAppCompatActivity level, then four view models that the
 * activity holds directly. Five providers are kept from construction, and each injectMembers call
 * asks every one of them for a value. Unlike the SwitchActivity injector, this one writes no
 * fragment dispatching injector.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.LoginViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;
import FSM.Splash.InitialViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class TabActivity_MembersInjector implements MembersInjector<TabActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<InitialViewModel> initialViewModelProvider;

  private final Provider<PurchaseEventViewModel> eventProvider;

  private final Provider<LoginViewModel> loginVMProvider;

  /**
   * Keeps the providers uncalled, so nothing is built until the activity is injected.
   */
  public TabActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<InitialViewModel> initialViewModelProvider,
      Provider<PurchaseEventViewModel> eventProvider,
      Provider<LoginViewModel> loginVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.initialViewModelProvider = initialViewModelProvider;
    this.eventProvider = eventProvider;
    this.loginVMProvider = loginVMProvider;
  }

  public static MembersInjector<TabActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<InitialViewModel> initialViewModelProvider,
      Provider<PurchaseEventViewModel> eventProvider,
      Provider<LoginViewModel> loginVMProvider) {
    return new TabActivity_MembersInjector(androidInjectorProvider, fundViewModelProvider, initialViewModelProvider, eventProvider, loginVMProvider);
  }

  /**
   * The order of the get() calls fixes the order in which dependencies are obtained:
   * androidInjector, fundViewModel, initialViewModel, event, then loginVM. An exception from one
   * provider leaves the fields after it unset.
   */
  @Override
  public void injectMembers(TabActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectInitialViewModel(instance, initialViewModelProvider.get());
    injectEvent(instance, eventProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
  }

  public static void injectFundViewModel(TabActivity instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectInitialViewModel(TabActivity instance, InitialViewModel initialViewModel) {
    instance.initialViewModel = initialViewModel;
  }

  /**
   * The provider for this field is named eventProvider but yields a PurchaseEventViewModel, the
   * same type SwitchActivity receives as purchaseEvent.
   */
  public static void injectEvent(TabActivity instance, PurchaseEventViewModel event) {
    instance.event = event;
  }

  public static void injectLoginVM(TabActivity instance, LoginViewModel loginVM) {
    instance.loginVM = loginVM;
  }
}
