/*
 * Submission check result; by default submission is blocked with an empty warning.
 */
package FSM.Data.Model

data class BasketSubmitInfo(var warningMessage: String = "", var allowSubmit: Boolean = false)
