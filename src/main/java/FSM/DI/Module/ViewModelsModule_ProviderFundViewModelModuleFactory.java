/*
 * Supplies a FundViewModel from ViewModelsModule.providerFundViewModelModule, a method with no
 * arguments.
 */
package FSM.DI.Module;

import FSM.CoreManagement.ViewModels.FundViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderFundViewModelModuleFactory implements Factory<FundViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderFundViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public FundViewModel get() {
    // The module is invoked each time, and no result is kept between calls.
    return providerFundViewModelModule(module);
  }

  public static ViewModelsModule_ProviderFundViewModelModuleFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProviderFundViewModelModuleFactory(module);
  }

  public static FundViewModel providerFundViewModelModule(ViewModelsModule instance) {
    // checkNotNullFromProvides throws on null, so a returned FundViewModel is always non-null.
    return Preconditions.checkNotNullFromProvides(instance.providerFundViewModelModule());
  }
}
