/*
 * Supplies an InitialViewModel by calling ViewModelsModule.providerInitialViewModelModule, which
 * needs no input.
 */
package FSM.DI.Module;

import FSM.Splash.InitialViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderInitialViewModelModuleFactory implements Factory<InitialViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderInitialViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public InitialViewModel get() {
    // Every get() reaches the module again; nothing is held here between calls.
    return providerInitialViewModelModule(module);
  }

  public static ViewModelsModule_ProviderInitialViewModelModuleFactory create(
      ViewModelsModule module) {
    return new ViewModelsModule_ProviderInitialViewModelModuleFactory(module);
  }

  public static InitialViewModel providerInitialViewModelModule(ViewModelsModule instance) {
    // A null result from the module throws here, so callers never receive a null InitialViewModel.
    return Preconditions.checkNotNullFromProvides(instance.providerInitialViewModelModule());
  }
}
