/*
 * Supplies the FBPAPI interface by handing a Retrofit instance from the held provider to
 * NetworkModule.provideFBPApi.
 */
package FSM.DI.Module;

import FSM.FBP.FBPAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideFBPApiFactory implements Factory<FBPAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFBPApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FBPAPI get() {
    // The Retrofit instance is obtained when get() runs, so its provider must already be able to
    // supply one at that point.
    return provideFBPApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideFBPApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFBPApiFactory(module, retrofitProvider);
  }

  public static FBPAPI provideFBPApi(NetworkModule instance, Retrofit retrofit) {
    // Throws instead of returning null when the module fails to produce an FBPAPI.
    return Preconditions.checkNotNullFromProvides(instance.provideFBPApi(retrofit));
  }
}
