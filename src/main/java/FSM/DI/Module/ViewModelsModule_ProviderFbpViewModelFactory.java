/*
 * Supplies an FBPViewModel from ViewModelsModule.providerFbpViewModel, which needs no input.
 */
package FSM.DI.Module;

import FSM.FBP.FBPViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderFbpViewModelFactory implements Factory<FBPViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderFbpViewModelFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public FBPViewModel get() {
    // Each get() repeats the module call, so no instance is cached here.
    return providerFbpViewModel(module);
  }

  public static ViewModelsModule_ProviderFbpViewModelFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProviderFbpViewModelFactory(module);
  }

  public static FBPViewModel providerFbpViewModel(ViewModelsModule instance) {
    // Throws if the module yields null instead of a view model.
    return Preconditions.checkNotNullFromProvides(instance.providerFbpViewModel());
  }
}
