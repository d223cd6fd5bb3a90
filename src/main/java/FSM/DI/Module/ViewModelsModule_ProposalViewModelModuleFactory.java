/*
 * Supplies a ProposalViewModel from ViewModelsModule.ProposalViewModelModule, which needs no
 * input.
 */
package FSM.DI.Module;

import FSM.CoreManagement.ViewModels.ProposalViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProposalViewModelModuleFactory implements Factory<ProposalViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProposalViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public ProposalViewModel get() {
    // Delegates to the static helper, so direct callers of ProposalViewModelModule and get() share
    // the same null check.
    return ProposalViewModelModule(module);
  }

  public static ViewModelsModule_ProposalViewModelModuleFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProposalViewModelModuleFactory(module);
  }

  public static ProposalViewModel ProposalViewModelModule(ViewModelsModule instance) {
    // A null from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.ProposalViewModelModule());
  }
}
