package FSM.Repositories.APIservice

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.SigninResultModel
import FSM.UI.Interface.IReturnSigninResponse
import FSM.UI.Utility.PortfolioException

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Sign-in and ticket verification on PortfolioManager's paths, sent with its shared OkHttp client;
 * no Retrofit interface declares them. The caller is answered on the main thread.
 */
class LoginRepository {
    private val BASE_URL = AppContext.serverUrl("https://mobileweb.example/app/")
    private val mainHandler = Handler(Looper.getMainLooper())

    // Page about the broker's own app, shown when that app is not installed
    val poemsUrl: String
        get() = BASE_URL + PortfolioManager.POEMS_INFO_URL

    /**
     * GET SIGNIN_URL with Basic authorization of user and password.
     */
    fun getUserLogin(context: Context, user: String?, password: String?, ires: IReturnSigninResponse) {
        try {
            val request = Request.Builder()
                .url(BASE_URL + PortfolioManager.SIGNIN_URL)
                .header("Authorization", PortfolioManager.getInstance()!!.getBase64Auth(user ?: "", password ?: ""))
                .build()
            send(request, ires)
        } catch (e: Exception) {
            PortfolioException.showError(context, e)
        }
    }

    /**
     * GET VERIFY_URL?username=&userType=&ticket= for a ticket handed over by another app.
     */
    fun getVerify(context: Context, user: String?, userType: String, ticket: String, ires: IReturnSigninResponse) {
        try {
            val url = HttpUrl.parse(BASE_URL + PortfolioManager.VERIFY_URL)!!.newBuilder()
                .addQueryParameter("username", user ?: "")
                .addQueryParameter("userType", userType)
                .addQueryParameter("ticket", ticket)
                .build()
            send(Request.Builder().url(url).build(), ires)
        } catch (e: Exception) {
            PortfolioException.showError(context, e)
        }
    }

    /**
     * A 2xx body is read as SigninResultModel; otherwise OnFailed gets the body text or the status
     * code.
     */
    private fun send(request: Request, ires: IReturnSigninResponse) {
        PortfolioManager.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string() ?: ""
                val result = try {
                    if (response.isSuccessful) Gson().fromJson(text, SigninResultModel::class.java) else null
                } catch (e: Exception) {
                    null
                }
                mainHandler.post {
                    if (result != null) ires.OnSuccess(result)
                    else ires.OnFailed(if (text.isBlank()) response.code().toString() else text)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { ires.OnFailed(e.message.toString()) }
            }
        })
    }

    companion object {
        private var loginRepository: LoginRepository? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): LoginRepository {
            if (loginRepository == null) {
                loginRepository = LoginRepository()
            }
            return loginRepository!!
        }
    }
}
