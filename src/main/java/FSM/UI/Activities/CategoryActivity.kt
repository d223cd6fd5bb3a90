/*
 * Shows a screen whose recycler view is filled by a CategoryAdapter built from the shared
 * PortfolioManager's cateList and RANKING_FROM, under a toolbar titled with the category string.
 * Its menu offers a close action, and a Realm instance is held from onCreate until onDestroy.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.UI.Adapters.CategoryAdapter
import FSM.UI.Utility.ActionbarHandler

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

class CategoryActivity : DaggerAppCompatActivity() {

    @Inject lateinit var fundViewModel: FundViewModel

    lateinit var realm: Realm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_list)

        // This default Realm instance is balanced by the close in onDestroy, so it is released
        // once with the activity.
        realm = Realm.getDefaultInstance()
        setupActionBar()
        setupUI()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.CLOSE_ONLY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Close finishes the activity, but the super call still runs and its result is returned
        // for every item.
        if (item.itemId == R.id.menu_close) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    fun setupUI() {
        val cAdapter = CategoryAdapter(this, PortfolioManager.instance!!.cateList, PortfolioManager.RANKING_FROM)
        PortfolioManager.instance!!.initialRecyclerView(findViewById(R.id.rvFundList), cAdapter)
    }

    private fun setupActionBar() {
        // The toolbar must be installed first; otherwise supportActionBar is null on the next line
        // and the !! throws.
        setSupportActionBar(this.findViewById(R.id.toolbar))
        supportActionBar!!.title = this.resources.getString(R.string.category)
    }
}
