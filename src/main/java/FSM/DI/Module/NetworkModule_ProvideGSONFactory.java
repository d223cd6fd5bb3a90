/*
 * Supplies a GsonConverterFactory from NetworkModule.provideGSON, which needs no other input than
 * the module itself.
 */
package FSM.DI.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGSONFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideGSONFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // Each call asks the module again; no converter is kept in this class.
    return provideGSON(module);
  }

  public static NetworkModule_ProvideGSONFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGSONFactory(module);
  }

  public static GsonConverterFactory provideGSON(NetworkModule instance) {
    // A null converter from the module triggers an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideGSON());
  }
}
