package FSM.CoreManagement.Resource

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rewrites every response so OkHttp caches it for 60 seconds, whatever Cache-Control the server
 * sent.
 */
object CacheInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val maxAge = 60 // read from cache for 60 seconds even if there is internet connection
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .header("Cache-Control", "public, max-age=$maxAge")
            .removeHeader("Pragma")
            .build()
    }
}
