/*
 * Supplies a PortRecommendViewModel from ViewModelsModule.providerPortRecommendViewModelModule,
 * which needs no input.
 */
package FSM.DI.Module;

import FSM.PortRecommand.PortRecommendViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderPortRecommendViewModelModuleFactory implements Factory<PortRecommendViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderPortRecommendViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public PortRecommendViewModel get() {
    // The module runs again on every get(), so this class keeps no instance of its own.
    return providerPortRecommendViewModelModule(module);
  }

  public static ViewModelsModule_ProviderPortRecommendViewModelModuleFactory create(
      ViewModelsModule module) {
    return new ViewModelsModule_ProviderPortRecommendViewModelModuleFactory(module);
  }

  public static PortRecommendViewModel providerPortRecommendViewModelModule(
      ViewModelsModule instance) {
    // checkNotNullFromProvides turns a null module result into an exception before it reaches any
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providerPortRecommendViewModelModule());
  }
}
