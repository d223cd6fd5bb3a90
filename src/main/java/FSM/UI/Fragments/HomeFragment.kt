/*
 * Builds the home screen. Once the view is inflated, onActivityCreated puts child fragments into
 * the banner and recommended-portfolio containers, and into the top-pick container when navigation
 * data is ready. It also makes this fragment the click listener for the shortcut tiles and
 * registers a local broadcast receiver. Tiles that need an account check PortfolioManager first;
 * with no profile they open LoginActivity for a result, and onActivityResult maps the request code
 * back to the screen the user asked for. The options menu is rebuilt from login state when a
 * forced-login broadcast arrives, and a pending 3D Touch shortcut is handled once on creation.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.AdsModel
import FSM.Data.Model.MenuModel
import FSM.FBP.Activities.FBPActivity
import FSM.PortRecommand.Fragments.RecommendInvestFragment
import FSM.TAX.activities.AMCFundCountActivity
import FSM.UI.Activities.FundActivity
import FSM.UI.Activities.LoginActivity
import FSM.UI.Activities.ProposalActivity
import FSM.UI.Activities.SearchActivity
import FSM.UI.Activities.SettingActivity
import FSM.UI.Activities.SimportActivity
import FSM.UI.Utility.ActionbarHandler

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class HomeFragment() : DaggerFragment(), View.OnClickListener{

    /**
     * Stores the given context in mContext before attach; onAttach keeps this value instead of
     * replacing it with the host.
     */
    constructor(_context: Context) : this() {
        mContext = _context
    }

    /**
     * Host activity, set in onAttach by a cast; every Intent, fragment transaction and receiver
     * registration here goes through it, so none of them may run before the fragment is attached.
     */
    lateinit var context: AppCompatActivity

    @Inject
    lateinit var fundViewModel: FundViewModel

    var itemList = ArrayList<AdsModel>()
    var manuList = ArrayList<MenuModel>()

    lateinit var mContext: Context


    val NUM_MENU_COL = 4
    val GRID_SPECING = 20
    val GRID_SIZE = 2

    /**
     * Calling invalidateOptionsMenu makes onCreateOptionsMenu run again, so after a forced login
     * the menu switches to the item set for the current profile; other actions are ignored.
     */
    val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            if (intent?.getAction() == AppContext.ACTION_AFTER_FORCE_LOGIN) {
                context.invalidateOptionsMenu()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //banner slide
        setupAdsSliding()

        //recommended portfolios
        setupPortRecommend()

        //top pick
        if(PortfolioManager.getInstance()!!.isNavInitial()) {
            // Skipped while PortfolioManager reports navigation as not initialised, so the
            // top-pick container then keeps whatever it already held.
            setupTopPick()
        }

        //main menu
        setupMainMenu()

        //set onclick simport
        view!!.findViewById<LinearLayout>(R.id.loHomeSimport).setOnClickListener(this)

        //setup taxsave
        view!!.findViewById<LinearLayout>(R.id.loHomeTaxSeve).setOnClickListener(this)

        // setUp Fund Builder Plan
        view!!.findViewById<LinearLayout>(R.id.loHomeFBP).setOnClickListener(this)

        // setUp Fund Info
        view!!.findViewById<LinearLayout>(R.id.loHomeFundInfo).setOnClickListener(this)

        //fund search
        view!!.findViewById<TextView>(R.id.tvFundSearch).setOnClickListener(this)

        //fund recommand all
        view!!.findViewById<TextView>(R.id.tvFundRecommandAll).setOnClickListener(this)

        //AMC list
        view!!.findViewById<ImageView>(R.id.imgShowListAMC).setOnClickListener(this)

        //set onclick proposal alert
        view!!.findViewById<ConstraintLayout>(R.id.home_proposal_alert).setOnClickListener(this)

        // Registered once per created view and removed in onDestroyView, so registration and
        // removal stay paired across view re-creation.
        setupReceiver()

        //set animation
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.shake)
        view!!.findViewById<LinearLayout>(R.id.home_proposal_icon).animation = animation

        initialUI()

        // Runs after every listener is set, so a pending shortcut can open FundActivity straight
        // from creation.
        check3DTouch()


    }

    override fun onResume() {
        super.onResume()
        // The toolbar is set up again on every resume, which also re-enables the options menu for
        // this fragment.
        setupActionBar()
    }


    fun setupReceiver() {
        LocalBroadcastManager.getInstance(context).registerReceiver(broadCastReceiver, IntentFilter(AppContext.ACTION_AFTER_FORCE_LOGIN));
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadCastReceiver)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_menu, menu)

        // Without a current profile, the menu switches to the logged-out item set; with one, to
        // the user menu and notifications.
        if(PortfolioManager.getInstance()!!.getCurrentProfile() == null){
            ActionbarHandler.ItemEnable(menu, ActionbarHandler.HOME_WITHOUT_LOGIN_ACTIONBAR)
        }else{
            ActionbarHandler.ItemEnable(menu, ActionbarHandler.HOME_ACTIONBAR)
        }

        //Set notification here
        setNotificationCount(0)



    }



    /**
     * Sign-in and user items each open their screen; true is returned for every item, including
     * ones not matched, so no item is passed on for further handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_signin -> {
                val intent = Intent(context, LoginActivity::class.java)
                startActivity(intent)
            }

            R.id.menu_user -> {
                val intent = Intent(context, SettingActivity::class.java)
                startActivity(intent)
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The isInitialized check keeps a context given to the secondary constructor; the cast
        // below throws unless the host is an AppCompatActivity.
        if (!::mContext.isInitialized) mContext = context
        this.context = context as AppCompatActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful login resumes the pending target; a cancelled login leaves the user on
        // the home screen. For example, a Simport tap with no account profile returns here with
        // ACTIVITY_REQUEST_SIMPORT and then opens SimportActivity.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == AppContext.ACTIVITY_REQUEST_FBP){
                val intent = Intent(context, FBPActivity::class.java)
                startActivity(intent)

            }else if(requestCode == AppContext.ACTIViTY_REQUEST_TAX_SAVING){
                val intent = Intent(context, AMCFundCountActivity::class.java)
                startActivity(intent)
            }else if(requestCode == AppContext.ACTIVITY_REQUEST_PROPOSAL){
                val intent = Intent(context, ProposalActivity::class.java)
                startActivity(intent)
            }else if(requestCode == AppContext.ACTIVITY_REQUEST_SIMPORT){
                val intent = Intent(context, SimportActivity::class.java)
                startActivity(intent)
            }

        }

    }

    private fun setupActionBar(){
        val toolbar = view!!.findViewById<Toolbar>(R.id.toolbar)
        ActionbarHandler.setupActionBar(activity as AppCompatActivity, toolbar, resources.getString(R.string.app_name), false)
        // Enabling the options menu here triggers onCreateOptionsMenu, which depends on the
        // toolbar having just been set up.
        setHasOptionsMenu(true)
    }

    private fun setupMainMenu(){

        setFakeMainManu()
        AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall)
    }

    private fun setupAdsSliding(){

        val fm = context.supportFragmentManager
        val fragment = BannerSliderFragment()
        val ft = fm.beginTransaction()
        // The banner stays off the back stack, so Back leaves the screen directly.
        ft.replace(R.id.loBanner, fragment)
        ft.commit()

    }

    private fun setupPortRecommend(){

        val fm = context.supportFragmentManager
        val fragment = RecommendInvestFragment()
        val ft = fm.beginTransaction()
        // Uses the activity's fragment manager and replaces any fragment already in this
        // container.
        ft.replace(R.id.loHomePortRecommend, fragment)
        ft.commit()
    }

    private fun setupTopPick(){
        val fm = context.supportFragmentManager
        // The fragment gets mContext and the value 5 through its constructor.
        val fragment = TopPicksFragment(mContext, 5)
        val ft = fm.beginTransaction()
        ft.replace(R.id.loHomeFundTopPick, fragment)
        ft.commit()

    }

    /**
     * Appends eight fixed entries, in this order, to manuList.
     */
    private fun setFakeMainManu(){
        manuList.add(MenuModel(R.string.simport, R.mipmap.simport))
        manuList.add(MenuModel(R.string.fund_analyst_reports, R.mipmap.report))
        manuList.add(MenuModel(R.string.fund_builder_plan_, R.mipmap.fbp))
        manuList.add(MenuModel(R.string.ltf_rmf, R.mipmap.ltf_rmf))
        manuList.add(MenuModel(R.string.proposal_order, R.mipmap.order))
        manuList.add(MenuModel(R.string.money_management, R.mipmap.mm))
        manuList.add(MenuModel(R.string.poems_mobile, R.mipmap.poems))
        manuList.add(MenuModel(R.string.tax_saver, R.mipmap.tax))

    }

    override fun onClick(v: View?) {
        val id = v?.id
        // The clicked id is compared with each looked-up id in turn and the first match wins; a
        // null view gives a null id, which matches no branch.
        if(id == view!!.findViewById<TextView>(R.id.tvFundSearch).id){
            val intent = Intent(context, SearchActivity::class.java)
            startActivity(intent)
        }else if(id == view!!.findViewById<TextView>(R.id.tvFundRecommandAll).id){
            val intent = Intent(context, FundActivity::class.java)
            startActivity(intent)
        }else if(id == view!!.findViewById<ImageView>(R.id.imgShowListAMC).id){
            val intent = Intent(context, FundActivity::class.java)
            // Same screen as the recommend-all link, but it passes tab index 4 under the
            // "defaultTab" extra.
            intent.putExtra("defaultTab", 4)
            startActivity(intent)
        }else if(id == view!!.findViewById<LinearLayout>(R.id.loHomeFBP).id){
            // Without an account profile, login is started with ACTIVITY_REQUEST_FBP, so
            // onActivityResult can open FBPActivity after a successful login.
            if(PortfolioManager.getInstance()!!.getAccountProfile() == null){
                val intent = Intent(context, LoginActivity::class.java)
                startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_FBP)
            }else {
                val intent = Intent(context, FBPActivity::class.java)
                startActivity(intent)
            }


        }else if(id == view!!.findViewById<LinearLayout>(R.id.loHomeTaxSeve).id){

            if(PortfolioManager.getInstance()!!.getAccountProfile() == null){
                val intent = Intent(context, LoginActivity::class.java)
                startActivityForResult(intent, AppContext.ACTIViTY_REQUEST_TAX_SAVING)
            }else {
                val intent = Intent(context, AMCFundCountActivity::class.java)
                startActivity(intent)
            }

        }else if(id == view!!.findViewById<LinearLayout>(R.id.loHomeSimport).id){

            if(PortfolioManager.getInstance()!!.getAccountProfile() == null){
                val intent = Intent(context, LoginActivity::class.java)
                startActivityForResult(intent, AppContext.ACTIVITY_REQUEST_SIMPORT)
            }else {
                val intent = Intent(context, SimportActivity::class.java)
                startActivity(intent)
            }
        }else if(id == view!!.findViewById<LinearLayout>(R.id.loHomeFundInfo).id){
            // Opens FundActivity with tab index 1, the same index the "Ranking" shortcut uses.
            showFundInfoScreen(1)
        }else if(id == view!!.findViewById<ConstraintLayout>(R.id.home_proposal_alert).id){
            // The proposal check uses the sign-in data model instead of the account profile that
            // the other tiles check.
            proposalCheckSignin(AppContext.ACTIVITY_REQUEST_PROPOSAL)

        }

    }

    fun showFundInfoScreen(defaultIndx: Int){
        val intent = Intent(context, FundActivity::class.java)
        intent.putExtra("defaultTab", defaultIndx)
        startActivity(intent)
    }


    fun showDialogNeedLogin(request: Int){
        MaterialAlertDialogBuilder(context)
                .setTitle(resources.getString(R.string.app_name))
                .setMessage(getString(R.string.warning_need_to_login))
                .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
                }
                .setPositiveButton(resources.getString(R.string.ok))
                { dialog, which -> // Respond to positive button press
                    val intent = Intent(context, LoginActivity::class.java)
                    // The request code is passed on so that onActivityResult can open the matching
                    // screen after a successful login.
                    startActivityForResult(intent, request)
                }
                .show()
    }



    //for 3D touch
    fun check3DTouch(){
        // Only "Toppick" (tab 0) and "Ranking" (tab 1) open a screen; the stored shortcut is
        // cleared after use so it does not open again on the next creation. Any other value does
        // nothing and leaves it stored.
        when(PortfolioManager.getInstance()!!.get3DTouchDefault()){
            "Toppick"->{
                showFundInfoScreen(0)
                PortfolioManager.getInstance()!!.clear3DTouch()
            }
            "Ranking"->{
                showFundInfoScreen(1)
                PortfolioManager.getInstance()!!.clear3DTouch()
            }

            else -> {

            }
        }

    }



    private fun setNotificationCount(count:Int){
        if (count == 0){
            // The safe calls do nothing if the layout has no notification_badge view.
            view!!.findViewById<TextView>(R.id.notification_badge)?.visibility = View.GONE
        }else {
            view!!.findViewById<TextView>(R.id.notification_badge)?.text = count.toString()
            view!!.findViewById<TextView>(R.id.notification_badge)?.visibility = View.VISIBLE
        }
    }

    private fun proposalCheckSignin(requestCode:Int): Boolean{
        // Returns false after starting login for a result with the given code, or true after
        // opening ProposalActivity directly.
        val isSign = if(PortfolioManager.getInstance()!!.getSigninDataModel() == null){
            val intent = Intent(context, LoginActivity::class.java)
            startActivityForResult(intent, requestCode)
            false
        }else{
            val intent = Intent(context, ProposalActivity::class.java)
            startActivity(intent)
            true
        }
        return isSign
    }

    private fun initialUI() {
    }

}
