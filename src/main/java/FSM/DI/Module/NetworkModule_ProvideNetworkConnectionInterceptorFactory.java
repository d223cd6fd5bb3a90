/*
 * Supplies a NetworkConnectionInterceptor built by NetworkModule from the App instance, not from a
 * plain Application. The App is taken from the held provider each time get() runs.
 */
package FSM.DI.Module;

import FSM.DI.App.App;
import FSM.UI.Utility.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkConnectionInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final NetworkModule module;

  private final Provider<App> appProvider;

  public NetworkModule_ProvideNetworkConnectionInterceptorFactory(NetworkModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // The App is resolved first and then passed on, so the App provider must be ready before any
    // interceptor is requested.
    return provideNetworkConnectionInterceptor(module, appProvider.get());
  }

  public static NetworkModule_ProvideNetworkConnectionInterceptorFactory create(
      NetworkModule module, Provider<App> appProvider) {
    return new NetworkModule_ProvideNetworkConnectionInterceptorFactory(module, appProvider);
  }

  public static NetworkConnectionInterceptor provideNetworkConnectionInterceptor(
      NetworkModule instance, App app) {
    // checkNotNullFromProvides throws if the module returns null, so a null interceptor never
    // reaches the HTTP client that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectionInterceptor(app));
  }
}
