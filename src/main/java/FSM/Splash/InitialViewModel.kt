/*
 * Hands each splash-screen bundle request to InitialRepository.getInstance(), with one method for
 * each kind of bundle. Results come back through the InitialInterface callback passed in, not
 * through this view model. The view model also holds loading and error events and four lateinit
 * lists. The shown methods never assign those lists, so reading one before other code sets it
 * throws UninitializedPropertyAccessException.
 */
package FSM.Splash

import FSM.CoreManagement.ViewModels.BaseViewModel
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel
import FSM.UI.Utility.SingleLiveEvent

import okhttp3.ResponseBody

class InitialViewModel : BaseViewModel() {
    val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val error: SingleLiveEvent<Error> = SingleLiveEvent()
    lateinit var FundModel: ArrayList<FundModel>
    lateinit var AssetCompanyModel: ArrayList<AssetCompanyModel>
    lateinit var NavModel: ArrayList<NavModel>
    lateinit var ReturnModel: ArrayList<ReturnModel>

    /**
     * Unlike the bundle methods, this takes a response body that has already been received and
     * passes it on with no callback, so nothing is reported back through this method.
     */
    fun getBundleFile(ires: ResponseBody) {
        InitialRepository.getInstance().downloadFile(ires)
    }

    fun getFundBundle(ires: InitialInterface) {
        InitialRepository.getInstance().getFundListBundle(ires);
    }

    fun getAMCBundle(ires: InitialInterface) {
        InitialRepository.getInstance().getAMCListBundle(ires);
    }

    fun getNavBundle(ires: InitialInterface) {
        InitialRepository.getInstance().getNavListBundle(ires);
    }
    fun getReturnBundle(ires: InitialInterface) {
        InitialRepository.getInstance().getFundReturnListBundle(ires);
    }
}
