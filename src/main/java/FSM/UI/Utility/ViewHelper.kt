/*
 * Provides shared UI helpers as static companion members: web-view dialogs for bundled asset
 * pages, accept/decline prompts and script-bridged flows, PDF download and opening, a
 * camera-or-gallery chooser that feeds files back to a web page's file input, and warning dialogs
 * with a "do not show again" box. setupWebView records the hosting activity in webviewActivty.
 * showChooserImage later uses that activity to open the chooser. takeCamera stores the photo URI,
 * which onActivityResultAboveL returns through mUploadMessageAboveL before clearing it. The
 * script-bridged dialogs register a nested interface class under the name "iOS", and the page
 * calls its sendToNative with a JSON string.
 */
package FSM.UI.Utility

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.BillPaymentSendtoNativeModel
import FSM.Data.Model.ChooserItemModel
import FSM.More.Activitys.MoreMenuActivity
import FSM.UI.Activities.WebViewActivity
import FSM.UI.Activities.response2FAAction
import FSM.UI.Adapters.ChooserAdapter
import FSM.UI.Interface.IReturnChoosedLoginWith

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.pst.fundsupermart.R

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Ref
import org.apache.http.util.EncodingUtils
import org.json.JSONException
import org.json.JSONObject

class ViewHelper {
    companion object {
        /**
         * Content URI of the photo file handed to the camera app; onActivityResultAboveL returns
         * it when the camera result comes back without an intent.
         */
        var outputCameraPath: Uri? = null
        /**
         * Absolute file path of that same photo file, set by createImageFile.
         */
        var mCurrentPhotoPath: String? = null

        var mUploadMessage: ValueCallback<Uri>? = null
        /**
         * Pending callback from a web page's file input; it must be set before the camera or
         * gallery result arrives, since a null value makes onActivityResultAboveL drop the result.
         */
        var mUploadMessageAboveL: ValueCallback<Array<Uri>>? = null
        var FILECHOOSER_RESULTCODE = 1
        /**
         * Set by every setupWebView call, so it always holds the activity of the most recent web
         * view; reading it before the first call throws UninitializedPropertyAccessException.
         */
        lateinit var webviewActivty: Activity
        /**
         * Records what the image chooser last picked; it is reset to BROWSE_FILE_NO_ACCTION once
         * the camera or gallery flow starts, so a stale choice is not acted on twice.
         */
        var browseAmenmentImgFile = AppContext.BROWSE_FILE_NO_ACCTION
            private set
        var chooserDialog: Dialog? = null
        /**
         * Chooser rows in display order (camera first, then gallery), built once in init and
         * shared by every chooser dialog.
         */
        var listOfAmenmentBrows: ArrayList<ChooserItemModel>
        /**
         * Request code passed with the runtime camera permission request; the activity's
         * permission callback receives this value.
         */
        private var PERMISSION_REQUEST_CODE = 200
        var outputImgPath: Uri? = null
        var NEXT_TRADE_TX: Int = 0
        var NEXT_TRADE_FUND_CODE: String? = null

        init {
            // Runs once when the companion object is first touched, so every chooser dialog reuses
            // the same two-item list.
            listOfAmenmentBrows = createAmenmentOptionChooser()
            PERMISSION_REQUEST_CODE = 200
        }

        fun clearStatusAmenmentImgBrowse() {
            browseAmenmentImgFile = AppContext.BROWSE_FILE_NO_ACCTION
        }

        /**
         * Records the option picked in the image chooser (BROWSE_CAMERA, BROWSE_GALLERY) or the
         * camera permission outcome; ChooserDismissListener acts on it when the chooser closes.
         */
        fun setBrowseAmenmentImgFile(status: Int) {
            browseAmenmentImgFile = status
        }

        fun openPDF(context: Context, url: URL) {
            // Delegates with showInDetailPane set to false.
            openPDF(context, url, false)
        }

        fun openPDF(context: Context, url: URL, showInDetailPane: Boolean) {
            // The progress dialog is shown before the download task starts and is passed into the
            // task, so closing it is left to the task.
            val progress = ProgressDialog(context)
            progress.setMessage(context.getString(R.string.downloading))
            progress.show()
            OpenPdfDownloadTask(url, context, progress).execute()
        }

        @Throws(ActivityNotFoundException::class)
        fun openPdfIntent(file: File, context: Context) {
            val target = Intent(Intent.ACTION_VIEW)
            target.type = "application/pdf"
            // Only this second intent is started; it carries a FileProvider content URI and a read
            // grant, so the viewer app can open a file it could not reach by path.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW;
            // The authority string must match the provider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.pst.fundsupermart.provider", file), "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Throws ActivityNotFoundException when no installed app handles PDFs; the @Throws
            // annotation passes that on to the caller.
            context.startActivity(intent)
        }

        // URL using bytes
        @Throws(IOException::class)
        internal fun downloadFile(url: URL, destPath: String) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val xml = url.openConnection() as HttpURLConnection
                xml.requestMethod = "HEAD"

                val urlConnection = url.openConnection()
                urlConnection.setDoOutput(true)
                urlConnection.connect()

                inputStream = BufferedInputStream(url.openStream())
                outputStream = FileOutputStream(destPath)
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte body is read as
                // 1024, 1024 and 452 bytes.
                var data = ByteArray(1024)
                var count = inputStream!!.read(data)
                while (count != -1) {
                    outputStream!!.write(data, 0, count)
                    count = inputStream!!.read(data)
                }
                outputStream!!.flush()
                outputStream!!.close()
                inputStream!!.close()

            } finally {
                if (outputStream != null) {
                    outputStream!!.flush()
                    outputStream!!.close()
                }
                if (inputStream != null) {
                    inputStream!!.close()
                }
            }
        }

        // make the activity nicely appear as a popup
        fun showAsPopup(activity: Activity) {
            // requestWindowFeature only works before the activity sets its content view, so this
            // helper must be called early in onCreate.
            activity.requestWindowFeature(Window.FEATURE_ACTION_BAR)
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val params = activity.window.attributes
            params.height =  WindowManager.LayoutParams.MATCH_PARENT
            // Width comes from the popupWidth integer resource. Height fills the screen, and the
            // window behind is dimmed by half through FLAG_DIM_BEHIND and dimAmount 0.5.
            params.width = activity.resources.getInteger(R.integer.popupWidth)
            params.alpha = 1.0f
            params.dimAmount = 0.5f
            activity.window.attributes = params
        }

        fun alertCaution(context: Activity): AlertDialog {
            val title = context.getString(R.string.caution)
            return alertWebView(context, title, "file:///android_asset/caution.html")
        }

        fun alertTermsAndConditions(context: Activity): AlertDialog {
            val title = context.getString(R.string.terms_conditions)
            return alertWebView(context, title, "file:///android_asset/tou.html")
        }

        fun alertRemark(context: Activity, sUrl :String): AlertDialog {
            val title = context.getString(R.string.remark)
            return alertWebView(context, title, sUrl)
        }

        /**
         * Shows the bundled terms page with Accept and Decline buttons. Each button's listener is
         * built around the same listener object, which may be null.
         */
        fun alertAcceptTermsAndConditions(activity: Activity, listener: OnAcceptDeclineListener?): AlertDialog {
            val webView = WebView(activity)
            webView.loadUrl("file:///android_asset/tou.html")
            webView.webViewClient = TouWebViewClient()
            val dlg = AlertDialog.Builder(activity)
                    .setView(webView)
                    .setTitle(R.string.tou_title)
                    .setPositiveButton(R.string.accept, AcceptListener(listener))
                    .setNegativeButton(R.string.decline, DeclineListener(listener))
                    .show()
            return dlg
        }


        fun dialogWebView(activity: Activity, title: String, url: String): Dialog {
            return dialogWebView(activity, title, url, null)
        }

        /**
         * Sends a POST with postQuery when it is non-empty and a plain GET otherwise (see
         * setupWebView); the dialog only has a Close button.
         */
        fun dialogWebView(activity: Activity, title: String, url: String, postQuery: String?): Dialog {
            val webView = createWebView(activity, url, postQuery)
            val builder = AlertDialog.Builder(activity)
                    .setView(webView)
                    .setTitle(title)
                    .setPositiveButton(R.string.close, DialogWebViewCloseListener)
            val dlg = builder.create()
            dlg.show()
            // AlertDialog sets these window flags while it is being created, and while they are
            // set the soft keyboard cannot open for text fields inside the page. Clearing them
            // after show() lets the user type into web forms.
            dlg.window!!.clearFlags(FLAG_NOT_FOCUSABLE or FLAG_ALT_FOCUSABLE_IM)
            return dlg
        }

        /**
         * Opens a web page that reports back through KycJsInterface; the dialog cannot be
         * cancelled with Back, so it closes through the Close button or the page's callback.
         */
        fun jsDialogWebView(activity: Activity, title: String, url: String, postQuery: String?): Dialog {
            val webView = createWebView(activity, url, postQuery)
            // The username is read once, when the dialog opens, and handed to the Close listener;
            // this throws if PortfolioManager has no instance.
            val username = PortfolioManager.getInstance()!!.username
            val builder = AlertDialog.Builder(activity)
                .setView(webView)
                .setTitle(title)
                .setPositiveButton(R.string.close, JsDialogWebViewListener(activity, username))
                .setCancelable(false)

            val dlg = builder.show()
            dlg.window!!.clearFlags(FLAG_NOT_FOCUSABLE or FLAG_ALT_FOCUSABLE_IM)
            // The page reaches this object as window.iOS. It gets the shown dialog, so the page's
            // callback can dismiss it and also finish the activity.
            webView.addJavascriptInterface(KycJsInterface(activity, dlg), "iOS")
            return dlg
        }

        /**
         * Hands url, query text and title to WebViewActivity as intent extras, using the
         * AppContext argument keys that activity reads.
         */
        fun openFullScreenWebView(activity: Activity, title: String, url: String, query: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(AppContext.ARG_URL, url)
            intent.putExtra(AppContext.ARG_QUERY_TEXT, query)
            intent.putExtra(AppContext.ARG_TITLE, title)
            activity.startActivity(intent)
        }

        private fun createWebView(activity: Activity, url: String?, postQuery: String?): WebView {
            val webView = WebView(activity)
            setupWebView(activity, webView, url, postQuery)
            return webView
        }

        /**
         * Configures and starts loading a web view. Cookies, JavaScript, pop-up windows and DOM
         * storage are enabled; file-scheme access is disabled. As a side effect the activity
         * becomes the target of later showChooserImage calls.
         */
        fun setupWebView(activity: Activity, webView: WebView, url: String?, postQuery: String?) {

            webviewActivty = activity
            CookieManager.getInstance().setAcceptCookie(true)

            webView.webChromeClient = WebChromeClient()
            webView.settings.javaScriptEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.setSupportMultipleWindows(true)


            webView.settings.domStorageEnabled = true
            // The chrome client is assigned more than once in this method. Only the last
            // assignment, ViewHelperChromeClient below, stays in effect.
            webView.webChromeClient = WebChromeClient()

            webView.settings.javaScriptEnabled = true
            webView.settings.allowContentAccess = true
            webView.settings.allowFileAccess = false
            webView.settings.allowFileAccessFromFileURLs = false
            webView.settings.allowUniversalAccessFromFileURLs = false


            // A non-empty postQuery switches to POST with the query as the body; url must not be
            // null on either branch, because of the !!.
            if (!TextUtils.isEmpty(postQuery))
                webView.postUrl(url!!, EncodingUtils.getBytes(postQuery, "BASE64"))
            else
                webView.loadUrl(url!!)
            webView.requestFocusFromTouch()
            webView.setOnKeyListener(SetupWebViewKeyListener)
            webView.webViewClient = SetupWebViewClient(activity)
            // A mutable holder for a pending PermissionRequest, shared with the chrome client; it
            // starts empty.
            val webPermissionRequest = Ref.ObjectRef<PermissionRequest?>()
            webView.webChromeClient = ViewHelperChromeClient(activity, webPermissionRequest)
        }

        /**
         * Opens the chooser on the activity captured by the last setupWebView call; at least one
         * call must have happened first, because the field is lateinit.
         */
        fun showChooserImage() {
            val cWebviewActivty = this.webviewActivty
            if (cWebviewActivty != null){
                openImageChooserCustom(cWebviewActivty)
            }
        }
        /**
         * Turns a camera or gallery result into the URI array the web page expects and passes it
         * to mUploadMessageAboveL. Other request codes are ignored.
         */
        fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {

            if ((requestCode == AppContext.ACTIVITY_REQUEST_AMENMENT_BROWS_CAMERA) || (requestCode == AppContext.ACTIVITY_REQUEST_AMENMENT_BROWS_GALLERY)) {
                if (mUploadMessageAboveL == null) return
                var results: Array<Uri>? = null
                // On cancel or failure results stays null. onReceiveValue is still called with
                // null, which tells the WebView the file chooser ended, so the page's file input
                // can be used again.
                if (resultCode === Activity.RESULT_OK) {
                    // A camera that writes to EXTRA_OUTPUT may return no intent, so the URI saved
                    // by takeCamera is used instead. If a camera app does return an intent, the
                    // else branch handles it, and results may stay null.
                    if (intent == null)
                    {
                        val iPath= outputCameraPath
                        if (iPath != null)
                        {
                            BitmapFactory.decodeFile(mCurrentPhotoPath)
                            results = arrayOf(iPath)
                        }
                    }
                    else
                    {
                        val dataString = intent.dataString
                        val clipData = intent.clipData
                        // Multi-select gallery picks (EXTRA_ALLOW_MULTIPLE in takeGallery) arrive
                        // in clipData, and every item is forwarded. A single pick arrives as the
                        // data string: for example, picking 3 images gives an array of 3, and one
                        // image gives an array of 1.
                        if (clipData != null) {
                            results = Array(clipData.itemCount) { i ->
                                clipData.getItemAt(i).uri
                            }
                        }
                        else if (dataString != "" && dataString != null) {
                            results = arrayOf(Uri.parse(dataString))
                        }
                    }

                }
                mUploadMessageAboveL!!.onReceiveValue(results)
                // Clearing the callback after delivery means a second result for the same request
                // is ignored by the null check above.
                mUploadMessageAboveL = null

            }
        }


        /**
         * A new dialog is built on every call, because the field is set to null right before the
         * check. The activity must be a MoreMenuActivity, since it is cast to one to receive item
         * clicks, and any other activity type throws ClassCastException.
         */
        fun openImageChooserCustom( activity: Activity) {

            chooserDialog = null

            if (chooserDialog == null) {
                chooserDialog = Dialog(activity)
                val dialog = chooserDialog as Dialog

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val wlp = dialog.window!!.attributes

                wlp.gravity = Gravity.CENTER
                dialog.window!!.attributes = wlp
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(R.layout.chooser_custom_dialog)
                dialog.setCancelable(true)
                dialog.create()
                val chooserAdapter = ChooserAdapter(listOfAmenmentBrows)
                // Row clicks go to MoreMenuActivity. That activity is expected to record the pick
                // with setBrowseAmenmentImgFile before the dialog closes.
                chooserAdapter.setOnItemClickListener(activity as MoreMenuActivity)
                val rvChooser = dialog.findViewById<RecyclerView>(R.id.rvChooser)

                val portfolioManager = PortfolioManager.getInstance()!!
                portfolioManager.initialRecyclerView(rvChooser, chooserAdapter, null, 0, true)
            }

            chooserDialog!!.show()

            // ChooserDismissListener is attached after show() and runs when the dialog closes,
            // whether through a pick, Back or an outside tap.
            chooserDialog!!.setOnDismissListener(ChooserDismissListener(activity))
        }


        /**
         * Launches the camera only when CAMERA is already granted. Otherwise it requests the
         * permission and returns without launching, so the caller must start again once the grant
         * arrives.
         */
        fun takeCamera(activity: Activity) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {

                // The image file is named here, but the camera app creates it by writing to this
                // content URI; the same URI is kept in outputCameraPath for
                // onActivityResultAboveL.
                val outputFileUri = FileProvider.getUriForFile(
                        activity!!,
                        "com.pst.fundsupermart.provider", createImageFile(activity))

                outputCameraPath = outputFileUri

                // Pins the intent to the first activity that can capture images and attaches
                // EXTRA_OUTPUT. If no camera app is found, the loop body never runs, and the
                // intent is started without an output URI or component.
                val listCam = activity.packageManager.queryIntentActivities(takePictureIntent, 0)
                for(res in listCam)
                {
                    val packageName = res.activityInfo.packageName
                    takePictureIntent.component = ComponentName(packageName, res.activityInfo.name)
                    takePictureIntent.setPackage(packageName)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
                    break
                }
                activity!!.startActivityForResult(takePictureIntent, AppContext.ACTIVITY_REQUEST_AMENMENT_BROWS_CAMERA)
            } else {
                ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
            }

            // Runs on both branches, so the chooser choice is consumed whether the camera opened
            // or the permission was requested.
            clearStatusAmenmentImgBrowse()
        }


        fun takeGallery(activity: Activity) {
            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // Allows several images to be picked; onActivityResultAboveL reads them from clipData.
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            contentSelectionIntent.setType("image/*")

            // The choice is cleared before the gallery opens, so ChooserDismissListener will not
            // act on it again.
            clearStatusAmenmentImgBrowse()

            activity.startActivityForResult(contentSelectionIntent, AppContext.ACTIVITY_REQUEST_AMENMENT_BROWS_GALLERY)

        }


        /* Create List Amenment Menu Criteria*/
        private fun createAmenmentOptionChooser(): ArrayList<ChooserItemModel> {
            val criteria = ArrayList<ChooserItemModel>()
            criteria.add(ChooserItemModel(android.R.drawable.ic_menu_camera, AppContext.CAMERA_LABEL))
            criteria.add(ChooserItemModel(android.R.drawable.ic_menu_gallery, AppContext.GALLERY_LABEL))

            return criteria
        }

        /**
         * Builds a path of the form JPEG_<yyyyMMdd_HHmmss>_.jpg under the app's external
         * Pictures/FundSupermart folder. The file itself is not created, and a failed mkdirs is
         * only logged.
         */
        private fun createImageFile(activity: Activity): File {
            // Create an image file name
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_" + timeStamp + "_"


            val storageDir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FundSupermart")
            if (!storageDir.exists()) {
                if (!storageDir.mkdirs()) {
                    Log.d("FundSupermart", "failed to create directory")
                }
            }

            val image = File(storageDir.path + File.separator + imageFileName + ".jpg")

            // Save the file path
            mCurrentPhotoPath = image.absolutePath

            return image
        }

        /**
         * Shows a page in a closable dialog. Wide viewport and overview mode scale the page to the
         * dialog width, and built-in zoom controls allow zooming in.
         */
        fun alertWebView(activity: Activity, title: String, url: String): AlertDialog {
            val webView = WebView(activity)
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
            webView.isScrollbarFadingEnabled = true
            webView.settings.displayZoomControls = true
            webView.settings.builtInZoomControls = true
            webView.loadUrl(url)

            webView.webViewClient = AlertWebViewClient()
            val dlg = AlertDialog.Builder(activity)
                    .setView(webView)
                    .setTitle(title)
                    .setPositiveButton(R.string.close, AlertWebViewCloseListener)
                    .show()
            return dlg
        }



        fun alertLTFRMFWarning(activity: Activity, title: String): AlertDialog {
            val webView = WebView(activity)
            webView.loadUrl("file:///android_asset/BuyLtfRmfWarning.html")
            webView.webViewClient = LtfrmfWebViewClient()
            val dlg = AlertDialog.Builder(activity)
                    .setView(webView)
                    .setTitle(title)
                    .setPositiveButton(R.string.close, LtfrmfCloseListener)
                    .show()
            return dlg
        }

        /**
         * Returns null when the user has opted out and force is false. Otherwise the dialog is
         * only built, not shown, and the caller must call show(). With force true and the opt-out
         * stored, the dialog appears with its box already checked.
         */
        fun alertLTFRMFBuyHistoryWarning(activity: Activity, force: Boolean): AlertDialog? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val hideLTFRMFWarning = prefs.getBoolean(AppContext.PREF_KEY_HIDE_LTF_RMF_BUY_HISTORY_WARNING, false)
            if (!force && hideLTFRMFWarning) {
                return null
            }

            val ll = LinearLayout(activity)
            ll.setOrientation(LinearLayout.VERTICAL)
            val cb = CheckBox(activity)
            cb.setText(R.string.do_not_show_this_again)
            cb.setChecked(hideLTFRMFWarning)
            // The listener gets the preferences so that toggling the box can update the opt-out
            // that the check above reads next time.
            cb.setOnCheckedChangeListener(BuyHistoryCheckedListener(prefs))
            val formattedText = SpannableString(activity.getString(R.string.ltf_rmf_buy_history_warning))
            val textView = TextView(activity).apply {
                text = formattedText
                // Linkify.ALL with LinkMovementMethod makes links, phone numbers and emails in the
                // warning text tappable.
                setAutoLinkMask(Linkify.ALL)
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(activity.resources.getColor(R.color.black))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Margins are in pixels, so the 30-pixel inset looks smaller on high-density
                // screens.
                params.setMargins(30, 30, 30, 30)
                layoutParams = params
            }

            ll.addView(textView)
            ll.addView(cb)
            return AlertDialog.Builder(activity)
                .setView(ll)
                .setTitle(R.string.warning)
                .setPositiveButton(R.string.close, null)
                .create()
        }

        /**
         * Same pattern as the buy-history warning, but it uses the edit-FBP preference key, text
         * and checkbox listener. It returns null only when force is false and the opt-out is
         * stored.
         */
        fun alertEditFBPWarning(activity: Activity, force: Boolean): AlertDialog? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val hideEditFBPWarning = prefs.getBoolean(AppContext.PREF_KEY_HIDE_EDIT_FBP_WARNING, false)
            if (!force && hideEditFBPWarning) {
                return null
            }

            val ll = LinearLayout(activity)
            ll.setOrientation(LinearLayout.VERTICAL)
            val cb = CheckBox(activity)
            cb.setText(R.string.do_not_show_this_again)
            cb.setChecked(hideEditFBPWarning)
            cb.setOnCheckedChangeListener(EditFbpCheckedListener(prefs))
            val formattedText = SpannableString(activity.getString(R.string.edit_fbp_warning))
            val textView = TextView(activity).apply {
                text = formattedText
                setAutoLinkMask(Linkify.ALL)
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(activity.resources.getColor(R.color.black))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.setMargins(30, 30, 30, 30)
                layoutParams = params
            }

            ll.addView(textView)
            ll.addView(cb)
            return AlertDialog.Builder(activity)
                .setView(ll)
                .setTitle(R.string.warning)
                .setPositiveButton(R.string.close, null)
                .create()
        }

        /**
         * Same pattern for the FBP date warning, with its own preference key, text and checkbox
         * listener; the dialog is returned unshown.
         */
        fun alertFBPDateWarning(activity: Activity, force: Boolean): AlertDialog? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            val hideFBPDateWarning = prefs.getBoolean(AppContext.PREF_KEY_HIDE_FBP_DATE_WARNING, false)
            if (!force && hideFBPDateWarning) {
                return null
            }

            val ll = LinearLayout(activity)
            ll.setOrientation(LinearLayout.VERTICAL)
            val cb = CheckBox(activity)
            cb.setText(R.string.do_not_show_this_again)
            cb.setChecked(hideFBPDateWarning)
            cb.setOnCheckedChangeListener(FbpDateCheckedListener(prefs))
            val formattedText = SpannableString(activity.getString(R.string.fbp_date_warning))
            val textView = TextView(activity).apply {
                text = formattedText
                setAutoLinkMask(Linkify.ALL)
                movementMethod = LinkMovementMethod.getInstance()
                setTextColor(activity.resources.getColor(R.color.black))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.setMargins(30, 30, 30, 30)
                layoutParams = params
            }

            ll.addView(textView)
            ll.addView(cb)
            return AlertDialog.Builder(activity)
                .setView(ll)
                .setTitle(R.string.warning)
                .setPositiveButton(R.string.close, null)
                .create()
        }

        /**
         * Shows the bundled risk page. Accept and Decline route to the given listener through
         * risk-specific button listeners, and the listener may be null.
         */
        fun alertRiskLevelWarning(activity: Activity, title: String, listener: OnAcceptDeclineListener?): AlertDialog {
            val webView = WebView(activity)
            webView.loadUrl("file:///android_asset/riskWarning.html")
            webView.webViewClient = RiskLevelWebViewClient()
            val dlg = AlertDialog.Builder(activity)
                    .setView(webView)
                    .setTitle(title)
                    .setPositiveButton(R.string.accept, RiskLevelAcceptListener(listener))
                    .setNegativeButton(R.string.decline, RiskLevelDeclineListener(listener))
                    .show()
            return dlg
        }

        /**
         * Same as the risk-level prompt but loads the combined risk and forex page; the '&' in the
         * asset file name is part of the file URL.
         */
        fun alertRiskForexWarning(activity: Activity, title: String, listener: OnAcceptDeclineListener?): AlertDialog {
            val webView = WebView(activity)
            webView.loadUrl("file:///android_asset/risk&forexWarning.html")
            webView.webViewClient = RiskForexWebViewClient()
            val dlg = AlertDialog.Builder(activity)
                    .setView(webView)
                    .setTitle(title)
                    .setPositiveButton(R.string.accept, RiskForexAcceptListener(listener))
                    .setNegativeButton(R.string.decline, RiskForexDeclineListener(listener))
                    .show()
            return dlg
        }

        /**
         * Callback pair for the accept/decline dialogs above; each receives the dialog whose
         * button was pressed.
         */
        interface OnAcceptDeclineListener {
            fun OnAccept(dialog: DialogInterface)
            fun OnDecline(dialog: DialogInterface)
        }

        /**
         * Opens a bill-payment page whose script can ask the app to save a barcode image or open a
         * PDF through BillPaymentJsInterface; Back cannot dismiss it.
         */
        fun jsDialogBillPaymentWebView(activity: Activity, title: String, url: String, postQuery: String?): Dialog {
            val webView = createWebView(activity, url, postQuery)
            val builder = AlertDialog.Builder(activity)
                .setView(webView)
                .setTitle(title)
                .setPositiveButton(R.string.close, BillPaymentDialogListener(activity))
                .setCancelable(false)

            val dlg = builder.show()
            dlg.window!!.clearFlags(FLAG_NOT_FOCUSABLE or FLAG_ALT_FOCUSABLE_IM)
            webView.addJavascriptInterface(BillPaymentJsInterface(activity), "iOS")
            return dlg
        }

        /**
         * Opens a two-factor page; TwoFAJsInterface reports the outcome to res. isLoginPc chooses
         * which success callback is used.
         */
        fun jsDialog2FAWebView(activity: Activity, title: String, url: String, postQuery: String?, res: response2FAAction, isLoginPc: Boolean = false): Dialog {
            val webView = createWebView(activity, url, postQuery)
            val builder = AlertDialog.Builder(activity)
                .setView(webView)
                .setTitle(title)
                .setPositiveButton(R.string.close, TwoFaCloseListener)
                .setCancelable(false)
            val dlg = builder.show()
            dlg.window!!.clearFlags(FLAG_NOT_FOCUSABLE or FLAG_ALT_FOCUSABLE_IM)

            webView.addJavascriptInterface(TwoFAJsInterface(activity, dlg, isLoginPc, res), "iOS")
            return dlg
        }

        /**
         * Opens the PC-login choice page; LoginPCJsInterface tells ires whether QR scanning or an
         * authentication code was chosen.
         */
        fun jsDialogLoginPCWebView(activity: Activity, title: String, url: String, postQuery: String?, ires: IReturnChoosedLoginWith): Dialog {
            val webView = createWebView(activity, url, postQuery)
            val builder = AlertDialog.Builder(activity)
                .setView(webView)
                .setTitle(title)
                .setPositiveButton(R.string.close, LoginPcCloseListener)
                .setCancelable(false)
            val dlg = builder.show()
            dlg.window!!.clearFlags(FLAG_NOT_FOCUSABLE or FLAG_ALT_FOCUSABLE_IM)

            webView.addJavascriptInterface(LoginPCJsInterface(activity, dlg, ires), "iOS")
            return dlg
        }

        /**
         * Clears target whenever the watched text changes to anything other than empty or "0".
         * Typing "5" empties target, while clearing the field or entering "0" leaves it unchanged.
         */
        class ResetValueTextWatcher(private val activity: Activity, private val target: EditText) : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.equals(s, "") && !TextUtils.equals(s, "0"))
                    // runOnUiThread runs the clear immediately when already on the UI thread, so
                    // target is emptied during the same text-change callback.
                    activity.runOnUiThread { target.setText("") }
            }
        }

        class KycJsInterface(private val context: Activity, private val dialog: Dialog) {
            @JavascriptInterface
            @Throws(JSONException::class)
            fun sendToNative(objt: Any?, retmsg: String) {
                val json = JSONObject(retmsg).getJSONObject("msg")
                val eventaction = json.getInt("eventaction")

                if (eventaction == 2) {
                    dialog.dismiss()
                    context.finish()
                }
            }
        }

        class LoginPCJsInterface(val activity: Activity?, _dialog:Dialog, var ires: IReturnChoosedLoginWith) {
            private val dialog = _dialog
            /**
             * ClickType value that selects the QR scanner path; any other ClickType selects the
             * authentication-code path.
             */
            private val QRCSCANNER = "QR"
            @JavascriptInterface
            @Throws(JSONException::class)
            fun sendToNative(objt: Any?, retmsg: String) {
                try {
                    val json = JSONObject(retmsg).getJSONObject("respones")
                    val isSuccess = json.getBoolean("success")
                    val ClickType = json.getString("ClickType")

                    if (isSuccess) {
                                if (ClickType == QRCSCANNER) {
                                    ires.OnQRScanner()
                                }
                                else {
                                    ires.OnAuthenCode()
                                }

                       dialog.dismiss()
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(activity,ex.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        class TwoFAJsInterface(val activity: Activity?, _dialog:Dialog, var isLoginPc: Boolean = false, var res: response2FAAction) {
            private val dialog = _dialog
            @JavascriptInterface
            @Throws(JSONException::class)
            fun sendToNative(objt: Any?, retmsg: String) {
                try {
                    val json = JSONObject(retmsg).getJSONObject("respones")
                    val isSuccess = json.getBoolean("success")
                    // errorMessage is read before success is checked, so the JSON must include it
                    // even on success. Without it getString throws, and the catch reports the
                    // generic error.
                    val ErrorMsg = json.getString("errorMessage")
                    if (isSuccess) {
                        dialog.dismiss()
                        if (isLoginPc) {
                            res.onLoginPcSuccess()
                        }else{
                            res.onSuccessAction()
                        }
                    } else {
                        res.onFailedAction(ErrorMsg)
                    }
                } catch (ex: Exception) {
                    // Any parse failure becomes onFailedAction with the app's generic two-factor
                    // error text; this needs MMFManager.context to be set.
                    res.onFailedAction(MMFManager.context!!.resources.getString(R.string.twoFA_error))
                    ex.printStackTrace()
                }
            }
        }

        class BillPaymentJsInterface(val activity: Activity?) {

            /**
             * Event codes the page sends in "eventAction": 2 saves the barcode image, and 3 opens
             * the bill PDF.
             */
            val EVENT_SAVE_BARCODE_IMAGE = 2
            val EVENT_PREVIEW_PDF_FILE = 3
            /**
             * Holds the last parsed "respones" object so that SaveImage and PreviewPdf can read
             * their fields after sendToNative chooses the event.
             */
            var jsonObjMsg: JSONObject? = null

            @JavascriptInterface
            @Throws(JSONException::class)
            fun sendToNative(objt: Any?, retmsg: String) {
                try {
                    jsonObjMsg = JSONObject(retmsg).getJSONObject("respones")
                    // success is read as a string and parsed, so only "true" in any letter case
                    // counts as success. A JSON boolean true is also read as the string "true".
                    val isSuccess = (jsonObjMsg?.getString("success")).toBoolean()
                    val eventaction = (jsonObjMsg?.getString("eventAction")).toString()

                    if (isSuccess) {
                        // A non-numeric eventAction makes toInt throw NumberFormatException, which
                        // the catch below turns into the generic save-error toast. Unknown numbers
                        // are ignored.
                        if (eventaction.toInt() == EVENT_SAVE_BARCODE_IMAGE) {
                            val portfolioManager = PortfolioManager.getInstance()!!
                            // The image is saved only if storage permission is already granted
                            // according to verifyStoragePermissions; the activity must be a
                            // FragmentActivity for the cast.
                            if (portfolioManager.verifyStoragePermissions((activity as FragmentActivity?)!!)) {
                                SaveImage()
                            }
                        }
                        else if (eventaction.toInt() == EVENT_PREVIEW_PDF_FILE) {
                            PreviewPdf()
                        }
                    }
                    else {
                        Toast.makeText(MMFManager.context , MMFManager.context!!.resources.getString(R.string.bill_payment_saved_error_status_false), Toast.LENGTH_LONG).show()
                    }
                }
                catch (ex: Exception) {
                    Toast.makeText(MMFManager.context , MMFManager.context!!.resources.getString(R.string.bill_payment_saved_error), Toast.LENGTH_LONG).show()
                    ex.printStackTrace()
                }
            }

            /**
             * Builds a browser intent from urlPDF, which is read through the
             * BillPaymentSendtoNativeModel Gson mapping of the same JSON. Every failure shows the
             * generic error toast.
             */
            private fun PreviewPdf() {
                try {
                    val urlPdf = jsonObjMsg?.getString("urlPDF")
                    val billPayment =  Gson().fromJson(jsonObjMsg.toString(), BillPaymentSendtoNativeModel::class.java)

                    val dir = Uri.parse(billPayment.urlPDF)
                    val scheme = dir.scheme
                    if (!"http".equals(scheme, ignoreCase = true) && !"https".equals(scheme, ignoreCase = true)) {
                        throw IllegalArgumentException("Unsupported PDF URL scheme: $scheme")
                    }
                    val builder = Uri.parse(dir.toString()).buildUpon()

                    builder.appendQueryParameter("key", "val")
                    val url = builder.build().toString()

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Clearing component and selector and adding CATEGORY_BROWSABLE means the
                    // intent is resolved only against apps that accept browsable VIEW links, never
                    // a fixed target.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    MMFManager.context!!.startActivity(intent)
                }
                catch (ex: Exception) {
                    Toast.makeText(MMFManager.context , MMFManager.context!!.resources.getString(R.string.bill_payment_saved_error), Toast.LENGTH_LONG).show()
                    ex.printStackTrace()
                }
            }

            /**
             * Decodes the base64 imageData into a bitmap and writes it as a full-quality JPEG to
             * the public Pictures folder. It then asks the media scanner to index the file so
             * gallery apps can list it.
             */
            private fun SaveImage() {
                try {

                    val imageData = jsonObjMsg!!.getString("imageData")
                    // Flag 0 is Base64.DEFAULT. Input that is not valid base64 throws
                    // IllegalArgumentException, which the catch turns into the error toast.
                    val buffer = Base64.decode(imageData, 0)

                    val bufferStream = ByteArrayInputStream(buffer)
                    // Bytes that are not an image decode to null, and the compress call below then
                    // throws. That case also ends in the error toast.
                    val bitmap = BitmapFactory.decodeStream(bufferStream)

                    val time = System.currentTimeMillis() / 1000
                    // mkdir below creates only the last folder level, so the parent Pictures
                    // folder must already exist for the write to succeed.
                    var generatefilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + MMFManager.context!!.getString(R.string.fund_supermart)
                    val dire = File(generatefilePath)

                    if (!dire.exists()) {
                        dire.mkdir()
                    }

                    // The file is named by seconds since the epoch, so two saves within one second
                    // write to the same path, and FileOutputStream replaces the earlier image.
                    generatefilePath = generatefilePath + "/" + time + ".jpg"

                    val file = File(generatefilePath)
                    // use closes the stream even if compress throws. The bitmap is recycled inside
                    // the block because it is not needed after compression.
                    FileOutputStream(file).use { out ->

                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        bufferStream.close()
                        bitmap.recycle()

                        out.flush()
                    }

                    Toast.makeText(MMFManager.context , MMFManager.context!!.resources.getString(R.string.bill_payment_saved), Toast.LENGTH_LONG).show()
                    // The broadcast gets a file URI built from the same path, so the scanner
                    // indexes exactly the file just written.
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = Uri.fromFile(File(generatefilePath))
                    Log.v("INFO", generatefilePath)
                    mediaScanIntent.data = contentUri

                    MMFManager.context!!.sendBroadcast(mediaScanIntent)
                }
                catch (ex: Exception) {
                    Toast.makeText(MMFManager.context , MMFManager.context!!.resources.getString(R.string.bill_payment_saved_error), Toast.LENGTH_LONG).show()
                    ex.printStackTrace()
                }
            }
        }
    }
}
