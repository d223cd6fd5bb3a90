/*
 * Lists the FBP history of the current profile's account. Each onResume asks fbpViewModel for the
 * history with this activity as the IReturnFBPHistory receiver. OnSuccess binds the returned list
 * to the RecyclerView, and OnFailed hides the dialog and may show a toast.
 */
package FSM.FBP.Activities

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.FBP.Models.FBPHistoryItemModel
import FSM.FBP.Models.FBPHistoryModel
import FSM.FBP.adapters.FBPHistoryAdapter
import FSM.UI.Interface.IReturnFBPHistory

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection

class FBPHistoryActivity : FBPBaseActivity(), IReturnFBPHistory {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the order dagger-android expects for activities.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fbp_history)
        initActionbar(getResources().getString(R.string.history).toString())
    }

    override fun onResume() {
        super.onResume()
        // Fetched in onResume rather than onCreate, so the list is requested again whenever the
        // screen comes back to the foreground.
        fbpViewModel.getFBPHistory(PortfolioManager.getInstance()?.getCurrentProfile()?.accountNo!!,this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The action bar's home button closes the screen and is reported as handled by returning
        // true; other items go to the parent.
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun OnSuccess(obj: ArrayList<FBPHistoryModel>) {
        Log.d("FBPActivity", obj.toString())
        try {
            val list1 = arrayListOf<FBPHistoryItemModel>()
            val itemModel = FBPHistoryItemModel("Buy", 1000,
                    "017002","1011","PCASH","1","01/01/2020","Received")
            list1.add(itemModel)

            val dataChild = FBPHistoryModel("2019 Dec", "201912", list1)
            val list0 = ArrayList<FBPHistoryModel>()

            list0.add(dataChild)
            // The adapter is built from obj, the server result; each success replaces the adapter
            // and layout manager on the list.
            val adapter = FBPHistoryAdapter(obj)
            findViewById<RecyclerView>(R.id.rvFBPHistory).setLayoutManager(LinearLayoutManager(this))
            findViewById<RecyclerView>(R.id.rvFBPHistory).setAdapter(adapter)

        } catch (e: Exception) {
        }
    }

    override fun OnFailed(err: String?) {
        hideDialog()

        // Only the "504" code shows the network-error toast; any other code, or null, just hides
        // the dialog.
        when (err) {

            "504" -> Toast.makeText(MMFManager.getContext(), MMFManager.getContext()!!.getString(R.string.error_network_connection), Toast.LENGTH_LONG).show()
            else -> {
            }
        }
    }

    private fun bindDataWithUi(itemData: ArrayList<HashMap<String, String>>) {

        val view = findViewById<RecyclerView>(R.id.rvFBPHistory)
    }

    private fun createMockData() {

    }
}
