/*
 * Fills a FundActivity's injected members from three stored providers. Each injectMembers call
 * resolves them in a fixed order: the Android injector through the DaggerAppCompatActivity helper,
 * then the FundViewModel, then the PurchaseEventViewModel. Each value is written straight into its
 * matching field.
 */
package FSM.UI.Activities;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FundActivity_MembersInjector implements MembersInjector<FundActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  /**
   * Supplies the value for the activity's field named event, which holds a PurchaseEventViewModel.
   */
  private final Provider<PurchaseEventViewModel> eventProvider;

  public FundActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> eventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.eventProvider = eventProvider;
  }

  public static MembersInjector<FundActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> eventProvider) {
    return new FundActivity_MembersInjector(androidInjectorProvider, fundViewModelProvider, eventProvider);
  }

  @Override
  public void injectMembers(FundActivity instance) {
    // The base-class member is set first, so supertype state is in place before this activity's
    // own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectEvent(instance, eventProvider.get());
  }

  public static void injectFundViewModel(FundActivity instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  /**
   * Static and public, so the field can be set without going through the providers.
   */
  public static void injectEvent(FundActivity instance, PurchaseEventViewModel event) {
    instance.event = event;
  }
}
