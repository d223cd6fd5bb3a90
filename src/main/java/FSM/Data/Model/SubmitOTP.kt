package FSM.Data.Model

/**
 * Fields are read-only and default to empty strings when left out.
 */
data class SubmitOTP (
    val TransactionId: String = "",
    val TransStatus: String = ""
)
