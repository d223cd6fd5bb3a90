/*
 * Sets the dependencies of a RankingFragment. injectMembers asks each of its three stored
 * providers for a value and writes it into the fragment: the Android injector first, then
 * fundViewModel, then event. The static per-field setters do the writing and can also be called
 * directly.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RankingFragment_MembersInjector implements MembersInjector<RankingFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  private final Provider<PurchaseEventViewModel> eventProvider;

  public RankingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> eventProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Same as calling the constructor; arguments are matched by position. Swapping the two view
   * model providers fails to compile only because their types differ.
   */
  public static MembersInjector<RankingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider,
      Provider<PurchaseEventViewModel> eventProvider) {
    return new RankingFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider, eventProvider);
  }

  /**
   * A provider that throws stops the sequence and leaves the fields already written in place.
   */
  @Override
  public void injectMembers(RankingFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
    injectEvent(instance, eventProvider.get());
  }

  /**
   * Plain field assignment: a null argument is stored as given, and the field cannot be private in
   * RankingFragment.
   */
  public static void injectFundViewModel(RankingFragment instance, FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }

  public static void injectEvent(RankingFragment instance, PurchaseEventViewModel event) {
    instance.event = event;
  }
}
