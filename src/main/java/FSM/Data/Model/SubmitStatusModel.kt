package FSM.Data.Model

/**
 * Status is a String here, unlike the Int in SubmitOrderStatusModel; both default to empty.
 */
data class SubmitStatusModel(
    var Status: String ="",
    var Message: String =""
)
