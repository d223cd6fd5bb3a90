/*
 * Shows a web page in a WebView, with JavaScript and cookies enabled, and lets scripts on that
 * page close the screen. The URL comes from the launching intent. Links load inside the same view.
 * The back key first steps back through the page history. Once the history is empty, a dialog asks
 * the user to confirm before the activity finishes. A page script closes the screen by calling
 * sendToNative with a JSON message whose eventaction is 2.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.pst.fundsupermart.R
import org.json.JSONException
import org.json.JSONObject

class JSWebViewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jsweb_view)


        // The launcher must supply this extra, because loadUrl below asserts that it is non-null.
        var urlStr = intent.getStringExtra(AppContext.ARG_URL)

        CookieManager.getInstance().setAcceptCookie(true)

        var webView = findViewById<WebView>(R.id.wbkycweb)
        webView.setWebChromeClient(WebChromeClient())
        var webSettings = webView.getSettings()
        webSettings.javaScriptEnabled = true
        // This exposes KycJsInterface.sendToNative to page scripts under the given name, so it
        // only works with JavaScript enabled on the line above.
        webView.addJavascriptInterface(KycJsInterface(this), "iOS")

        webView.loadUrl(urlStr!!)
        webView.requestFocusFromTouch()

        // Back key navigates inside the web page history when possible
        webView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only key-down is acted on, so one press of back steps back one page and not two
                // (once on down and again on up).
                if (event!!.action === KeyEvent.ACTION_DOWN) {
                    val webView = v as WebView
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            if (webView.canGoBack()) {
                                webView.goBack()
                                return true
                            }
                        }
                    }
                }
                // Returning false lets the back key fall through to onBackPressed, which shows the
                // close confirmation.
                return false
            }
        })

        webView.webViewClient = object : android.webkit.WebViewClient() {
            var progressDialog: ProgressDialog? = null

            // Returning true after loading the URL here keeps navigation inside this WebView.
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: kotlin.String): Boolean {
                view.loadUrl(url)
                return true
            }
        }


    }

    /**
     * The dialog cannot be dismissed by tapping outside it, and only Yes finishes the activity;
     * super is not called.
     */
    override fun onBackPressed() {

        AlertDialog.Builder(this)
            .setTitle("Would you like to close?")
            .setMessage("If you close before you complete. your draft on current page will be discarded")
            .setCancelable(false)
            .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, whichButton ->
                finish()

            })
            .setNegativeButton("No", null)
            .show()
    }

    class KycJsInterface(private val context: Activity) {

        @JavascriptInterface
        @Throws(JSONException::class)
        fun sendToNative(objt: Any?, retmsg: String?) {
            // For example, {"msg":{"eventaction":2}} closes the activity and any other number is
            // ignored; a missing msg or eventaction throws JSONException.
            var jObj = JSONObject(retmsg)
            var jsonMsgObj = jObj.getJSONObject("msg")
            var eventaction = jsonMsgObj.getInt("eventaction")

            if (eventaction == 2) {
                context.finish()
            }

        }
    }
}
