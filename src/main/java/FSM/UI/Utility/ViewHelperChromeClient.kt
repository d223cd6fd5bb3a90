package FSM.UI.Utility

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.util.Log
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlin.jvm.internal.Ref

class ViewHelperChromeClient(
    private val activity: Activity,
    private val mPermissionRequest: Ref.ObjectRef<PermissionRequest?>
): WebChromeClient() {

    // Generic file chooser
    @Suppress("unused")
    fun openFileChooser(valueCallback: ValueCallback<Uri>){
        ViewHelper.mUploadMessage = valueCallback
        ViewHelper.openImageChooserCustom(activity)
    }
    // Generic file chooser with accept type and capture hints
    @Suppress("unused")


    override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String?,
                        capture: String?
    ) {
        ViewHelper.mUploadMessage = valueCallback
        ViewHelper.openImageChooserCustom(activity)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The array callback is stored apart from the single-Uri one used by openFileChooser.
        ViewHelper.mUploadMessageAboveL = filePathCallback
        ViewHelper.openImageChooserCustom(activity)
        // Returning true takes over the chooser, so the stored callback must later be invoked
        // exactly once, or the page cannot open a chooser again.
        return true
    }

    // Asks the user before granting the page access to the camera
    override fun onPermissionRequest(request: PermissionRequest?) {
        var i = 0
        // The shared ref keeps the request stored last; each dialog answers the request it was
        // shown for.
        mPermissionRequest.element = request
        val requestedResources: Array<String?> = request!!.getResources()
        // Only the first camera entry opens a dialog, and the method returns right after showing
        // it.
        while (true) {
            if (i >= requestedResources.size) {
                break
            } else if (requestedResources[i] != "android.webkit.resource.VIDEO_CAPTURE") {
                i += 1
            } else {
                AlertDialog.Builder(activity).setTitle("Allow Permission to camera").setPositiveButton(
                    "Allow",
                    object:DialogInterface.OnClickListener{
                        override fun onClick(di: DialogInterface, i: Int) {
                            di.dismiss()
                            // Grants only camera capture, even if the page asked for more
                            // resources.
                            request.grant(arrayOf("android.webkit.resource.VIDEO_CAPTURE"))

                            Log.d("Grand camera", "Granted")
                        }
                    }).setNegativeButton(
                    "Deny",
                    object: DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                        request.deny()
                        Log.d("Grand camera", "Denied")
                    }
                }).create().show()
                return
            }
        }
        // Without a camera entry no dialog answers the request, so it is denied as the base does.
        request.deny()
    }

}
