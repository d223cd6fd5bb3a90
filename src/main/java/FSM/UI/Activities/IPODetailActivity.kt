/*
 * Shows the full details of one IPO handed over by the list screen and lets a signed-in user start
 * buying its fund. onCreate opens a Realm instance, which onDestroy closes. It then reads the
 * IPOModel from the intent before initialUI fills the views from it, and finally wires up the buy
 * button. The buy handler sends users with no sign-in data to LoginActivity. It shows a dialog
 * when the fund code is missing from the local database, and otherwise starts
 * PurchaseNoBasketActivity for a result. onActivityResult passes a force-logout result back to
 * this screen's caller and then finishes.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.Data.Model.IPOModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pst.fundsupermart.R
import com.squareup.picasso.Picasso

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

class IPODetailActivity : DaggerAppCompatActivity() {


    //region Parameter
    lateinit var realm: Realm
    lateinit var repository: DaoRepository

    /**
     * Assigned by getData from the intent; because it is lateinit, reading it before getData runs
     * throws.
     */
    lateinit var ipoObj: IPOModel
    @Inject
    lateinit var purchaseEvent: PurchaseEventViewModel
    /**
     * Captured once when the activity is constructed; initialUI uses it to format the offer and
     * expiry dates.
     */
    var portfolioObj: PortfolioManager? = PortfolioManager.getInstance()
    //endregion

    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ipo_detail)
        realm = Realm.getDefaultInstance()
        repository = DaoRepository()

        setupActionbar()
        // getData must run before initialUI and setWidgetListener, since both read ipoObj.
        getData()
        initialUI()
        setWidgetListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    private fun setWidgetListener() {
        val btnBuy = findViewById<Button>(R.id.btnBuyFund)
        btnBuy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A null signinDataModel is treated as not signed in, so the user is sent to log
                // in instead of buying.
                if (PortfolioManager.getInstance()!!.signinDataModel == null) {
                    startActivity(Intent(this@IPODetailActivity.applicationContext, LoginActivity::class.java))
                } else {
                    // A null result means the fund code has no local record, so the purchase
                    // screen is not opened.
                    if (repository.getFund(realm, ipoObj.fundcode, false) == null) {
                        PortfolioManager.getInstance()!!.showDialog(this@IPODetailActivity, R.string.more_ipo_rollover
                                , "ไม่พบกองทุน กรุณาติดต่อ 02 000 0000")

                    } else {
                        // The extras are the fund code, the buy trade type, the add action, the
                        // toolbar title resource, the expiry date and the IPO source screen. The
                        // launch uses the request code that onActivityResult checks.
                        val intent = Intent(this@IPODetailActivity, PurchaseNoBasketActivity::class.java)
                        intent.putExtra(AppContext.ARG_FUND_SELECTED, ipoObj.fundcode)
                        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, AppContext.ARG_TRADE_BUY)
                        intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
                        intent.putExtra(AppContext.ARG_TITLE_PURCHASE, R.string.more_ipo_rollover)
                        intent.putExtra(AppContext.ARG_EXPIRED_DATE, ipoObj.ipoExpireDate)
                        intent.putExtra(AppContext.ARG_FROM_SCREEN, AppContext.ARG_TRADE_IPO)
                        startActivityForResult(intent, AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE)
                    }
                }
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the purchase screen that carry data are inspected, and a missing flag
        // defaults to false, so nothing happens.
        if (requestCode == AppContext.ARG_INFO_TO_PURCASE_REQUEST_CODE && data != null) {
            val forceLogout = data.getBooleanExtra(AppContext.ACTION_FORCE_LOGOUT, false)
            if (forceLogout) {
                // The same intent is forwarded with RESULT_OK, so an activity that started this
                // one for a result also receives the force-logout flag.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    private fun initialUI() {
        Picasso.get().load(ipoObj.lgpic).fit().into(findViewById<ImageView>(R.id.ivIPOLogo))
        findViewById<TextView>(R.id.tvIPOFundCode).text = checkNullValue(ipoObj.fundcode)
        findViewById<TextView>(R.id.tvIPOName).text = checkNullValue(ipoObj.chnfname)
        findViewById<TextView>(R.id.tvType).text = checkNullValue(ipoObj.ipoRollOver)
        // Each date is converted separately by convertDate, and the two are joined as "<offer> -
        // <expire>".
        findViewById<TextView>(R.id.tvOfferExpire).text = portfolioObj!!.convertDate(ipoObj.ipoOfferDate) +
                " - " +
                portfolioObj!!.convertDate(ipoObj.ipoExpireDate)
        findViewById<TextView>(R.id.tvRiskLevel).text = ipoObj.risklevel.toString()
        // Only an exact 'Y' character shows accepted; any other value, including lowercase 'y',
        // shows declined.
        findViewById<TextView>(R.id.tvDealRisk).text = if (ipoObj.fxRisk == 'Y') {
            resources.getString(R.string.accepted)
        } else {
            resources.getString(R.string.declined)
        }
        findViewById<TextView>(R.id.tvIPOInvesment).text = Format.toNumberFormat(ipoObj.ipoInvestment, Format.DECIMAL_0)
        findViewById<TextView>(R.id.tvDurationOffer).text = checkNullValue(ipoObj.ipoDuration)
        findViewById<TextView>(R.id.tvIPOReward).text = checkNullValue(ipoObj.ipoReward)
        findViewById<TextView>(R.id.tvIPODetail).text = checkNullValue(ipoObj.ipoDetails)
    }

    /**
     * Null becomes "-" so missing text fields show a dash; an empty string passes through
     * unchanged.
     */
    private fun checkNullValue(value: String?): String {
        if (value != null) return value
        else return "-"
    }

    private fun getData() {
        // The !! throws a NullPointerException inside onCreate if the caller did not attach the
        // IPO extra.
        ipoObj = intent.getParcelableExtra(AppContext.ARG_IPO_ITEM_CLICKED)!!
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupActionbar() {
        val toolbar = findViewById<Toolbar>(R.id.ipoToolbar)
        ActionbarHandler.setupActionBar(this, toolbar, resources.getString(R.string.more_ipo_rollover), true)

    }
    //endregion


}
