/*
 * Supplies an OkHttpClient by passing a NetworkConnectionInterceptor from the held provider to
 * NetworkModule.provideOKHttpClient. The interceptor provider given to create can be the
 * interceptor factory above, since it implements Factory and so Provider. That makes a chain: App,
 * then the interceptor, then the client.
 */
package FSM.DI.Module;

import FSM.UI.Utility.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOKHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider;

  public NetworkModule_ProvideOKHttpClientFactory(NetworkModule module,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    this.module = module;
    this.networkConnectionInterceptorProvider = networkConnectionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every get() asks the interceptor provider first, then builds a client around the result, so
    // each client gets whatever interceptor the provider returns at that moment.
    return provideOKHttpClient(module, networkConnectionInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOKHttpClientFactory create(NetworkModule module,
      Provider<NetworkConnectionInterceptor> networkConnectionInterceptorProvider) {
    return new NetworkModule_ProvideOKHttpClientFactory(module, networkConnectionInterceptorProvider);
  }

  public static OkHttpClient provideOKHttpClient(NetworkModule instance,
      NetworkConnectionInterceptor networkConnectionInterceptor) {
    // A null client from the module is rejected with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideOKHttpClient(networkConnectionInterceptor));
  }
}
