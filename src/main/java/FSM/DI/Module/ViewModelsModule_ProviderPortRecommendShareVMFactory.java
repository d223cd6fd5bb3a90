/*
 * Supplies a PortRecommendShareVM by calling ViewModelsModule.providerPortRecommendShareVM, which
 * takes no input.
 */
package FSM.DI.Module;

import FSM.PortRecommand.PortRecommendShareVM;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderPortRecommendShareVMFactory implements Factory<PortRecommendShareVM> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderPortRecommendShareVMFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public PortRecommendShareVM get() {
    // Each call reaches the module again, so any sharing of one instance must come from the module
    // itself.
    return providerPortRecommendShareVM(module);
  }

  public static ViewModelsModule_ProviderPortRecommendShareVMFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProviderPortRecommendShareVMFactory(module);
  }

  public static PortRecommendShareVM providerPortRecommendShareVM(ViewModelsModule instance) {
    // Throws on a null module result, so no null PortRecommendShareVM is handed out.
    return Preconditions.checkNotNullFromProvides(instance.providerPortRecommendShareVM());
  }
}
