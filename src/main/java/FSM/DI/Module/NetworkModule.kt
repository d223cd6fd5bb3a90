/*
 * Builds the HTTP stack in dependency order: interceptor, then OkHttpClient, then Gson converter
 * and Retrofit, then the FBPAPI service proxy; every piece except the proxy is one instance per
 * component.
 */
package FSM.DI.Module

import FSM.CoreManagement.Resource.AppContext
import FSM.DI.App.App
import FSM.FBP.FBPAPI
import FSM.UI.Utility.NetworkConnectionInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Singleton  @Provides
    fun provideNetworkConnectionInterceptor(app: App): NetworkConnectionInterceptor{
        return  NetworkConnectionInterceptor(app)
    }

    @Singleton @Provides
    fun provideOKHttpClient(networkConnectionInterceptor: NetworkConnectionInterceptor): OkHttpClient {
        return  OkHttpClient.Builder()
            .addInterceptor(networkConnectionInterceptor)
            .readTimeout(1200, TimeUnit.SECONDS)
            .connectTimeout(1200, TimeUnit.SECONDS)
            .build()
    }
    @Singleton @Provides
    fun provideGSON(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Singleton @Provides
    fun provideRetrofit(gsonConverterFactory: GsonConverterFactory,okHttpClient: OkHttpClient): Retrofit {
        // Retrofit.Builder throws IllegalArgumentException for a base URL without a trailing
        // slash, so whatever serverUrl returns must keep it.
        return Retrofit.Builder()
            .baseUrl(AppContext.serverUrl("https://backend.example/app/"))
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()
    }

    /**
     * Unscoped: each injection calls retrofit.create and gets a new proxy over the shared
     * Retrofit.
     */
    @Provides
    fun provideFBPApi(retrofit: Retrofit): FBPAPI{
        return retrofit.create(FBPAPI::class.java)
    }

}
