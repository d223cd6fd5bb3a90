/*
 * Fills the injected fields of a CategoryActivity for Dagger from two providers, taking one value
 * from each on every injectMembers call and writing it into the activity. The Android injector
 * goes in through the DaggerAppCompatActivity helper, so CategoryActivity must extend that class.
 * The FundViewModel is assigned straight to its field.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public CategoryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<CategoryActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new CategoryActivity_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  @Override
  public void injectMembers(CategoryActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Runs after the base-class member, so supertype state is in place before this activity's own
    // field is set. This matches the order Dagger uses for class hierarchies.
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  public static void injectFundViewModel(CategoryActivity instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
