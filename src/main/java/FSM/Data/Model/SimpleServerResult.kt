/*
 * Pairs a success flag with optional text; defaults give false and null.
 */
package FSM.Data.Model

data class SimpleServerResult(
        var ok: Boolean = false,
        var text: String? = null
)
