/*
 * Holds LiveData for the More screen's items and info count, and forwards info-count requests to
 * the shared MoreRepository. Results come back through the passed callback, not through these
 * fields.
 */
package FSM.More

import FSM.CoreManagement.ViewModels.BaseViewModel
import FSM.Data.Model.InfoCountModel
import FSM.More.Models.MoreModel
import FSM.UI.Interface.IReturnInfoCount

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList

class MoreViewModel : BaseViewModel() {

    val items = MutableLiveData<ArrayList<MoreModel>>()

    var infoCountModel = MutableLiveData<InfoCountModel>()

    fun getInfoCount(custCode: String, ires: IReturnInfoCount) {
        MoreRepository.getInstance().getInfoCount(custCode, ires)
    }

}
