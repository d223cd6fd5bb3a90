/*
 * Callback delivering an FbpSettingModel on success, or a nullable error message.
 */
package FSM.UI.Interface

import FSM.PortRecommand.Models.FbpSettingModel

interface IReturnFBPSetting {
    fun OnFBPSettingSuccessResponse(obj: FbpSettingModel)
    fun OnFailed(err: String?)
}
