/*
 * Builds the user-info screen: onCreate fills items through initData, and showContent then shows
 * the profile's name and hands items to a MoreCategoryAdapter in a RecyclerView. Row taps come
 * back through onMoreMenuList, which opens web pages through PortfolioManager.handleWebActionRow,
 * choosing the page by the row's view tag. Image upload for those pages uses state kept in
 * ViewHelper. Permission and activity results either pass a chosen file on or answer
 * mUploadMessageAboveL with an empty array, and chooser taps pick camera or gallery before closing
 * ViewHelper.chooserDialog.
 */
package FSM.More.Activitys

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.ChooserItemModel
import FSM.More.Adapters.MoreCategoryAdapter
import FSM.More.Models.MoreItemModel
import FSM.More.Models.MoreModel
import FSM.UI.Activities.FSMBaseActivity
import FSM.UI.Adapters.ChooserAdapter
import FSM.UI.Utility.Format
import FSM.UI.Utility.ViewHelper

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.pst.fundsupermart.R

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_user_info.*

import timber.log.Timber

class MoreMenuActivity : FSMBaseActivity(), MoreCategoryAdapter.OnMoreMenuList, ChooserAdapter.OnChooserItemClickListener   {
    /**
     * Filled once by initData and given as it stands to the adapter in showContent.
     */
    private var items: ArrayList<MoreModel> = ArrayList()
    /**
     * The request code that onRequestPermissionsResult reacts to.
     */
    private val PERMISSION_REQUEST_CODE = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        initActionbar(resources.getString(R.string.user_info))
        // initData must fill items before showContent passes them to the adapter.
        initData()
        showContent()
    }

    private fun showContent(){
        try {
            // The first and last names are joined with one space. An exception anywhere in this
            // block is caught and ignored, so the name and the list then stay unset.
            tvMoreUserInfoName.text = "${PortfolioManager.getInstance()!!.currentProfile!!.thFirstName} ${PortfolioManager.getInstance()!!.currentProfile!!.thLastName}"
            val moreMenuAdapter = MoreCategoryAdapter(items)
            moreMenuAdapter.setOnMoreMenuListListener(this)
            rvMoreUserInfo.layoutManager = LinearLayoutManager(MMFManager.Companion.getContext())
            rvMoreUserInfo.adapter = moreMenuAdapter
        }catch ( e: Exception){

        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up arrow closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Rows are told apart only by their tag string, compared with localized string resources, so
     * each tag must equal the matching resource text exactly.
     */
    override fun onMoreMenuList(view: View?) {
        Timber.d(view!!.tag.toString())
        if(view.tag == resources.getString(R.string.edit_info_user_request)){
            val ausername = PortfolioManager.getInstance()!!.username
            val userType = PortfolioManager.getInstance()!!.signinDataModel!!.userType
            val token = PortfolioManager.getInstance()!!.signinDataModel!!.ticket
            // With amendmentUrl A, username U, userType T and ticket K, this gives
            // A?source=Android&userId=U&userType=T&appSource=PA&token=K&ticket=K. The ticket is
            // sent twice, and no value is URL-encoded.
            val tamp = "${PortfolioManager.getInstance()!!.appSettings!!.amendmentUrl}${'?'}" + "source=${"Android"}" +
                    "&userId=${ausername}" +
                    "&userType=${userType}" +
                    "&appSource=${"PA"}" +
                    "&token=${token}" +
                    "&ticket=${token}"
            PortfolioManager.getInstance()!!.handleWebActionRow(this, tamp, R.string.edit_info_user_request)
        } else if(view.tag == resources.getString(R.string.user_info_change_password)){
            PortfolioManager.getInstance()!!.handleWebActionRow(this, PortfolioManager.getInstance()!!.signinDataModel!!.changePasswordUrl,
                R.string.change_password)
        } else if(view.tag == resources.getString(R.string.kyc_suitability_test)) {
            PortfolioManager.getInstance()!!.handleWebActionRow(this, PortfolioManager.getInstance()!!.signinDataModel!!.updateComplianceUrl,
                R.string.update_kyc)
        }else if(view.tag == resources.getString(R.string.user_edoc_setting)){
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result other than RESULT_OK, including a cancel, answers the pending upload callback
        // with an empty array and stops there.
        if (resultCode != RESULT_OK){
            ViewHelper.mUploadMessageAboveL!!.onReceiveValue(arrayOf())
            return
        }
        when(requestCode) {
            // Only the camera and gallery amendment requests are passed on. Other request codes
            // are ignored.
            AppContext.Companion.ACTIVITY_REQUEST_AMENMENT_BROWS_CAMERA, AppContext.Companion.ACTIVITY_REQUEST_AMENMENT_BROWS_GALLERY ->
                ViewHelper.onActivityResultAboveL(requestCode,resultCode,intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // Only the first permission's result is checked. An empty grantResults, as from an
                // interrupted request, counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ViewHelper.showChooserImage()
                    Toast.makeText(applicationContext, "Permission Granted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Permission Denied", Toast.LENGTH_SHORT).show()
                    // A denial also answers the upload callback with an empty array, as a failed
                    // activity result does.
                    ViewHelper.mUploadMessageAboveL!!.onReceiveValue(arrayOf())
                }
            }
        }
    }

    private fun initData() {
        val userInfoCategoy = resources.getStringArray(R.array.user_info_setting_catatory)
        // Only indices 0 and 1 build a category. Any further entries in the array are skipped.
        for (i: Int in userInfoCategoy.indices) {
            when(i){
                0 -> items.add(MoreModel(userInfoCategoy[i], creatUserInfoRiskList()))
                1 -> items.add(MoreModel(userInfoCategoy[i], createUserInfoFileList()))
            }
        }
    }
    fun creatUserInfoRiskList(): ArrayList<MoreItemModel> {
        val moreItems = ArrayList<MoreItemModel>()
        val userInfoSettingRisk = resources.getStringArray(R.array.user_info_risk_label)
        val iconId = resources.obtainTypedArray(R.array.user_info_risk_icon)
        for (i : Int in userInfoSettingRisk.indices) {
            // Labels, icons and getUserData values line up by position. A missing icon gives -1,
            // and labels past index 2 or a missing expiry date get an empty value.
            moreItems.add(MoreItemModel(iconId.getResourceId(i, -1), getUserData(i) ?: "", userInfoSettingRisk[i], 2))
        }
        // The TypedArray is recycled only after every icon id has been read.
        iconId.recycle()
        return moreItems
    }

    fun createUserInfoFileList() : ArrayList<MoreItemModel>{
        val moreItems = ArrayList<MoreItemModel>()
        val userInfoList = resources.getStringArray(R.array.user_info_file)
        val iconId = resources.obtainTypedArray(R.array.user_info_file_icon)
        for (i : Int in userInfoList.indices) {
            // File rows carry their label with an empty value text and pass 0 and false where risk
            // rows pass 2.
            moreItems.add(MoreItemModel(iconId.getResourceId(i, -1), userInfoList[i], "", 0, false))
        }
        iconId.recycle()
        return moreItems
    }

    /**
     * The index is the row's position in creatUserInfoRiskList. At 0 it gives the risk profile
     * expiry formatted by Format.ddMMyyyy, or null if there is none. At 1 it gives the forex
     * acceptance text, and at 2 the risk level text.
     */
    private fun getUserData(value: Int): String? {
        return when(value){
            0 -> {
                PortfolioManager.getInstance()?.currentProfile?.riskProfileExpiredOn?.let { Format.ddMMyyyy(it) }
            }
            1 -> {
                if(PortfolioManager.getInstance()!!.currentProfile!!.acceptRiskForex){
                    resources.getString(R.string.accept_forex_risk)
                } else resources.getString(R.string.ignore_forex_risk)
            }
            2 -> {
                // acceptRiskLevel must be non-null here, or the !! throws.
                getRiskScoreString(PortfolioManager.getInstance()!!.currentProfile?.acceptRiskLevel!!)
            }
            else -> ""
        }
    }
    private fun getRiskScoreString(riskScoreRate: Int): String{
        // A level outside RISK_LV_1 to RISK_LV_8 shows the no_data text.
        return when(riskScoreRate) {
            PortfolioManager.RISK_LV_1-> getString(R.string.risk_level_1)
            PortfolioManager.RISK_LV_2-> getString(R.string.risk_level_2)
            PortfolioManager.RISK_LV_3-> getString(R.string.risk_level_3)
            PortfolioManager.RISK_LV_4-> getString(R.string.risk_level_4)
            PortfolioManager.RISK_LV_5-> getString(R.string.risk_level_5)
            PortfolioManager.RISK_LV_6-> getString(R.string.risk_level_6)
            PortfolioManager.RISK_LV_7-> getString(R.string.risk_level_7)
            PortfolioManager.RISK_LV_8-> getString(R.string.risk_level_8)
            else -> getString(R.string.no_data)
        }
    }

    private fun handleWebActionRow(url: String?, title: Int){
        // The url is split at its first '?'. For example, "A?x=1" gives query "A" and tamp "x=1".
        // If there is no '?', indexOf returns -1 and substring(0, -1) throws.
        val caseIndex = url!!.indexOf('?')
        val query = url.substring(0, caseIndex)
        val tamp = url.substring(caseIndex + 1)
        ViewHelper.jsDialogWebView(this, resources.getString(title), query, tamp)
    }

    override fun onItemClicked(chooserItem: ChooserItemModel, pos: Int) {
        // The chooser title is matched against the camera and gallery labels. Any other title only
        // shows a toast.
        when(chooserItem!!.titleChooser){
            AppContext.Companion.CAMERA_LABEL -> ViewHelper.setBrowseAmenmentImgFile(AppContext.Companion.BROWSE_CAMERA)
            AppContext.Companion.GALLERY_LABEL -> ViewHelper.setBrowseAmenmentImgFile(AppContext.Companion.BROWSE_GALLERY)
            else -> {
                Toast.makeText(this, "Not support other option chooser!", Toast.LENGTH_LONG).show()
            }
        }
        // The dialog is dismissed in every case, including the unsupported one, and the !! needs
        // chooserDialog to be set.
        ViewHelper.chooserDialog!!.dismiss()
    }
}
