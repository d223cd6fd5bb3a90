/*
 * Supplies a LoginViewModel from ViewModelsModule.providerLoginViewModelModule, a method with no
 * arguments.
 */
package FSM.DI.Module;

import FSM.CoreManagement.ViewModels.LoginViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelsModule_ProviderLoginViewModelModuleFactory implements Factory<LoginViewModel> {
  private final ViewModelsModule module;

  public ViewModelsModule_ProviderLoginViewModelModuleFactory(ViewModelsModule module) {
    this.module = module;
  }

  @Override
  public LoginViewModel get() {
    // Delegates to the static helper, so the module is asked again on each call.
    return providerLoginViewModelModule(module);
  }

  public static ViewModelsModule_ProviderLoginViewModelModuleFactory create(ViewModelsModule module) {
    return new ViewModelsModule_ProviderLoginViewModelModuleFactory(module);
  }

  public static LoginViewModel providerLoginViewModelModule(ViewModelsModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a null LoginViewModel is
    // never returned.
    return Preconditions.checkNotNullFromProvides(instance.providerLoginViewModelModule());
  }
}
