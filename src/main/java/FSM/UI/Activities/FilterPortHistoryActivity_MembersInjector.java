/*
 * Sets up a FilterPortHistoryActivity for Dagger by assigning the Android injector on its
 * DaggerAppCompatActivity base and a FilterEventViewModel in its filter field. The constructor and
 * create only store the providers. Values are fetched when injectMembers runs, with one get() per
 * provider per call.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FilterEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FilterPortHistoryActivity_MembersInjector implements MembersInjector<FilterPortHistoryActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FilterEventViewModel> filterProvider;

  public FilterPortHistoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FilterEventViewModel> filterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.filterProvider = filterProvider;
  }

  public static MembersInjector<FilterPortHistoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FilterEventViewModel> filterProvider) {
    return new FilterPortHistoryActivity_MembersInjector(androidInjectorProvider, filterProvider);
  }

  @Override
  public void injectMembers(FilterPortHistoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFilter(instance, filterProvider.get());
  }

  /**
   * A direct field write, so filter must stay non-private and in this package. Nothing here checks
   * the argument, so a null is stored as it is.
   */
  public static void injectFilter(FilterPortHistoryActivity instance, FilterEventViewModel filter) {
    instance.filter = filter;
  }
}
