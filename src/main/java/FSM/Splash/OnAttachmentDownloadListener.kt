/*
 * Callbacks for an attachment download: success, error, finished, and progress given as an integer
 * percent.
 */
package FSM.Splash

interface OnAttachmentDownloadListener {
    fun onAttachmentDownloadedSuccess();
    fun onAttachmentDownloadedError();
    fun onAttachmentDownloadedFinished();
    fun onAttachmentDownloadUpdate(percent:Int);
}
