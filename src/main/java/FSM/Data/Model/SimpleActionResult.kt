package FSM.Data.Model

/**
 * With no arguments, Code is 0 and Message is empty.
 */
data class SimpleActionResult(
        var Code: Int = 0,
        var Message: String = ""
)
