/*
 * Supplies a FilterEventViewModel by calling ViewModelsModule.FilterEventViewModul, which takes no
 * arguments.
 */
package FSM.DI.Module;

import FSM.CoreManagement.ViewModels.FilterEventViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_FilterEventViewModulFactory implements Factory<FilterEventViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_FilterEventViewModulFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public FilterEventViewModel get() {
    // The module is called again on every get(), so reuse of one view model depends on the module
    // or on a caller that caches the result.
    return FilterEventViewModul(module);
  }

  public static ViewModelsModule_FilterEventViewModulFactory create(ViewModelsModule module) {
    return new ViewModelsModule_FilterEventViewModulFactory(module);
  }

  public static FilterEventViewModel FilterEventViewModul(ViewModelsModule instance) {
    // Throws when the module returns null, so no null view model is handed out.
    return Preconditions.checkNotNullFromProvides(instance.FilterEventViewModul());
  }
}
