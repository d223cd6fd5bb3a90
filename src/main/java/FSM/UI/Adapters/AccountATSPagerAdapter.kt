/*
 * Feeds a bank-account slider in which each page shows one ATSInfoModel's bank logo, its bank and
 * branch names in the chosen language, and its account number. onBindViewHolder reads itemList by
 * position, maps the bank code to a drawable through getImageFromResource, and picks English or
 * Thai text by comparing lang with PortfolioManager.EN_LANG. itemList is read with !!, so it must
 * be non-null before the slider asks for a count or binds a page.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.ATSInfoModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pst.fundsupermart.R
import com.smarteist.autoimageslider.SliderViewAdapter

class AccountATSPagerAdapter(
    var itemList: ArrayList<ATSInfoModel>?,
    var lang: String,
) : SliderViewAdapter<AccountATSPagerAdapter.SliderAdapterVH>() {

    lateinit var context: Context
    private var cur_index = 0
    private var mCount: Int = 0

    /**
     * Appended directly after the main-bank account's number, with no separator.
     */
    val MAIN_BANK="(Mainbank)"

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {

        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.image_slider_layout_acct, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(holder: SliderAdapterVH?, position: Int) {
        val bankList: ATSInfoModel? = itemList!!.get(position)
        // Example: displayBankAccountNo "123-4" on the main bank shows as "123-4(Mainbank)", while
        // any other account shows "123-4" unchanged.
        val mainBankStr = if (bankList!!.isMainBank) MAIN_BANK else ""


        holder?.ivBank?.setImageResource(getImageFromResource(bankList.bankCode))
        // Bank and branch names are read through lang here. getBankNameLang and
        // getBranceLang are where lang picks English.
        holder?.tvBankName?.text = getBankNameLang(bankList, lang)

        holder?.tvBankBranch?.text = getBranceLang(bankList, lang)
        holder?.tvBankAcctNo?.text=bankList.displayBankAccountNo+mainBankStr
    }

    override fun getCount(): Int {
        return itemList!!.size
    }

    /**
     * Looks up the four views once when the holder is created, so binding only sets their content.
     */
    class SliderAdapterVH(itemview:View) : SliderViewAdapter.ViewHolder(itemview) {
        var itemview =itemview

        var ivBank = this.itemview.findViewById<ImageView>(R.id.ivBank)
        var tvBankName = this.itemview.findViewById<TextView>(R.id.tvBankName)
        var tvBankBranch = this.itemview.findViewById<TextView>(R.id.tvBankBranch)
        var tvBankAcctNo = this.itemview.findViewById<TextView>(R.id.tvBankAcctNo)
    }

    /**
     * Checks the bank codes in order and returns the first matching drawable resource id for
     * setImageResource. The comparison is exact and case-sensitive, and a code that matches none
     * of the constants gets bank_default.
     */
    fun getImageFromResource(bankCode: String?): Int {
        var resource = 0
        if (bankCode.equals(PortfolioManager.BAY)) {
            resource = R.drawable.bank_bay
        } else if (bankCode.equals(PortfolioManager.BBL)) {
            resource = R.drawable.bank_bbl
        } else if (bankCode.equals(PortfolioManager.CIMBT)) {
            resource = R.drawable.bank_cimb
        } else if (bankCode.equals(PortfolioManager.GSB)) {
            resource = R.drawable.bank_gsb
        } else if (bankCode.equals(PortfolioManager.KBANK)) {
            resource = R.drawable.bank_kbank
        } else if (bankCode.equals(PortfolioManager.KKP)) {
            resource = R.drawable.bank_kk
        } else if (bankCode.equals(PortfolioManager.KTB)) {
            resource = R.drawable.bank_ktb
        } else if (bankCode.equals(PortfolioManager.LH)) {
            resource = R.drawable.bank_lh
        } else if (bankCode.equals(PortfolioManager.SCB)) {
            resource = R.drawable.bank_scb
        } else if (bankCode.equals(PortfolioManager.SCBT)) {
            resource = R.drawable.bank_scbt
        } else if (bankCode.equals(PortfolioManager.TBANK)) {
            resource = R.drawable.bank_tbank
        } else if (bankCode.equals(PortfolioManager.TISCO)) {
            resource = R.drawable.bank_tisco
        } else if (bankCode.equals(PortfolioManager.TTB)) {
            resource = R.drawable.bank_ttb
        } else if (bankCode.equals(PortfolioManager.UOBT)) {
            resource = R.drawable.bank_uob
        }else{
            resource = R.drawable.bank_default
        }
        return resource
    }

    /**
     * Any lang not equal to EN_LANG gets the Thai name, so an unrecognised language code shows
     * Thai.
     */
    fun getBankNameLang(item:ATSInfoModel,lang: String):String?{
        if(lang == PortfolioManager.EN_LANG){
            return item.bankNameEng
        }else{
            return item.bankNameThai
        }
    }
    /**
     * Same rule as getBankNameLang, applied to the branch name.
     */
    fun getBranceLang(item:ATSInfoModel,lang: String):String?{
        if(lang == PortfolioManager.EN_LANG){
            return item.bankBranchNameEng
        }else{
            return item.bankBranchNameThai
        }
    }
}
