/*
 * Shows one fund's details: its investment limits, cut-off times, open date, categories,
 * management company names and logo, and an optional recommendation. The fund name is saved and
 * restored across recreation. onActivityCreated opens a Realm, loadData fills fundObj, fundToppick
 * and amcObj through the injected view model, and setUI then writes them into the views. The
 * category and recommendation texts go through getWordOnLang, which picks Thai or English fields
 * by PortfolioManager's current language. The Realm stays open until onDestroy closes it.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.ToppickFundModel
import FSM.UI.Utility.Format

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_fund_simple_info.*

class FundSimpleInfoFragment(var fundName : String = "") : DaggerFragment() {
    // Set in onActivityCreated and closed in onDestroy; loadData must not run before it is set.
    lateinit var realm: Realm
    var fundObj : FundModel? = null
    var fundToppick : ToppickFundModel? = null
    var amcObj : AssetCompanyModel? = null
    // Char codes passed to getWordOnLang to choose which text to fetch; any other char yields an
    // empty string.
    val RECOMMEND: Char = 'R'
    val MAINCATEGORY: Char = 'M'
    val SUBCATEGORY: Char = 'S'
    // Passed to Format.toDateFormat for the open date, giving a two-digit day, the full month name
    // and a four-digit year.
    val full_date_pattern = "dd MMMM yyyy"
    @Inject
    lateinit var fundViewModel: FundViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved name replaces the constructor argument when the fragment is recreated; the
        // default argument keeps the current name if the key is absent.
        if (savedInstanceState != null) fundName = savedInstanceState.getString(STATE_FUND_NAME, fundName) ?: fundName
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so the same fund loads after recreation.
        outState.putString(STATE_FUND_NAME, fundName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fund_simple_info, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        realm = Realm.getDefaultInstance()

        // Order matters: setUI dereferences fundObj and amcObj with !!, so they must be loaded
        // first.
        loadData()
        setUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    fun loadData(){
        fundObj = fundViewModel.getFundByString(realm,fundName,false)
        fundToppick = fundViewModel.getToppick(fundName)
        // The company lookup uses the fund's amc field, so the fund must be fetched first; a null
        // fund makes !! throw here.
        amcObj = fundViewModel.getAmc(realm , fundObj!!.amc)
    }

    fun setUI(){
        // Each limit is turned into a string and formatted with Format.DECIMAL_0.
        tvMinInv.text = Format.toNumberFormat(fundObj!!.minInv.toString(), Format.DECIMAL_0)
        tvMinRedeem.text = Format.toNumberFormat(fundObj!!.minRedeem.toString(), Format.DECIMAL_0)
        tvMinHoldUnits.text = Format.toNumberFormat(fundObj!!.minHoldUnits.toString(), Format.DECIMAL_0)
        tvMin1stInv.text = Format.toNumberFormat(fundObj!!.min1stInv.toString(), Format.DECIMAL_0)

        tvCutOffTime.text = fundObj!!.cutOffTime
        tvCutOffTimePmoney.text = fundObj!!.cutOffTimePmoney
        tvCutOffTimeSell.text = fundObj!!.cutOffTimeSell

        tvOpenDate.text = Format.toDateFormat(fundObj!!.openDate, full_date_pattern , false)
        tvMainCate.text = getWordOnLang(MAINCATEGORY)
        tvSubCate.text = getWordOnLang(SUBCATEGORY)
        tvFullNameEnAMC.text = amcObj!!.enName
        tvFullNameThAMC.text = amcObj!!.thName

        Picasso.get()
            .load(amcObj!!.logoURL)
            .into(ivLogoAMC)

        setRecommend()
    }

    fun setRecommend(){
        // Without a toppick entry, the whole recommendation layout is removed from the layout.
        if(fundToppick == null){
            loToppickRecommend.visibility = View.GONE
        }
        else{
            loToppickRecommend.visibility = View.VISIBLE
            tvToppickRecommend.text = getWordOnLang(RECOMMEND)
        }
    }

    fun getWordOnLang(keyWord : Char) : String{
        if( keyWord == RECOMMEND ) return this.getRecommendOnLange()
        else if( keyWord == MAINCATEGORY ) return this.getMainCateOnLang()
        else if( keyWord == SUBCATEGORY ) return this.getSubCateOnLang()
        else return ""
    }

    private fun getSubCateOnLang(): String {
        // Thai field when the activity's language is TH_LANG, English otherwise; needs an attached
        // activity, or !! throws.
        if (PortfolioManager.getInstance()!!.getCurrentLanguage(this.activity!!) == PortfolioManager.TH_LANG) {
            return fundObj!!.subCategoryTH
        }
        return fundObj!!.subCategory
    }

    private fun getMainCateOnLang(): String {
        if (PortfolioManager.getInstance()!!.getCurrentLanguage(this.activity!!) == PortfolioManager.TH_LANG) {
            return fundObj!!.mainCategoryTH
        }
        return fundObj!!.mainCategory
    }

    // Uses the current language's text and falls back to the other language when that one is
    // empty; for example, with Thai selected and thRecommend empty, enRecommend is returned.
    fun getRecommendOnLange() : String{
        if(fundToppick != null) {
            if (PortfolioManager.getInstance()!!.getCurrentLanguage(this.activity!!) == PortfolioManager.TH_LANG) {
                if (fundToppick!!.thRecommend == "") {
                    return fundToppick!!.enRecommend
                } else {
                    return fundToppick!!.thRecommend
                }
            } else {
                if (fundToppick!!.enRecommend == "") {
                    return fundToppick!!.thRecommend
                } else {
                    return fundToppick!!.enRecommend
                }
            }
        }
        return ""
    }

    // Strips the AM/PM markers from a time string
    fun removeTimeSimbor(timeStr : String): String {
        return timeStr.replace("AM","").replace("PM","")
    }

    companion object {
        private const val STATE_FUND_NAME = "fundName"
    }
}
