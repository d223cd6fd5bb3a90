/*
 * Shows funds from the local database that match the search text, grouped under category header
 * rows, and asks the server whether a tapped fund may be bought before opening the purchase
 * screen. Every text change reruns showFbpFundSearch, which rebuilds filteredList from scratch. A
 * tap stores the clicked item in portItemClickParam, shows a loading dialog and sends an
 * asynchronous validate request through the Retrofit service from ServiceBuilder. The callback
 * either starts FBPPurchaseActivity or shows the server's message, and closes the dialog in each
 * case. An OK result from the purchase screen is passed back to this screen's caller.
 */
package FSM.FBP.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.FundModel
import FSM.Data.Model.PortfolioItemClick
import FSM.FBP.FBPAPI
import FSM.FBP.Models.FBPValidateModel
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Activities.SearchActivity
import FSM.UI.Utility.FundCategoryComparator

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FBPFundSearchActivity : SearchActivity() {
    lateinit var portItemClickParam:PortfolioItemClick
    override fun Onfailed(err: String?) {

    }


    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each keystroke reruns the database query with the whole current text, so the list
        // follows the field's full contents rather than just the last change.
        findViewById<EditText>(R.id.etSearchFund).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //and perform filtering
                showFbpFundSearch(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Runs the search once at creation, before anything is typed, so the screen does not start
        // blank.
        showFbpFundSearch("")
    }

    override fun setUI() {
    }

    override fun setData() {

    }

    /**
     * The request code is not checked, so any OK result, such as the one from the purchase screen
     * started in directScreen, is forwarded with its data to whoever opened this screen, which
     * then closes; other results leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            this.finish()
        }
    }

    override fun showKeyboard() {
        val imm = this!!.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        imm!!.hideSoftInputFromWindow(findViewById<EditText>(R.id.etSearchFund).applicationWindowToken, 0)
    }

    private fun showFbpFundSearch(s: CharSequence?) {
        // Cleared first because results are appended below; without this, each keystroke would add
        // to the previous matches.
        filteredList.clear()
        enanbleDataList(true)

        //Get Data from Db and show
        val repo = repository as DaoRepository
        val realm = this.realm
        // The text is uppercased with the device locale before matching, so typing "abc" queries
        // with "ABC".
        val list: ArrayList<FundModel>? = repo.filterFBPFund(realm, s.toString().uppercase(Locale.getDefault()))

        // A null or empty result shows the no-data layout and hides the list instead of building
        // sections.
        if (list != null && list.size!=0) {

            //group the funds by main category
            val convertedHash =
                    PortfolioManager.getInstance()!!.convertMapToHash(list.groupBy { categoryModel -> categoryModel.mainCategory })
            //sorting mutable hash map
            val sortedHashMap = fundViewModel.sortCategories(convertedHash, FundCategoryComparator.CATEGORY_SORT)
            //loop through sorted map, adding a section header before each category's funds
            sortedHashMap.forEach() {
                // For funds A and C in one category and B in another, with A's category sorted
                // first, filteredList ends as [header, A, C, header, B].
                filteredList.add(
                        FundModel(mainCategory = it.first!!, isHeaderSection = true)
                )

                it.second.forEach {
                    filteredList.add(
                            it
                    )
                }

            }
            // Only reached with at least one match; the list display itself is left to
            // setFilterSearchRecyclerView.
            setFilterSearchRecyclerView()
        } else {

            val loFilterSearch = findViewById<RelativeLayout>(R.id.loNoDataFilter)
            loFilterSearch.visibility = View.VISIBLE

            val rvFilterList = findViewById<RecyclerView>(R.id.rvFundSearchedList)
            rvFilterList.visibility = View.GONE
        }
    }

    /**
     * Holds one Retrofit instance, created on first use of the object and shared by every
     * buildService call; it decodes JSON with Gson and uses the OkHttp client from
     * PortfolioManager, so that client must exist by then.
     */
    object ServiceBuilder {
        private val retrofit = Retrofit.Builder()
            .baseUrl(AppContext.serverUrl("https://mobileweb.example/FundSmart/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(PortfolioManager.getOkHttpClient()!!)
            .build()

        // Function to create Services
        fun <T> buildService(service: Class<T>): T {
            return retrofit.create(service)
        }
    }


    /**
     * portItemClickParam is lateinit and is read by fbpValidate and directScreen, so it must be
     * set before the request starts; a later tap overwrites it, and a response arriving after that
     * uses the newer fund.
     */
    override fun onItemClicked(portItemClickParam: PortfolioItemClick) {
        this.portItemClickParam = portItemClickParam
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        fbpValidate()
    }

    /**
     * Builds the purchase-screen intent from the stored click, marking it as an add action for an
     * aimed purchase, and starts it for a result that onActivityResult passes back.
     */
    fun directScreen(fbpValidateModel: FBPValidateModel){
        val intent = Intent(this, FBPPurchaseActivity::class.java)
        intent.putExtra(AppContext.ARG_FUND_SELECTED, portItemClickParam.fundCode)
        intent.putExtra(AppContext.ARG_ACTION_CLICK_MODE, AppContext.ARG_ACTION_ADD)
        intent.putExtra(AppContext.ARG_FUND_PURCHASE_TYPE, portItemClickParam.fundPurchaseType)
        intent.putExtra(AppContext.ARG_FUND_AIMED_TYPE,AppContext.ARG_FUND_AIMED_PURCHASE)
        startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_FBP_ADD_NEW_FUND)
    }

    fun fbpValidate(){
        // The request carries the current profile's account number, the clicked fund code and the
        // sign-in FCNFlag.
        val request = ServiceBuilder.buildService(FBPAPI::class.java)
        val call = request.getFBPValidate(
                PortfolioManager.getInstance()!!.getCurrentProfile()!!.accountNo, portItemClickParam.fundCode, 9999999999.0, PortfolioManager.getInstance()!!.getSigninDataModel()!!.FCNFlag)
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the dialogs and activity start inside them run on the
        // UI thread.
        call.enqueue(object: Callback<FBPValidateModel> {

            override fun onResponse(call: Call<FBPValidateModel>, response: Response<FBPValidateModel>) {
                // A missing body, as with a non-success status, only closes the loading dialog.
                val body = response.body()
                if (body == null) {
                    PortfolioManager.getInstance()!!.dismissLoadingDialog()
                    return
                }
                // Each branch below, like the null-body and onFailure paths, dismisses the loading
                // dialog, so it does not stay open after the request ends.
                val allowBuy = body.allowBuy
                if(allowBuy){
                    directScreen(response.body()!!)
                    PortfolioManager.getInstance()!!.dismissLoadingDialog()
                }else if(!allowBuy){
                    val message = response.body()!!.message
                    // A refusal without a message closes the dialog and shows nothing.
                    if (message != null) {
                        showOnFailureDialog(message)
                    }
                    PortfolioManager.getInstance()!!.dismissLoadingDialog()
                }
            }



            // Network or parsing failures only close the loading dialog; no message is shown.
            override fun onFailure(call: Call<FBPValidateModel>, t: Throwable) {
                PortfolioManager.getInstance()!!.dismissLoadingDialog()
            }
        })
    }

    /**
     * Shows the server's text under the please_observe title, with no buttons added.
     */
    fun showOnFailureDialog(msg:String){
        AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.please_observe))
                .setMessage(msg)
                .create().show()
    }
}
