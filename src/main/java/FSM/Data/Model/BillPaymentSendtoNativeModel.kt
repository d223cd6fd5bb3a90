/*
 * Bill payment result fields, all nullable and null by default, so absent values stay null.
 */
package FSM.Data.Model

data class BillPaymentSendtoNativeModel(
        var imageData: String? = null,
        var eventAction: String? = null,
        var success: String? = null,
        var errorMessage: String? = null,
        var urlPDF: String? = null
)
