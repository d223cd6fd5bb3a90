/*
 * View model that forwards banner requests to the shared ImageSliderRespository with the caller's
 * callback.
 */
package FSM.CoreManagement.ViewModels

import FSM.Repositories.APIservice.ImageSliderRespository
import FSM.UI.Interface.IReturnGetBanner

class BannerViewModel : BaseViewModel() {

    fun getBanner(ires: IReturnGetBanner) {
        ImageSliderRespository.getInstance().getBanner(ires)
    }
}
