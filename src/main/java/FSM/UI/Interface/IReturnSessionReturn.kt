/*
 * Callback delivering a SessionReturnModel; failure carries a nullable message plus an integer
 * code.
 */
package FSM.UI.Interface

import FSM.Data.Model.SessionReturnModel

interface IReturnSessionReturn {
    fun OnSuccess(session: SessionReturnModel)
    fun OnFailed(err: String?, errCode: Int)
}
