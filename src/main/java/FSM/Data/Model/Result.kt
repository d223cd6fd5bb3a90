/*
 * Wraps an outcome: success() sets isSuccess with data and a null message, and error() sets a
 * message with null data.
 */
package FSM.Data.Model

data class Result<T>(
    val isSuccess: Boolean,
    val message: String?,
    val data: T?
) {
    companion object {
        fun <T> success(data: T): Result<T> {
            return Result(true, null, data)
        }

        fun <T> error(message: String?): Result<T> {
            return Result(false, message, null)
        }
    }
}
