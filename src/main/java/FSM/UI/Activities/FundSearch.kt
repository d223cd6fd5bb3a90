/*
 * Hosts a FundSearchFragment that lets the user pick a replacement fund for one row of a
 * recommended plan, then returns that pick to the caller. The caller passes the current symbol,
 * category, plan model and the row's edit_position; the pick comes back as "symbol" and "position"
 * with RESULT_OK. Leaving with the toolbar's up button returns RESULT_CANCELED and no data.
 */
package FSM.UI.Activities

import FSM.PortRecommand.Models.FundPlanRecommendInvestModel
import FSM.UI.Fragments.FundSearchFragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

class FundSearch : FSMBaseActivity(), FundSearchFragment.OnItemClickListener {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Gives Dagger the injector that this activity's fragments use for their own injection.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Index of the row being edited, or -1 if the caller sent none; it is only read back into the
     * result, so the caller knows which row to replace.
     */
    private var edit_position = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate so that fragments the system restores can
        // find their injector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_search)




        //intent data
        val category: String? = intent.getStringExtra("category")
        val fund_symbol: String? = intent.getStringExtra("Symbol")
        edit_position = intent.getIntExtra("edit_position", -1)
        val fundRealm: FundPlanRecommendInvestModel? = intent.getParcelableExtra("FundPlanRecommend")
        val actionbar_title = resources.getString(R.string.edit_fund_port_recommend_header)
        initActionbar(actionbar_title)
        // The "Symbol", "category" and "FundPlanRecommend" extras are required; a missing one
        // throws. A re-created activity keeps the fragment that the system restored.
        val fundSearchFragment = supportFragmentManager.findFragmentById(R.id.loShowSearch) as FundSearchFragment?
            ?: FundSearchFragment(fund_symbol!!,category!!,fundRealm!!)
        // Set on every onCreate, whether the fragment is new or restored, so clicks always reach
        // this activity.
        fundSearchFragment.setOnItemClickListener(this)
        val fragmentManager: FragmentManager = supportFragmentManager
        if (!fundSearchFragment.isAdded) addFragmentToActivity(fragmentManager, fundSearchFragment as Fragment, R.id.loShowSearch)


    }



    override fun onResume() {
        super.onResume()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId;

        var finish = false
        when (id) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                finish = true
            }
        }
        // Returns true once home is handled; other items go to the superclass.
        return if (finish) finish else super.onOptionsItemSelected(item);
    }

    fun addFragmentToActivity(manager: FragmentManager, fragment: Fragment?, frameId: Int) {
        val transaction = manager.beginTransaction()
        // A null fragment throws here; the transaction is committed at once, with no back stack
        // entry.
        transaction.add(frameId, fragment!!)
        transaction.commit()
    }


    override fun onItemClicked(view: View, pos: Int, editSymbol: String) {
        //intent to parent
        val resultIntent = Intent()
        resultIntent.putExtra("symbol", editSymbol)
        // Echoes the index received at start, so a missing extra comes back as -1.
        resultIntent.putExtra("position", edit_position)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
