/*
 * Shared view-model holding the state of the recommendation investment flow as LiveData: the start
 * and monthly amounts, their per-fund breakdowns and the chosen settings. The detail methods read
 * an amount held as text and split it across funds by the ratios in fundPlanRecommendInvestModel.
 * They append the results to the target list, then re-post both values to notify observers. realm,
 * the amount text and fundPlanRecommendInvestModel must all be set before these methods run.
 */
package FSM.PortRecommand

import FSM.CoreManagement.Resource.MMFManager
import FSM.FBP.Models.PaymentOption
import FSM.PortRecommand.Models.FbpSettingModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestDetailModel
import FSM.PortRecommand.Models.FundPlanRecommendInvestModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.realm.Realm

class PortRecommendShareVM : ViewModel() {

    /** realm */
    var realm: Realm? = null

    /** 起始投資明細 */
    val itemsStart = MutableLiveData<ArrayList<FundPlanRecommendInvestDetailModel>>()
    /** 每月投資明細 */
    val itemsMonth = MutableLiveData<ArrayList<FundPlanRecommendInvestDetailModel>>()
    /** 起始投資金額 */
    val startInvest = MutableLiveData<String>()
    /** 起始投資扣款管道 */
    val startInvestPayChannel = MutableLiveData<String>()
    /** 每月投資金額 */
    val monthInvest = MutableLiveData<String>()
    /** 下一分頁 */
    val nextProcess = MutableLiveData<String>()
    /** 送單確認 */
    var submit: MutableLiveData<String> = MutableLiveData()
    val fbpSettingModel = MutableLiveData<FbpSettingModel>()
    val paymentOption = MutableLiveData<PaymentOption>()

    val fundPlanRecommendInvestModel = MutableLiveData<FundPlanRecommendInvestModel>()

    /**
     * 起始投資明細
     */
    fun initInvestStartDetail() {
        // Throws if startInvest is unset or not numeric text. Re-posting the same values
        // afterwards lets observers see the appended entries.
        initInvesDetail(startInvest.value!!.toDouble(), itemsStart)
        startInvest.postValue(startInvest.value)
        itemsStart.postValue(itemsStart.value)
    }

    /**
     * 每月投資明細
     */
    fun initInvestMonthDetail() {
        // Same flow as the start detail, using the monthly amount and list.
        initInvesDetail(monthInvest.value!!.toDouble(), itemsMonth)
        monthInvest.postValue(monthInvest.value)
        itemsMonth.postValue(itemsMonth.value)
    }

    /**
     * 投資明細
     */
    fun initInvesDetail(invest: Double, item: MutableLiveData<ArrayList<FundPlanRecommendInvestDetailModel>>) {
        val resInfo = fundPlanRecommendInvestModel.value
        if (resInfo != null) {
            val prListItemMode = resInfo?.prListItem
            if (prListItemMode != null) {
                if (prListItemMode.prInvestment != null) {
                    // Each investment entry points into piList by piIndex to find its fund's code,
                    // English name and colour.
                    for (it in prListItemMode.prInvestment!!) {
                        var model = FundPlanRecommendInvestDetailModel()
                        var piListItem = fundPlanRecommendInvestModel.value!!.piList.get(it.piIndex)
                        model.fundCode = piListItem?.fundCode.toString()
                        model.piNameEn = piListItem?.piNameEn.toString()
                        // Risk is looked up by fund code through the repository using realm, so
                        // MMFManager.context and realm must be set. A fund that is not found
                        // yields the text "null".
                        model.risk = MMFManager.getInstance(MMFManager.context!!).getRepository()!!.getFund(realm!!, piListItem?.fundCode.toString())?.risk.toString()
                        // piRatio is a percentage: a ratio of 30 on an amount of 10000 gives 30 /
                        // 100 * 10000 = 3000.0.
                        model.invest = it.piRatio.toDouble() / 100 * invest
                        model.fundCat = piListItem?.piColor.toString()
                        // Entries are appended to whatever the list already holds; if the list
                        // value is null they are dropped.
                        item.value?.add(model)
                    }
                }
            }
        }
    }

}
