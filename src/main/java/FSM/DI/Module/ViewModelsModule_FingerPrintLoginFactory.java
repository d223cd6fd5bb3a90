/*
 * Supplies a FingerprintHandler the same way as the LoginModule factory, but through
 * ViewModelsModule.FingerPrintLogin, using the Application from the held provider.
 */
package FSM.DI.Module;

import FSM.UI.Utility.FingerprintHandler;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_FingerPrintLoginFactory implements Factory<FingerprintHandler> {
  private final ViewModelsModule module;

  private final Provider<Application> applicationProvider;

  public ViewModelsModule_FingerPrintLoginFactory(ViewModelsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FingerprintHandler get() {
    // The Application is pulled from its provider before the module call, on every get().
    return FingerPrintLogin(module, applicationProvider.get());
  }

  public static ViewModelsModule_FingerPrintLoginFactory create(ViewModelsModule module,
      Provider<Application> applicationProvider) {
    return new ViewModelsModule_FingerPrintLoginFactory(module, applicationProvider);
  }

  public static FingerprintHandler FingerPrintLogin(ViewModelsModule instance,
      Application application) {
    // checkNotNullFromProvides turns a null result from the module into an exception, so callers
    // can use the returned handler without a null check.
    return Preconditions.checkNotNullFromProvides(instance.FingerPrintLogin(application));
  }
}
