/*
 * Supplies a PortfolioViewModel by calling ViewModelsModule.providerPortfolioViewModelModul, which
 * takes no arguments.
 */
package FSM.DI.Module;

import FSM.CoreManagement.ViewModels.PortfolioViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderPortfolioViewModelModulFactory implements Factory<PortfolioViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderPortfolioViewModelModulFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public PortfolioViewModel get() {
    // Every get() asks the module again, so no portfolio view model is stored here between calls.
    return providerPortfolioViewModelModul(module);
  }

  public static ViewModelsModule_ProviderPortfolioViewModelModulFactory create(
      ViewModelsModule module) {
    return new ViewModelsModule_ProviderPortfolioViewModelModulFactory(module);
  }

  public static PortfolioViewModel providerPortfolioViewModelModul(ViewModelsModule instance) {
    // Throws if the module returns null, so callers always receive a non-null PortfolioViewModel.
    return Preconditions.checkNotNullFromProvides(instance.providerPortfolioViewModelModul());
  }
}
