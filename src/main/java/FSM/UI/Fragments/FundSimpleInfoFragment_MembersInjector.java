/*
 * Sets the base-class android injector and the fundViewModel field of a FundSimpleInfoFragment,
 * using two providers captured when the injector is built. injectMembers reads the providers in
 * that order and assigns their results without checks.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FundSimpleInfoFragment_MembersInjector
    implements MembersInjector<FundSimpleInfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FundViewModel> fundViewModelProvider;

  public FundSimpleInfoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fundViewModelProvider = fundViewModelProvider;
  }

  public static MembersInjector<FundSimpleInfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FundViewModel> fundViewModelProvider) {
    return new FundSimpleInfoFragment_MembersInjector(androidInjectorProvider, fundViewModelProvider);
  }

  /**
   * Nothing is cached between calls. Every injection pulls fresh results from the providers, and
   * any null they return is stored unchanged.
   */
  @Override
  public void injectMembers(FundSimpleInfoFragment instance) {
    dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFundViewModel(instance, fundViewModelProvider.get());
  }

  /**
   * Single field assignment, so the fragment field must be reachable from this package. It can
   * also be called by itself, without providers.
   */
  public static void injectFundViewModel(FundSimpleInfoFragment instance,
      FundViewModel fundViewModel) {
    instance.fundViewModel = fundViewModel;
  }
}
