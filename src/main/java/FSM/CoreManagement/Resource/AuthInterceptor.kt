/*
 * Adds identity headers to each OkHttp request while the device is online, and turns the request
 * into a cache-only read when it is offline, then passes it down the chain. It reads MMFManager's
 * UUID and PortfolioManager's sign-in result on every call, so both must be set up before the
 * first request.
 */
package FSM.CoreManagement.Resource

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object AuthInterceptor : Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val UUID = MMFManager.getInstance(MMFManager.context!!).getUUID()
        val token = UUID + "TOKEN_SUFFIX_PLACEHOLDER"
        var ticket = ""
        var userType = ""
        // Ticket and user type are sent only when a sign-in result exists and its message is
        // empty; otherwise both headers carry empty values.
        if (PortfolioManager.instance!!.signinDataModel != null && PortfolioManager.instance!!.signinDataModel!!.message == ""){
            ticket = PortfolioManager.instance!!.signinDataModel!!.ticket!!
            userType = PortfolioManager.instance!!.signinDataModel!!.userType!!
        }

        val request = chain.request()

        val newRequest: Request = if (PortfolioManager.isConnected()) {
            request.newBuilder()
                .header("Cache-Control", "public, max-age=5")
                .addHeader("X-FSM-TOKEN", token)
                .addHeader("X-FSM-Ticket", ticket)
                .addHeader("X-FSM-UserType", userType)
                .removeHeader("Pragma")
                .build()
        } else {
            // Offline: serve only from cache, accepting entries up to a week old
            request.newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=604800")
                .build()
        }

        return chain.proceed(newRequest)
    }
}
