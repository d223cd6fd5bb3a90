/*
 * Supplies SharedPreferences by passing the Application from the held provider to
 * AppModule.providerSharedPreference.
 */
package FSM.DI.Module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProviderSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProviderSharedPreferenceFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // Both the Application lookup and the module call repeat on each get(); any reuse of the same
    // preferences object depends on the module method, not on this class.
    return providerSharedPreference(module, appProvider.get());
  }

  public static AppModule_ProviderSharedPreferenceFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProviderSharedPreferenceFactory(module, appProvider);
  }

  public static SharedPreferences providerSharedPreference(AppModule instance, Application app) {
    // A null from the module method raises an exception here instead of reaching the code that
    // asked for the preferences.
    return Preconditions.checkNotNullFromProvides(instance.providerSharedPreference(app));
  }
}
