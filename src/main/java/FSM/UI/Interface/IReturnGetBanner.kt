/*
 * Callback delivering a possibly null BannerModel; failure carries no message at all.
 */
package FSM.UI.Interface

import FSM.Data.Model.BannerModel

interface IReturnGetBanner {
    fun OnGetBannerSuccess(obj: BannerModel?)
    fun OnFailed()
}
