/*
 * Callback delivering a plain String on success, or a nullable error message.
 */
package FSM.UI.Interface

interface IReturnSubmitPortRecommend {
    fun OnSuccessResponse(obj: String)
    fun OnFailed(err: String?)
}
