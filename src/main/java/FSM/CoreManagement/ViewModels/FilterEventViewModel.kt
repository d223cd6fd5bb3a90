/*
 * Carries date-filter events for two screens, portfolio and dividend. Each has an enable flag plus
 * from and to dates, and each setter writes its value into the matching SingleLiveEvent for
 * observers.
 */
package FSM.CoreManagement.ViewModels

import FSM.UI.Utility.SingleLiveEvent

import androidx.lifecycle.ViewModel

import java.util.Date

class FilterEventViewModel : ViewModel() {

    /**
     * The fields are var, so replacing one drops the observers attached to the old object; the
     * setters write into whichever object is current.
     */
    var isEnableDatePortFilter : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var pfromDate : SingleLiveEvent<Date> = SingleLiveEvent()
    var ptoDate : SingleLiveEvent<Date> = SingleLiveEvent()


    var isEnableDateDividendFilter : SingleLiveEvent<Boolean> = SingleLiveEvent()
    var dfromDate : SingleLiveEvent<Date> = SingleLiveEvent()
    var dtoDate : SingleLiveEvent<Date> = SingleLiveEvent()


    fun setEnableDatePortFilter(value: Boolean) {
        this.isEnableDatePortFilter.value = value
    }
    fun setPortFromDate(value: Date) {
        this.pfromDate.value = value
    }
    fun setPortToDate(value : Date){
        this.ptoDate.value = value
    }


    fun setEnableDateDividendFilter(value: Boolean) {
        this.isEnableDateDividendFilter.value = value
    }
    fun setDividendFromDate(value: Date) {
        this.dfromDate.value = value
    }
    fun setDividendToDate(value : Date){
        this.dtoDate.value = value
    }
}
