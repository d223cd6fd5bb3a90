/*
 * Supplies a FundPlanRecommendViewModel by calling
 * ViewModelsModule.providerFundPlanRecommendViewModelModule, which needs no input.
 */
package FSM.DI.Module;

import FSM.PortRecommand.FundPlanRecommendViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderFundPlanRecommendViewModelModuleFactory implements Factory<FundPlanRecommendViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderFundPlanRecommendViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public FundPlanRecommendViewModel get() {
    // Repeats the module call on every get(), so whether callers share one view model is decided
    // by the module, not by this class.
    return providerFundPlanRecommendViewModelModule(module);
  }

  public static ViewModelsModule_ProviderFundPlanRecommendViewModelModuleFactory create(
      ViewModelsModule module) {
    return new ViewModelsModule_ProviderFundPlanRecommendViewModelModuleFactory(module);
  }

  public static FundPlanRecommendViewModel providerFundPlanRecommendViewModelModule(
      ViewModelsModule instance) {
    // A null from the module raises an exception here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providerFundPlanRecommendViewModelModule());
  }
}
