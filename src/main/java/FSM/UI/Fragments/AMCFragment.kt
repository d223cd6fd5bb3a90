/*
 * Shows a list of AssetCompanyModel items from Realm. Once the activity exists, it opens a Realm,
 * copies the view model's companies into a list, then passes the list with an adapter to
 * PortfolioManager's recycler view setup. The Realm lives from onActivityCreated until onStop.
 * Activity results go to CheckResult.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.AssetCompanyModel
import FSM.UI.Adapters.AMCAdapter
import FSM.UI.Utility.CheckResult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import javax.inject.Inject

class AMCFragment (): DaggerFragment() {

    constructor(_context : Context) : this() {
        mContext = _context
    }

    lateinit var amcList: ArrayList<AssetCompanyModel>
    @Inject
    lateinit var fundViewModel: FundViewModel
    lateinit var realm: Realm
    lateinit var mContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context given to the secondary constructor is kept; the attaching context is used only
        // when none was set.
        if (!::mContext.isInitialized) mContext = context
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {// Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_amcs, container, false)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        realm=Realm.getDefaultInstance()
        // setData must run after the Realm opens, since it reads through it, and before setUI,
        // which needs amcList.
        setData()
        setUI()
    }

    override fun onStop() {
        super.onStop()
        realm.close()
    }

    fun setData() {
        amcList= ArrayList()
        amcList.addAll(fundViewModel!!.getAllAsserCompany(realm))
    }
    fun setUI() {
        val fragment = this@AMCFragment
        val adapter = AMCAdapter(fragment, amcList)
        // view!! throws unless onCreateView has already returned the inflated layout.
        PortfolioManager.getInstance()!!.initialRecyclerView(view!!.findViewById<RecyclerView>(R.id.rvAMCs), adapter)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cast requires the fragment to be attached to an Activity.
        CheckResult.OnBackResult(this.context as Activity, requestCode, resultCode, data)
    }
}
