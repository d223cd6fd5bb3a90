/*
 * Supplies a BannerViewModel by calling ViewModelsModule.providerBannerViewModelModule, which
 * takes no arguments.
 */
package FSM.DI.Module;

import FSM.CoreManagement.ViewModels.BannerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderBannerViewModelModuleFactory implements Factory<BannerViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderBannerViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public BannerViewModel get() {
    // Asks the module anew on each call; nothing is stored between calls.
    return providerBannerViewModelModule(module);
  }

  public static ViewModelsModule_ProviderBannerViewModelModuleFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProviderBannerViewModelModuleFactory(module);
  }

  public static BannerViewModel providerBannerViewModelModule(ViewModelsModule instance) {
    // checkNotNullFromProvides throws on a null result, so the returned BannerViewModel is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providerBannerViewModelModule());
  }
}
