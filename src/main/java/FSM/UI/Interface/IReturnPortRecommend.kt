/*
 * Callback delivering a PortRecommendModel, with a non-null error string on failure.
 */
package FSM.UI.Interface

import FSM.Data.Model.PortRecommendModel

interface IReturnPortRecommend {
    fun OnPortRecommendResponse(obj: PortRecommendModel)
    fun Onfailed(err: String)
}
