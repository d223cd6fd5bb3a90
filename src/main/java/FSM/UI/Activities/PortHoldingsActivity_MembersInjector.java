/*
 * Gives a PortHoldingsActivity its Android dispatcher and a PortfolioViewModel. The two providers
 * stored at construction are each asked once per injectMembers call. The dispatcher is applied
 * first, through the dagger-android base helper, and the view model second, through injectPortVM.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PortHoldingsActivity_MembersInjector implements MembersInjector<PortHoldingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PortfolioViewModel> portVMProvider;

  /**
   * Stores the providers without calling them; values are fetched only when injectMembers runs.
   */
  public PortHoldingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.portVMProvider = portVMProvider;
  }

  public static MembersInjector<PortHoldingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PortfolioViewModel> portVMProvider) {
    return new PortHoldingsActivity_MembersInjector(androidInjectorProvider, portVMProvider);
  }

  @Override
  public void injectMembers(PortHoldingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Follows the dispatcher step, so if that step throws, portVM keeps whatever value it had
    // before.
    injectPortVM(instance, portVMProvider.get());
  }

  /**
   * A plain assignment with no null check. The activity's portVM field must be non-private for
   * this write to compile.
   */
  public static void injectPortVM(PortHoldingsActivity instance, PortfolioViewModel portVM) {
    instance.portVM = portVM;
  }
}
