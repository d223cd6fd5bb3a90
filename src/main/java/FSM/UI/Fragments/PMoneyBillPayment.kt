/*
 * Opens the deposit page named in the app settings inside a WebView by POSTing the base64
 * parameters built by PortfolioManager, then sets up the view. Page script can reach a
 * BillPaymentJsInterface bound to the host activity through the name "iOS". A custom WebViewClient
 * keeps http and https links on the deposit host inside the view and hands every other URL to an
 * external activity. Any SSL error shows a dialog and cancels the load.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Utility.ViewHelper

import android.app.AlertDialog
import android.app.Fragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pst.fundsupermart.R

import kotlinx.android.synthetic.main.pmoney_bill_payment.*

class PMoneyBillPayment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pmoney_bill_payment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LoadUI()
    }

    fun LoadUI(){
        val portfolioManager: PortfolioManager = PortfolioManager.getInstance()!!
        val postData = portfolioManager.initialWebviewBase64Param()
        val app = portfolioManager.getAppSettings()
        val depositPath = app?.depositUrl

        // Both the deposit URL and the post data must be non-null, or !! throws before anything
        // loads.
        wvBillPayment.postUrl(depositPath!!, postData!!)
        wvBillPayment.settings.textSize = WebSettings.TextSize.NORMAL
        wvBillPayment.getSettings().setJavaScriptEnabled(true)
        wvBillPayment.clearHistory()
        wvBillPayment.clearFormData()
        // History, form data and cache are cleared, including files on disk because of the true
        // argument.
        wvBillPayment.clearCache(true)
        wvBillPayment.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        wvBillPayment.setBackgroundColor(Color.TRANSPARENT)
        wvBillPayment.addJavascriptInterface(ViewHelper.Companion.BillPaymentJsInterface(this.activity), "iOS")
        wvBillPayment.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        wvBillPayment.setWebViewClient(object : WebViewClient() {
            // Every URL is handled here, so WebView never follows a link on its own.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Only the deposit page's own site stays in this view, which carries the app's bridge.
                if ((url.startsWith("http:") || url.startsWith("https:")) && Uri.parse(url).host == Uri.parse(depositPath).host) {
                    view.loadUrl(url)
                } else {
                    // Other schemes or hosts go to whatever app handles ACTION_VIEW; if none
                    // exists, the exception is swallowed and the tap does nothing.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                val builder = AlertDialog.Builder(activity)
                var message = "SSL Certificate."
                // Codes not listed keep the generic "SSL Certificate." text.
                when (error.primaryError) {
                    SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                    SslError.SSL_EXPIRED -> message = "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                    SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
                }
                message += " The page cannot be loaded."
                builder.setTitle("SSL Certificate")
                builder.setMessage(message)
                // Both buttons call cancel, so a page with a certificate error is never loaded.
                builder.setPositiveButton("OK") { dialog, which -> handler.cancel() }
                builder.setNegativeButton("cancel") { dialog, which -> handler.cancel() }
                val dialog = builder.create()
                dialog.show()
            }
        })
    }
}
