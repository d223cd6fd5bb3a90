/*
 * A screen listing P-money transaction history. It takes its list only from the HistoryInfo list
 * passed in the launching intent and shows it in a RecyclerView through PmoneyHistoryAdapter. It
 * also sets up a toolbar whose up button closes the screen.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.ViewModels.PmoneyViewModel
import FSM.Data.Model.HistoryInfo
import FSM.UI.Adapters.PmoneyHistoryAdapter

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.pmoney_history.*

class PmoneyHistoryActivity:DaggerAppCompatActivity() {

    @Inject
    lateinit var pmoney: PmoneyViewModel
    var adapterRecycler: PmoneyHistoryAdapter? = null
    lateinit var historyList:ArrayList<HistoryInfo>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pmoney_history)
        initActionbar()

        // The history list extra is required; the !! throws if the intent does not carry it.
        historyList = intent.getParcelableArrayListExtra<HistoryInfo>(AppContext.ARG_HISTORY_LIST)!!

        //Recycler materials
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        rvPmoneyHistory.layoutManager = layoutManager
        // Tells the RecyclerView that adapter changes will not alter its own size, so it can skip
        // some layout passes.
        rvPmoneyHistory.setHasFixedSize(true)
        adapterRecycler = PmoneyHistoryAdapter(this@PmoneyHistoryActivity,historyList)
        rvPmoneyHistory.adapter = adapterRecycler
        adapterRecycler!!.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
            android.R.id.home -> {
                this@PmoneyHistoryActivity.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Must run after setContentView, because the toolbar is looked up in the inflated layout and
    // supportActionBar is null until it is set.
    public  fun initActionbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title =
            resources.getString(R.string.history)
    }
}
