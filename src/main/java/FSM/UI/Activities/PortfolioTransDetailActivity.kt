/*
 * Shows the details of one trade transaction that the launching screen passes in as a parcelable
 * extra. onCreate inflates the layout and opens a default Realm instance. It then reads the
 * transaction in setupData, and setupUI copies its fields into the layout's text views, formatting
 * dates with the two shared SimpleDateFormat fields and numbers through Format. The Realm instance
 * is held for the activity's life and closed in onDestroy, and the up button finishes the
 * activity.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.TradeTransaction
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.pst.fundsupermart.R

import io.realm.Realm

import java.text.SimpleDateFormat

class PortfolioTransDetailActivity :AppCompatActivity() {

    lateinit var realm: Realm
    lateinit var tradeTransItem :TradeTransaction
    lateinit var fundFullNameTh: String
    lateinit var fundFullNameEn: String
    var itemId: Int = -1

    /**
     * Both formatters take their patterns from Format and are reused for every date shown on this
     * screen.
     */
    val simpleDateFormat = SimpleDateFormat(Format.dateSlashFormat)
    val simpleDateTimeFormat = SimpleDateFormat(Format.dateSlashTime_Hm)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_port_trans_detail)
        realm = Realm.getDefaultInstance()

        // setupData must run before setupUI, because tradeTransItem is lateinit and reading it
        // first would throw UninitializedPropertyAccessException.
        setupData()
        setupUI()
        setwidgetListner()
    }

    private fun setupUI() {

        // tranDate fills the submit-date field and orderDate the detail order-date field;
        // orderDate is also formatted again for the summary order-date field below.
        var fmtTrandate: String = simpleDateFormat.format(tradeTransItem.tranDate)
        var fmtOrderDate: String = simpleDateFormat.format(tradeTransItem.orderDate)

        ActionbarHandler.setupActionBar(this,
            findViewById<Toolbar>(R.id.toolbar), resources.getString(R.string.port_history), true)
        findViewById<TextView>(R.id.tvFundCode).text = tradeTransItem.fundCode
        PortfolioManager.getInstance()!!.setupOrderType(findViewById<TextView>(R.id.tvFundOrderType), tradeTransItem.txType)
        findViewById<TextView>(R.id.tvOrderDate).text= simpleDateFormat.format(tradeTransItem.orderDate)
        findViewById<TextView>(R.id.tvChannel).text = tradeTransItem.channel
        // Unit price and units are shown with four decimals, and the amount field with two.
        findViewById<TextView>(R.id.tvNav).text = Format.toNumberFormat(tradeTransItem.unitPrice , Format.DECIMAL_4)
        findViewById<TextView>(R.id.tvAmountUnit).text = Format.toNumberFormat(tradeTransItem.units , Format.DECIMAL_4)
        findViewById<TextView>(R.id.tvAmountBaht).text = Format.toNumberFormat(tradeTransItem.value, Format.DECIMAL_2)
        findViewById<LinearLayout>(R.id.loPortTransactionDetail).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvCompany).text = tradeTransItem.fmtname
        findViewById<TextView>(R.id.tvOrderNo).text = tradeTransItem.orderno.toString()
        findViewById<TextView>(R.id.tvSubmitDate).text = fmtTrandate
        findViewById<TextView>(R.id.tvOrderDateDetail).text = fmtOrderDate
        findViewById<TextView>(R.id.tvPaymentMethodSeleted).text = tradeTransItem.payment
    }

    private fun setupData() {
        // The safe cast gives null both when the extra is absent and when it holds some other
        // Parcelable type.
        var pendingItem: TradeTransaction? = intent.getParcelableExtra<Parcelable>(AppContext.ARG_PORT_TRANS_OBJ_SELECTED) as? TradeTransaction
         if(pendingItem!=null){
             tradeTransItem = pendingItem
         }else{
             // Throwing here aborts onCreate, so the screen cannot open without a transaction.
             throw NullPointerException()
         }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home ) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Closes the instance opened in onCreate before the base class tears down.
        realm.close()
        super.onDestroy()
    }

    private fun setwidgetListner() {

    }
}
