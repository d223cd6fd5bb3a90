package FSM.Data.Model

/**
 * Every field has a default, so this can be built with no arguments; Status stays -1 until set.
 */
data class SubmitOrderStatusModel(
    var Status : Int = -1,
    var Message : String = ""
)
