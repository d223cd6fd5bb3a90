package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext
import FSM.UI.Fragments.DismissDialogListener
import FSM.UI.Utility.ViewHelper.Companion.OnAcceptDeclineListener

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.Toast

import com.pst.fundsupermart.R

import java.io.File
import java.io.IOException
import java.net.URL

// The Close button of each web dialog only dismisses it.
typealias DialogWebViewCloseListener = DismissDialogListener
typealias AlertWebViewCloseListener = DismissDialogListener
typealias LtfrmfCloseListener = DismissDialogListener
typealias TwoFaCloseListener = DismissDialogListener
typealias LoginPcCloseListener = DismissDialogListener

// The warning pages keep the links they follow in their own view.
typealias AlertWebViewClient = TouWebViewClient
typealias LtfrmfWebViewClient = TouWebViewClient
typealias RiskLevelWebViewClient = TouWebViewClient
typealias RiskForexWebViewClient = TouWebViewClient

typealias RiskLevelAcceptListener = AcceptListener
typealias RiskLevelDeclineListener = DeclineListener
typealias RiskForexAcceptListener = AcceptListener
typealias RiskForexDeclineListener = DeclineListener

/**
 * Downloads the PDF at url into the app's cache, then closes the progress dialog and opens the
 * file in a PDF viewer; a failed download shows a toast instead.
 */
class OpenPdfDownloadTask(private val url: URL, private val context: Context, private val progress: ProgressDialog) :
    AsyncTask<Void, Void, File?>() {

    override fun doInBackground(vararg params: Void?): File? {
        val file = File(context.externalCacheDir ?: context.cacheDir, File(url.path).name)
        return try {
            ViewHelper.downloadFile(url, file.path)
            file
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    override fun onPostExecute(file: File?) {
        progress.dismiss()
        if (file == null) {
            Toast.makeText(context, R.string.error_connect_server, Toast.LENGTH_LONG).show()
            return
        }
        try {
            ViewHelper.openPdfIntent(file, context)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}

/**
 * Loads every link the page follows in the same WebView.
 */
class TouWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}

/**
 * Loads web links in the dialog's own WebView; any other scheme (tel:, mailto:, ...) is handed to
 * the app that handles it.
 */
class SetupWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (URLUtil.isNetworkUrl(url)) {
            view.loadUrl(url)
        } else {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        }
        return true
    }
}

/**
 * Back goes to the previous page of the WebView while it has one; otherwise the key is left to
 * the dialog.
 */
object SetupWebViewKeyListener : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val webView = v as WebView
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (event.action == KeyEvent.ACTION_UP) {
                webView.goBack()
            }
            return true
        }
        return false
    }
}

/**
 * Accept button: tells the listener, if any, that the user accepted.
 */
class AcceptListener(private val listener: OnAcceptDeclineListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener?.OnAccept(dialog)
    }
}

/**
 * Decline button: tells the listener, if any, that the user declined.
 */
class DeclineListener(private val listener: OnAcceptDeclineListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener?.OnDecline(dialog)
    }
}

/**
 * Close button of the signed-in user's web page dialog: dismisses it.
 */
class JsDialogWebViewListener(activity: Activity, username: String?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * Close button of the bill payment dialog: dismisses it.
 */
class BillPaymentDialogListener(activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * When the image chooser closes, opens the camera or the gallery as picked; closed without a pick,
 * it answers the page's pending file request with no file so the page can ask again.
 */
class ChooserDismissListener(private val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (ViewHelper.browseAmenmentImgFile) {
            AppContext.BROWSE_CAMERA -> ViewHelper.takeCamera(activity)
            AppContext.BROWSE_GALLERY -> ViewHelper.takeGallery(activity)
            else -> {
                ViewHelper.mUploadMessageAboveL?.onReceiveValue(arrayOf())
                ViewHelper.mUploadMessageAboveL = null
            }
        }
    }
}

/**
 * "Do not show this again" of the LTF/RMF buy history warning: keeps the box's state.
 */
class BuyHistoryCheckedListener(private val prefs: SharedPreferences) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        prefs.edit().putBoolean(AppContext.PREF_KEY_HIDE_LTF_RMF_BUY_HISTORY_WARNING, isChecked).apply()
    }
}

/**
 * "Do not show this again" of the edit FBP warning: keeps the box's state.
 */
class EditFbpCheckedListener(private val prefs: SharedPreferences) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        prefs.edit().putBoolean(AppContext.PREF_KEY_HIDE_EDIT_FBP_WARNING, isChecked).apply()
    }
}

/**
 * "Do not show this again" of the FBP date warning: keeps the box's state.
 */
class FbpDateCheckedListener(private val prefs: SharedPreferences) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        prefs.edit().putBoolean(AppContext.PREF_KEY_HIDE_FBP_DATE_WARNING, isChecked).apply()
    }
}
