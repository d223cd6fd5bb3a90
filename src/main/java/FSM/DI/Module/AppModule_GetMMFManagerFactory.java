/*
 * Supplies an MMFManager by calling AppModule.getMMFManager with the Application taken from the
 * held provider.
 */
package FSM.DI.Module;

import FSM.CoreManagement.Resource.MMFManager;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_GetMMFManagerFactory implements Factory<MMFManager> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_GetMMFManagerFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MMFManager get() {
    // The Application is fetched on every call before the module builds the manager, so no result
    // is kept between calls.
    return getMMFManager(module, contextProvider.get());
  }

  public static AppModule_GetMMFManagerFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_GetMMFManagerFactory(module, contextProvider);
  }

  public static MMFManager getMMFManager(AppModule instance, Application context) {
    // checkNotNullFromProvides throws if the module returns null, so get() never hands out a null
    // MMFManager.
    return Preconditions.checkNotNullFromProvides(instance.getMMFManager(context));
  }
}
