/*
 * Requests the asset companies available for tax-saving purchase by passing the customer code and
 * callback to the TaxRepository singleton. The result reaches ires, not amcsAbleBuyTaxSavingModel,
 * which no shown code sets.
 */
package FSM.TAX

import FSM.CoreManagement.ViewModels.BaseViewModel
import FSM.Data.Model.FundModel
import FSM.TAX.Models.AmcsAbleBuyTaxSaverModel
import FSM.UI.Interface.IReturnAmcsAbleBuyLTFRMF

import androidx.lifecycle.MutableLiveData

import io.realm.Realm

class TaxViewModel : BaseViewModel() {
    val amcsAbleBuyTaxSavingModel: MutableLiveData<AmcsAbleBuyTaxSaverModel> = MutableLiveData()
    fun getAmcsAbleBuyLTFRMF(custCode : String,ires: IReturnAmcsAbleBuyLTFRMF){
        TaxRepository.getInstance().getAmcsAbleBuyLTFRMF(custCode,ires);
    }
    fun getFundByString(
        realm: Realm,
        fundName: String,
        isCheckExpire: Boolean = true
    ): FundModel? {
        return null;
    }
}
