/*
 * Hands a PmoneyHistoryActivity its Android dispatcher and a PmoneyViewModel. The two providers
 * kept from construction are each asked once per injectMembers call. The dispatcher is set first,
 * through the dagger-android base helper, and the view model second, through injectPmoney.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.PmoneyViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PmoneyHistoryActivity_MembersInjector implements MembersInjector<PmoneyHistoryActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PmoneyViewModel> pmoneyProvider;

  /**
   * Keeps the providers unused until injection, so building this object creates no dependencies.
   */
  public PmoneyHistoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.pmoneyProvider = pmoneyProvider;
  }

  public static MembersInjector<PmoneyHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PmoneyViewModel> pmoneyProvider) {
    return new PmoneyHistoryActivity_MembersInjector(androidInjectorProvider, pmoneyProvider);
  }

  @Override
  public void injectMembers(PmoneyHistoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs only after the dispatcher step returns; a failure there leaves pmoney unset.
    injectPmoney(instance, pmoneyProvider.get());
  }

  /**
   * A direct write to the activity's pmoney field, which must therefore be reachable from this
   * package.
   */
  public static void injectPmoney(PmoneyHistoryActivity instance, PmoneyViewModel pmoney) {
    instance.pmoney = pmoney;
  }
}
