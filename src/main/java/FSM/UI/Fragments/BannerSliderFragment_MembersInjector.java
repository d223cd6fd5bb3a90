/*
 * Gives a BannerSliderFragment its BannerViewModel from a provider kept since construction. No
 * dispatching injector is written, so injecting this fragment touches only bannerViewModel.
 */
package FSM.UI.Fragments;

import FSM.CoreManagement.ViewModels.BannerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerSliderFragment_MembersInjector implements MembersInjector<BannerSliderFragment> {
  private final Provider<BannerViewModel> bannerViewModelProvider;

  public BannerSliderFragment_MembersInjector(
      Provider<BannerViewModel> bannerViewModelProvider) {
    this.bannerViewModelProvider = bannerViewModelProvider;
  }

  public static MembersInjector<BannerSliderFragment> create(
      Provider<BannerViewModel> bannerViewModelProvider) {
    return new BannerSliderFragment_MembersInjector(bannerViewModelProvider);
  }

  /**
   * One provider call per injection; the result is written through injectBannerViewModel.
   */
  @Override
  public void injectMembers(BannerSliderFragment instance) {
    injectBannerViewModel(instance, bannerViewModelProvider.get());
  }

  public static void injectBannerViewModel(BannerSliderFragment instance,
      BannerViewModel bannerViewModel) {
    instance.bannerViewModel = bannerViewModel;
  }
}
