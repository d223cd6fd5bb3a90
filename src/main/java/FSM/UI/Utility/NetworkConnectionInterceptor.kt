/*
 * OkHttp interceptor that fails a call early with NoConnectivityException when the device reports
 * no connected active network; otherwise it forwards a rebuilt copy of the request down the chain.
 */
package FSM.UI.Utility

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor constructor(private val application: Application) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isOnline) {
            throw NoConnectivityException()
        }

        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }

    val isOnline: Boolean
        get() {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null network info means there is no active network, so it counts as offline.
            return networkInfo != null && networkInfo.isConnected
        }
}
