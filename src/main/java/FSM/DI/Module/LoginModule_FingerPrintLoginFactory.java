/*
 * Supplies a FingerprintHandler by passing the Application from the held provider to
 * LoginModule.FingerPrintLogin.
 */
package FSM.DI.Module;

import FSM.UI.Utility.FingerprintHandler;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_FingerPrintLoginFactory implements Factory<FingerprintHandler> {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  public LoginModule_FingerPrintLoginFactory(LoginModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FingerprintHandler get() {
    // Calls the static helper below, so get() and a direct call to FingerPrintLogin run the same
    // null check.
    return FingerPrintLogin(module, applicationProvider.get());
  }

  public static LoginModule_FingerPrintLoginFactory create(LoginModule module,
      Provider<Application> applicationProvider) {
    return new LoginModule_FingerPrintLoginFactory(module, applicationProvider);
  }

  public static FingerprintHandler FingerPrintLogin(LoginModule instance, Application application) {
    // The module's return value passes through checkNotNullFromProvides, which throws on null; a
    // non-null handler is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.FingerPrintLogin(application));
  }
}
