/*
 * Lists fund categories in a RecyclerView and passes activity results on to CheckResult. The
 * fragment holds its own Realm from onCreate to onDestroy. Once the activity exists, it loads
 * every category through FundViewModel and hands them, together with fromAction, to a
 * CategoryAdapter. fromAction comes from the two-argument constructor and is kept across
 * recreation in the saved state, while mContext falls back to the attached context.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.FundCategoryModel
import FSM.UI.Adapters.CategoryAdapter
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

class CategoriesFragment() : DaggerFragment() {

    /**
     * This constructor is used on first creation; a system-recreated fragment goes through the
     * no-argument constructor instead, so both fields are restored in onAttach and onCreate.
     */
    constructor(_context : Context,fromAction : Int?) : this() {
        mContext = _context
        this.fromAction = fromAction
    }

    @Inject lateinit var fundViewModel: FundViewModel
    lateinit var realm : Realm
    var fromAction : Int? = null
    lateinit var mContext : Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context given to the constructor is kept; the attached context is used only when none
        // was set.
        if (!::mContext.isInitialized) mContext = context
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // fromAction is saved only when set, so a null value leaves no key.
        fromAction?.let { outState.putInt(STATE_FROM_ACTION, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key check keeps fromAction null when nothing was saved, since getInt would otherwise
        // give 0.
        if (savedInstanceState?.containsKey(STATE_FROM_ACTION) == true) fromAction = savedInstanceState.getInt(STATE_FROM_ACTION)
        // Opened in onCreate and closed in onDestroy, so the category query in onActivityCreated
        // finds it open each time the view is rebuilt.
        realm = Realm.getDefaultInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val cateList = arrayListOf<FundCategoryModel>()
        // The query result is copied into an ArrayList because setupUI and the adapter take that
        // type.
        cateList.addAll(fundViewModel.getAllCategory(realm))
        setupUI(cateList)
    }

    fun setupUI(cate_list: ArrayList<FundCategoryModel>){
        // By this point fromAction must be set by the constructor or the saved state, or the !!
        // throws.
        val adapter = CategoryAdapter(mContext,cate_list,fromAction!!)
        PortfolioManager.getInstance()!!.initialRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvCategoryFund), adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The context given to the constructor, or by onAttach, must be an Activity, or this cast
        // throws.
        CheckResult.OnBackResult(mContext as Activity, requestCode, resultCode,data)
    }

    companion object {
        /**
         * Bundle key under which fromAction is saved and restored.
         */
        private const val STATE_FROM_ACTION = "fromAction"
    }
}
