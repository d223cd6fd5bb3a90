/*
 * Shows a two-section screen, a feature menu and a settings list, both built from resource arrays,
 * along with sign-in and sign-out buttons, social links and the app name and version. initData
 * refills `items`, and showContent renders them by building a fresh adapter each time. In
 * onResume, counts are requested through moreViewModel.getInfoCount with this fragment as the
 * receiver. OnGetInfoCountSuccess posts the result to moreViewModel.infoCountModel, and the
 * observer writes the counts into the matching rows before re-rendering. Rows that need a
 * signed-in user go through checkSigninForUse, and onActivityResult then opens the chosen screen
 * by its request code. The fingerprint toggle collects credentials, signs in through loginVM and
 * stores them in OnSuccess, sharing the single `dialog` loading slot with reloadData.
 */
package FSM.More.Fragments

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.CoreManagement.ViewModels.PurchaseEventViewModel
import FSM.CoreManagement.ViewModels.ValidationViewModel
import FSM.Data.Model.AssetCompanyModel
import FSM.Data.Model.FundModel
import FSM.Data.Model.InfoCountModel
import FSM.Data.Model.NavModel
import FSM.Data.Model.ReturnModel
import FSM.Data.Model.SigninResultModel
import FSM.FBP.Activities.FBPActivity
import FSM.More.Activitys.BasicInfoSettingActivity
import FSM.More.Activitys.ContactusActivity
import FSM.More.Activitys.MoreMenuActivity
import FSM.More.Adapters.MoreCategoryAdapter
import FSM.More.Models.MoreItemModel
import FSM.More.Models.MoreModel
import FSM.More.MoreViewModel
import FSM.More.initAPI
import FSM.TAX.activities.AMCFundCountActivity
import FSM.UI.Activities.FundAnalystReportActivity
import FSM.UI.Activities.IPOActivity
import FSM.UI.Activities.LoginActivity
import FSM.UI.Activities.OrderStatusActivity
import FSM.UI.Activities.ProposalActivity
import FSM.UI.Activities.SimportActivity
import FSM.UI.Activities.UnderConstructor
import FSM.UI.Interface.IReturnInfoCount
import FSM.UI.Interface.IReturnSigninResponse
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.FingerprintHandler
import FSM.UI.Utility.Utils
import FSM.UI.Utility.ViewHelper

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import android.widget.ToggleButton

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravitix.fingerprint.encrypt
import com.pst.fundsupermart.R
import com.tailoredapps.biometricauth.BiometricAuth
import com.yariksoffice.lingver.Lingver

import dagger.android.support.DaggerFragment

import io.realm.Realm

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_more.*

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Implements the adapter's toggle and row-click callbacks, the info-count callback and the sign-in
 * result callbacks, so it passes itself as the listener or receiver for each.
 */
class MoreFragment : DaggerFragment(), IReturnInfoCount, MoreCategoryAdapter.OnToggleOnOff
    , MoreCategoryAdapter.OnMoreMenuList, View.OnClickListener, IReturnSigninResponse {

    @Inject
    lateinit var event: PurchaseEventViewModel

    @Inject
    lateinit var moreViewModel: MoreViewModel

    @Inject
    lateinit var loginVM: LoginViewModel

    @Inject
    lateinit var validVM: ValidationViewModel

    // Opens and dismisses the fingerprint setting dialog, and receives the credentials to keep
    // through setPrefFingerPrint.
    @Inject
    lateinit var FingerprintHandler: FingerprintHandler

    private var infoCountModel: InfoCountModel? = null

    // Reassigned on every showContent call, so each render uses a new adapter. Being lateinit, it
    // throws if read before the first showContent.
    lateinit var moreCategoryAdapter: MoreCategoryAdapter

    // After initData, index 0 holds the menu section and index 1 the settings section. The count
    // observer edits the MoreItemModel objects inside it in place.
    private var items = ArrayList<MoreModel>()

    // Only one slot exists, and each showLoadingDialog replaces it, so hideLoadingDialog can only
    // reach the dialog created most recently.
    private var dialog: AlertDialog? = null


    // Set by AcceptFingerPrintSet just before the login call and read by OnSuccess. fb_password
    // holds the encrypted form, not the typed text.
    var fb_username = ""
    var fb_password = ""
    // Web page address, used by getOpenFacebookIntent as the fallback link and wrapped into the
    // app link by getFacebookPageURL.
    var FACEBOOK_URL = "https://www.facebook.com/ExampleBrokerPage"
    // Used only by the page-id link form that getFacebookPageURL returns for older app versions.
    var FACEBOOK_PAGE_ID = "ExampleBrokerPage"

    // Applies the stored language before any view is inflated, so the strings read in later
    // lifecycle calls come from that locale. activity!! throws if the fragment has no host
    // activity yet.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Lingver.getInstance().setLocale(activity!!, PortfolioManager.getInstance()!!.getCurrentLanguage(activity!!))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    // initData must run before showContent because the adapter is built over `items`. The observer
    // registered below also rewrites rows in that same list.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        showContent()
        setupActionBar()

        activity?.let {
            // Format string with one count placeholder, read once and used for all three count
            // rows.
            val countLabel = resources.getString(R.string.txt_count_list)
            // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. A null model
            // leaves the rows unchanged.
            moreViewModel.infoCountModel.observe(viewLifecycleOwner, Observer { model ->
                if (model != null) {
                    // Rows are matched by icon resource, not by title. For example, a model with
                    // OrderCount 3 sets the order row's extend text to the label formatted with 3,
                    // while rows with other icons keep their text.
                    for (i in 0 until items.size) {
                        for (j in 0 until items[i].moreItems!!.size) {
                            val moreItem = items[i].moreItems!!.get(j)
                            when (moreItem.icon) {
                                R.drawable.icon_order -> {
                                    moreItem.extend = String.format(countLabel, model.OrderCount)
                                }
                                R.drawable.icon_fundbuilderplan -> {
                                    moreItem.extend = String.format(countLabel, model.FBPCount)
                                }
                                R.drawable.icon_proposalorder -> {
                                    moreItem.extend = String.format(countLabel, model.ProposalCount)
                                }
                            }
                        }
                    }
                    // Rebuilds the adapter over the updated rows so the new extend text appears.
                    showContent()
                }
            })
        }

        // Text reads the app label, then "v." and the version name, then AppContext.releaseVersion
        // in parentheses. context!! throws if the fragment is detached.
        tvFSMNameVersion.setText("${getApplicationName(this.context!!)} v.${getVersion()} (${AppContext.releaseVersion}) ")

        btnMoreSignOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.signout)
                    .setMessage(R.string.confirm_signout)
                    .setPositiveButton(R.string.signout, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            context?.let {
                                // The steps run in this order. showContent re-renders,
                                // showBtnSignInOut reads the profile state left by signout, and
                                // initData rebuilds both sections, so the fingerprint toggle is
                                // re-read. notifyDataSetChanged then redraws the rows.
                                loginVM.signout(it)

                                showContent()
                                showBtnSignInOut()
                                initData()
                                if (moreCategoryAdapter != null) {
                                    moreCategoryAdapter.notifyDataSetChanged()
                                }


                            }
                            Toast.makeText(
                                activity,
                                R.string.signout_notice,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    })
                    .setNegativeButton(R.string.dismiss, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog!!.dismiss()
                        }
                    })
                    .show()
            }
        })
        btnMoreSignIn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Button state is refreshed again in onResume when the user comes back from login.
                showBtnSignInOut()
                startActivity(Intent(context, LoginActivity::class.java))
            }
        })

        //socical
        btn_line.setOnClickListener(this)
        btn_youtube.setOnClickListener(this)
        btn_facebook.setOnClickListener(this)
    }

    // Handles only RESULT_OK coming back from the login screen opened by checkSigninForUse. The
    // request code identifies the row the user first chose; for example, ACTIVITY_REQUEST_FBP
    // opens FBPActivity. A cancelled login or an unknown code opens nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppContext.ACTIVITY_REQUEST_ORDER_STATUS) {
                startActivity(Intent(context, OrderStatusActivity::class.java))
            } else if (requestCode == AppContext.ACTIVITY_REQUEST_FBP) {
                startActivity(Intent(context, FBPActivity::class.java))
            } else if (requestCode == AppContext.ACTIVITY_REQUEST_SIM_PORTFOLIO) {
                startActivity(Intent(context, UnderConstructor::class.java))
            } else if (requestCode == AppContext.ACTIVITY_REQUEST_SIMPORT) {
                startActivity(Intent(context, SimportActivity::class.java))
            } else if (requestCode == AppContext.ACTIViTY_REQUEST_TAX_SAVING) {
                startActivity(Intent(context, AMCFundCountActivity::class.java))
            } else if (requestCode == AppContext.ACTIVITY_REQUEST_PROPOSAL) {
                startActivity(Intent(context, ProposalActivity::class.java))
            } else if (requestCode == AppContext.ACTIVITY_REQUEST_USER_INFO) {
                startActivity(Intent(context, MoreMenuActivity::class.java))
            }
        }
    }

    // Runs on every return to this screen, so the buttons and counts follow any sign-in done
    // elsewhere. With no current profile no count request is made, and the rows keep their
    // previous counts.
    override fun onResume() {
        super.onResume()

        showBtnSignInOut()
        PortfolioManager.getInstance()!!.getCurrentProfile()?.let {
            moreViewModel.getInfoCount(
                it.accountNo,
                this
            )
        }
    }

    // Each call creates a new adapter over `items` and wires both listeners again. Any exception
    // is only logged at debug level, leaving the list as it was.
    fun showContent() {
        try {
            moreCategoryAdapter = MoreCategoryAdapter(items)

            moreCategoryAdapter.setOnToggleOnOffListener(this)
            moreCategoryAdapter.setOnMoreMenuListListener(this)
            rvMoreListMenu.layoutManager = LinearLayoutManager(context)
            rvMoreListMenu.adapter = moreCategoryAdapter
        } catch (e: Exception) {
            Timber.d(e.message)
        }

    }

    // A null current profile is treated as signed out: sign-in is shown and sign-out hidden.
    // Otherwise the reverse.
    fun showBtnSignInOut() {
        if (PortfolioManager.getInstance()!!.getCurrentProfile() == null) {
            btnMoreSignIn.visibility = View.VISIBLE
            btnMoreSignOut.visibility = View.GONE
        } else {
            btnMoreSignIn.visibility = View.GONE
            btnMoreSignOut.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds actionbar_menu items after whatever the superclass placed in the menu.
        inflater.inflate(R.menu.actionbar_menu, menu)
    }

    private fun setupActionBar() {
        ActionbarHandler.setupActionBar(
            activity as AppCompatActivity,
            toolbar,
            resources.getString(R.string.more),
            false
        )
    }

    // A labelRes of 0 means the label is a literal string, so nonLocalizedLabel is used. Otherwise
    // the resource is resolved in the current locale.
    fun getApplicationName(context: Context): String {
        val applicationInfo = context.applicationInfo
        val stringId = applicationInfo.labelRes
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            stringId
        )
    }

    // Returns "0" when the package is not found. A null pkgName throws at pkgName!!, and that
    // exception is not caught here.
    fun getAppVersionName(ctx: Context, pkgName: String?): String {
        var versionName = "0"
        try {
            val pm = ctx.packageManager
            val packageInfo = pm.getPackageInfo(pkgName!!, 0)
            versionName = packageInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
        }

        return versionName
    }

    // Reads this app's own version name and returns an empty string when the lookup fails.
    fun getVersion(): String {
        return try {
            val packageManager = context!!.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context!!.packageName, 0
            )
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }


    fun initData() {

        // Clearing first keeps repeated calls from stacking duplicate sections. The order of the
        // two adds fixes the section indices: menu first, then settings.
        items.clear()
        val string_titles = resources.getString(R.string.menu_list)
        val images = createMenuList()
        items.add(MoreModel(string_titles, images))

        val string_titles2 = resources.getString(R.string.menu_setting)
        val images2 = createSettlingList()
        items.add(MoreModel(string_titles2, images2))

    }

    // Pairs each name with the icon at the same index. A missing icon entry gives -1. Every row
    // starts with empty extend text and type 0, and counts are filled in later by the observer.
    fun createMenuList(): ArrayList<MoreItemModel> {
        val cardItems: ArrayList<MoreItemModel> = ArrayList<MoreItemModel>()
        val string_titles = resources.getStringArray(R.array.menu_list_name)
        val icon = resources.obtainTypedArray(R.array.menu_list_icon)
        var desc = ""
        val count = string_titles.size

        for (position in 0 until count) {
            var drawable_id = icon.getResourceId(position, -1)
            var title = string_titles[position]
            cardItems.add(MoreItemModel(drawable_id, title, desc, 0))

        }
        // A TypedArray has to be recycled once its ids are read.
        icon.recycle()
        return cardItems
    }

    // Compares Lingver's current language with R.string.th, ignoring case. Any other language, not
    // only English, gets the English label.
    fun getStringLanguage(): String {
        var language: String
        if (Lingver.getInstance().getLanguage().equals(resources.getString(R.string.th), true)) {
            language = resources.getString(R.string.th_lang_label)
        } else {
            language = resources.getString(R.string.eng_lang_label)
        }
        return language
    }

    // Builds settings rows by title. The fingerprint row is added only when the hardware exists,
    // the language row gets the current language label as its description, and every other row
    // keeps its type with the toggle off. The name, icon and type arrays must line up by index,
    // and a shorter type array throws.
    fun createSettlingList(): ArrayList<MoreItemModel> {
        val cardItems: ArrayList<MoreItemModel> = ArrayList<MoreItemModel>()

        var string_titles = resources.getStringArray(R.array.settling_list_name)
        var icon = resources.obtainTypedArray(R.array.setting_list_icon)
        var type = resources.getIntArray(R.array.setting_list_type)
        var desc = ""
        val count = string_titles.size

        // Lazy, so BiometricAuth is created only when the loop reaches the fingerprint title.
        val biometricAuth: BiometricAuth by lazy {
            BiometricAuth.create(activity!!, false)
        }

        // Username saved together with the fingerprint login, or empty when none was saved.
        var username = activity!!.getSharedPreferences(
            AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE
        ).getString(AppContext.ARG_FP_USERNAME, "")


        for (position in 0 until count) {
            var toggle = false
            var drawable_id = icon.getResourceId(position, -1)
            var title = string_titles[position]
            if (title == resources.getString(R.string.fingerprint_label)) {
                // Without fingerprint hardware the row is left out, so the settings section has
                // one fewer row.
                if (biometricAuth.hasFingerprintHardware) {
                    val fingerprintOn = activity!!.getSharedPreferences(
                        AppContext.ARG_FUND_SUPERMART, Context.MODE_PRIVATE
                    ).getBoolean(
                        AppContext.PREF_KEY_USE_FINGERPRINT_LOGIN, false
                    )
                    // The toggle shows on only when three things hold: the signed-in username
                    // equals the saved fingerprint username, sign-in data exists, and the stored
                    // preference is on. For example, with the preference on but another user
                    // signed in, the toggle shows off.
                    if (PortfolioManager.getInstance()!!.getUsername().equals(username)
                        && PortfolioManager.getInstance()!!.getSigninDataModel() != null
                    )
                        toggle = fingerprintOn
                    cardItems.add(
                        MoreItemModel(
                            drawable_id, string_titles[position],
                            desc, type[position], toggle
                        )
                    )
                }
            } else if (title == resources.getString(R.string.language_switch)) {
                // Description shows the current language label instead of empty text.
                var lang_label = getStringLanguage()
                cardItems.add(MoreItemModel(drawable_id, string_titles[position], lang_label, 0))
            } else
                cardItems.add(MoreItemModel(drawable_id, title, desc, type[position], false))
        }
        icon.recycle()
        return cardItems
    }

    // A count of 0 hides the badge. Any other value is shown as text.
    private fun setNotificationCount(count: Int) {
        if (count == 0) {
            notification_badge?.visibility = View.GONE
        } else {
            notification_badge?.text = count.toString()
            notification_badge?.visibility = View.VISIBLE
        }
    }

    // Handles only the fingerprint row, identified by a tag equal to its label. getNotNeedSetValue
    // works as a one-shot skip: while it is true, the next toggle event only sets it back to false
    // and opens no dialog.
    override fun onToggleOnOff(aview: View?, toggleOn: Boolean) {

        if (aview!!.tag == resources.getString(R.string.fingerprint_label)) {
            if (PortfolioManager.getInstance()!!.getNotNeedSetValue() == false) {
                if (PortfolioManager.getInstance()!!.getSigninDataModel() != null) {
                    // Switching on opens the credential dialog, which hands the entered username
                    // and password to AcceptFingerPrintSet.
                    if (toggleOn) {
                        FingerprintHandler.showFingerprintSetingDialog(
                            aview, activity!!,
                            ::AcceptFingerPrintSet
                        )

                    } else {
                        // Switching off asks for confirmation. Confirming clears the stored
                        // fingerprint credentials and turns the preference off. Cancelling sets
                        // the skip flag and then flips the toggle back, so the event that flip
                        // raises is ignored.
                        var alert =
                            AlertDialog.Builder(activity)
                                .setMessage(resources.getString(R.string.fingerprint_cancel_msg_title))
                                .setCancelable(false)
                                .setNegativeButton(
                                    resources.getString(R.string.cancel_en),
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface?, which: Int) {
                                            PortfolioManager.getInstance()!!.setNotNeedSetValue(true)
                                            aview.findViewById<ToggleButton>(R.id.tgMoreToggleButton)
                                                .setChecked(!toggleOn)
                                        }
                                    }).setPositiveButton(
                                    resources.getString(R.string.confirm_en),
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(dialog: DialogInterface?, which: Int) {
                                            FingerprintHandler.setPrefFingerPrint("", "", false)
                                        }
                                    })

                        alert.show()
                    }

                } else {

                    // With no sign-in data, the toggle is flipped back and the user is asked to
                    // log in. The skip flag is not set on this path.
                    aview.findViewById<ToggleButton>(R.id.tgMoreToggleButton)
                        .setChecked(!toggleOn)
                    Toast.makeText(
                        activity,
                        "Please login to use fingerprint!", Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // Consumes the one-shot skip set by the cancel button.
                PortfolioManager.getInstance()!!.setNotNeedSetValue(false)
            }
        }
    }

    // Invalid input stops here, with no loading dialog and no login. Valid input shows loading,
    // keeps the username and the encrypted password for OnSuccess, and signs in with the plain
    // password, with results reported to OnSuccess or OnFailed.
    fun AcceptFingerPrintSet(username: String, password: String) {
        if (validVM.validateFillLogin(username, password, activity!!)) {
            showLoadingDialog(activity!!)
            fb_username = username
            fb_password = password!!.encrypt()
            loginVM.getLogin(activity!!, username, password, this)
        }
    }

    override fun onMoreMenuList(aview: View?) {
        // Rows are matched by tag against strings from the current locale. Rows that need sign-in
        // go through checkSigninForUse with a request code that onActivityResult recognises. The
        // others open directly, most of them with a title extra through handleMenuClick. A tag
        // that matches nothing does nothing.
        if (aview!!.tag == resources.getString(R.string.more_order)) {

            checkSigninForUse(
                Intent(context, OrderStatusActivity::class.java),
                AppContext.ACTIVITY_REQUEST_ORDER_STATUS
            )
        } else if (aview.tag == resources.getString(R.string.simport)) {
            checkSigninForUse(
                Intent(context, UnderConstructor::class.java).putExtra("title", getString(R.string.simport)),
                AppContext.ACTIVITY_REQUEST_SIM_PORTFOLIO
            )
        } else if (aview.tag == resources.getString(R.string.more_analyst_report)) {
            val intent = Intent(context, FundAnalystReportActivity::class.java)
            val title = getString(R.string.analyst_report)
            handleMenuClick(title, intent)
        } else if (aview.tag == resources.getString(R.string.more_ipo_rollover)) {

            val intent = Intent(context, IPOActivity::class.java)
            val title = getString(R.string.more_ipo_rollover)
            handleMenuClick(title, intent)
        } else if (aview.tag == resources.getString(R.string.fund_compare)) {

            val intent = Intent(context, UnderConstructor::class.java)
            val title = getString(R.string.fund_compare)
            handleMenuClick(title, intent)
        } else if (aview.tag == resources.getString(R.string.more_fund_builder_plan)) {
            checkSigninForUse(
                Intent(context, FBPActivity::class.java),
                AppContext.ACTIVITY_REQUEST_FBP
            )
        } else if (aview.tag == resources.getString(R.string.more_simport)) {
            checkSigninForUse(
                Intent(context, SimportActivity::class.java),
                AppContext.ACTIVITY_REQUEST_SIMPORT
            )

        } else if (aview.tag == resources.getString(R.string.more_tax_saving)) {
            checkSigninForUse(
                Intent(context, AMCFundCountActivity::class.java),
                AppContext.ACTIViTY_REQUEST_TAX_SAVING
            )
        } else if (aview.tag == resources.getString(R.string.more_proposal_order)) {
            checkSigninForUse(
                Intent(context, ProposalActivity::class.java),
                AppContext.ACTIVITY_REQUEST_PROPOSAL
            )
        } else if (aview.tag == resources.getString(R.string.poems_mobile)) {
            jumpToPoemsApp()
        } else if (aview.tag == resources.getString(R.string.user_info)) {
            checkSigninForUse(
                Intent(context, MoreMenuActivity::class.java),
                AppContext.ACTIVITY_REQUEST_USER_INFO
            )
        } else if (aview.tag == resources.getString(R.string.settings)) {
            // Opens directly, without a title extra and without a sign-in check.
            startActivity(Intent(context, BasicInfoSettingActivity::class.java))

        } else if (aview.tag == resources.getString(R.string.notice)) {

            val intent = Intent(context, UnderConstructor::class.java)
            val title = getString(R.string.notice)
            handleMenuClick(title, intent)
        } else if (aview.tag == resources.getString(R.string.language_switch)) {

            showChooserDialogLanguage()

        } else if (aview.tag == resources.getString(R.string.reload_fund_data)) {
            reloadData()
        } else if (aview.tag == resources.getString(R.string.contact)) {

            val intent = Intent(context, ContactusActivity::class.java)
            val title = getString(R.string.contact)
            handleMenuClick(title, intent)
        }

    }

    // Pre-checks the radio button for the current language; anything other than TH checks EN.
    // Picking either button applies it through selectedLanguage and closes the dialog. Because the
    // dialog is cancelable, back closes it with no change.
    private fun showChooserDialogLanguage() {
        val chooserDialog = Dialog(activity!!)
        chooserDialog.setTitle("Choose language")
        chooserDialog.setCancelable(true)
        chooserDialog.setContentView(R.layout.chooser_language)

        val radBtnTH = chooserDialog.findViewById<RadioButton>(R.id.thLanguageBtn)
        val radBtnEN = chooserDialog.findViewById<RadioButton>(R.id.engLanguageBtn)
        if (PortfolioManager.getInstance()!!.getCurrentLanguage(activity!!) == PortfolioManager.getTH_LANG()) {
            radBtnTH.isChecked = true
        } else {
            radBtnEN.isChecked = true
        }
        radBtnTH.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectedLanguage(resources.getString(R.string.th))
                chooserDialog.dismiss()
            }
        })
        radBtnEN.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                selectedLanguage(resources.getString(R.string.en))
                chooserDialog.dismiss()
            }
        })
        chooserDialog.show()


    }

    // Case-insensitive comparison of the stored language with the chosen symbol.
    private fun checkSameSelected(selectedLang: String): Boolean {
        return PortfolioManager.getInstance()!!.getCurrentLanguage(context!!)
            .equals(selectedLang, true)
    }

    // Sent through LocalBroadcastManager, so only receivers registered in this app for
    // ACTION_FORCE_HOME get it.
    private fun forceHome() {
        val intent = Intent(AppContext.ACTION_FORCE_HOME)
        LocalBroadcastManager.getInstance(MMFManager.context!!).sendBroadcast(intent)

    }

    // Picking the language already in use does nothing. Otherwise the result is TH unless the
    // symbol equals R.string.en. For example, a user on th who picks en gets EN_LANG stored,
    // followed by the force-home broadcast.
    private fun selectedLanguage(symLang: String) {
        if (!checkSameSelected(symLang)) {
            var newLanguage = PortfolioManager.getTH_LANG()
            if (symLang == resources.getString(R.string.en)) {
                newLanguage = PortfolioManager.getEN_LANG()
            }
            PortfolioManager.getInstance()!!.setCurrentLanguage(activity!!, newLanguage)
            forceHome()
        }
    }

    // Without a valid session the bare scheme is used. With one, an Action field and a
    // BrokerOption field built by createBrokerOptions are appended after the scheme. If no app
    // handles the URI, startActivity throws ActivityNotFoundException, and an alert web view opens
    // getPoemsUrl instead.
    private fun jumpToPoemsApp() {
        var scheme = "thinpoemsandroid://"
        if (PortfolioManager.getInstance()!!.hasValidSession()) {
            scheme += "{\"Action\":\"\""
            scheme += ",\"BrokerOption\":"
            scheme += PortfolioManager.getInstance()!!.createBrokerOptions()
            scheme += "}\""
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
            val title = getString(R.string.poems_mobile)
            handleMenuClick(title, intent)
        } catch (e: ActivityNotFoundException) {
            ViewHelper.alertWebView(
                activity!!, resources.getString(R.string.notice), loginVM.getPoemsUrl()!!
            )
        }
    }

    // Builds a client for initAPI against AppContext.serverUrl, using Gson parsing and RxJava call
    // adapters. Fund data is requested only from the last fetch date onward.
    private fun reloadData() {
        var api = Retrofit.Builder()
            .baseUrl(AppContext.serverUrl("https://mobileweb.example/FundSmart/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(initAPI::class.java)

        val fetchFundLastDate =
            MMFManager.getInstance(MMFManager.context!!).getLastFetchFund()
        val fetchDate = Utils.dateString(fetchFundLastDate)

        // The add order fixes the indices that the zip combiner casts: 0 is asset companies, 1 is
        // funds, 2 is NAV and 3 is returns.
        var observables = ArrayList<Observable<*>>()
        observables.add(api.initialAMCSService())
        observables.add(api.initialFundServiceSince(fetchDate)!!)
        observables.add(api.initialNavService())
        observables.add(api.initialReturnService())

        context?.let {
            showLoadingDialog(it)
        }

        // zip waits for one item from each of the four sources and then runs this combiner once on
        // the io scheduler, so the Realm instance is opened and closed on that same thread. If any
        // source errors, nothing is stored.
        rx.Observable.zip(observables) { objects ->
            if (objects[0] != null) {
                PortfolioManager.getInstance()!!.setAmcReturn(objects[0] as ArrayList<AssetCompanyModel>)
            }
            if (objects[1] != null) {
                val realm = Realm.getDefaultInstance()
                val diff = MMFManager.getInstance(MMFManager.context!!)
                val fundList = objects[1] as ArrayList<FundModel>

                // An empty fund list skips the write, but the last-fetch date below still moves
                // forward.
                if (fundList.size != 0) {
                    diff.getRepository()?.addOrUpdateFunds(realm, fundList)
                }
                diff.updateLastFetchFund(MMFManager.context!!)
                realm.close()
            }
            if (objects[2] != null) {
                PortfolioManager.getInstance()!!.setNavInitial(true)
                PortfolioManager.getInstance()!!.setNavList(objects[2] as ArrayList<NavModel>)
            }
            if (objects[3] != null) {
                PortfolioManager.getInstance()!!.setReturnList(objects[3] as ArrayList<ReturnModel>)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                hideLoadingDialog()
            }, {
                hideLoadingDialog()
            })
    }

    fun handleMenuClick(title: String, intent: Intent) {
        // Target screens receive their title through the "title" extra.
        intent.putExtra("title", title)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        // Each social button opens its link with ACTION_VIEW, leaving the choice of handling app
        // to the system.
        when (v?.id) {
            R.id.btn_line -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://line.me/ti/p/%40examplebroker")
                )
            )
            R.id.btn_youtube -> startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/user/examplechannel")
                )
            )
            R.id.btn_facebook -> startActivity(getOpenFacebookIntent());
        }
    }

    // If building the app link throws, for example when context is null, the plain web address is
    // used.
    fun getOpenFacebookIntent(): Intent {
        try {
            return Intent(Intent.ACTION_VIEW).setData(Uri.parse(getFacebookPageURL(context!!)));
        } catch (e: Exception) {
            return Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL));
        }
    }

    // When the Facebook app is installed, its version code picks the link form: at or above
    // 3002850 it wraps the web address in the facewebmodal form, below that it uses the page-id
    // form. When the app is not installed, the web address is returned.
    fun getFacebookPageURL(context: Context): String {
        val packageManager = context.getPackageManager();
        try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return FACEBOOK_URL;
    }

    // When there is no sign-in data, login opens for a result with the given request code, and the
    // passed intent is dropped, so its extras are not carried over. Returns true only when the
    // target was opened directly.
    private fun checkSigninForUse(intent: Intent, requestCode: Int): Boolean {

        if (PortfolioManager.getInstance()!!.getSigninDataModel() == null) {
            startActivityForResult(Intent(context, LoginActivity::class.java), requestCode)
            return false
        } else {
            startActivity(intent)
            return true
        }
    }

    // postValue accepts calls from any thread, and the observer set up in onActivityCreated
    // applies the model on the main thread.
    override fun OnGetInfoCountSuccess(obj: InfoCountModel) {
        moreViewModel.infoCountModel.postValue(obj)
    }

    // The dialog is not cancelable, so only hideLoadingDialog closes it. Each call creates a new
    // dialog and overwrites the stored reference.
    fun showLoadingDialog(context: Context) {
        dialog = AlertDialog.Builder(context)
            .setView(R.layout.dialog_circle_loading)
            .setCancelable(false)
            .create()
        if (dialog != null) {
            dialog!!.show()
        }
    }

    fun hideLoadingDialog() {
        // Does nothing when no dialog has been created or the stored one is already hidden.
        if (dialog?.isShowing == true) {
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }
    }

    override fun OnSuccess(signinResult: SigninResultModel) {
        // A non-null message counts as a failed sign-in: it is shown, nothing is stored and the
        // setting dialog stays open. Otherwise the sign-in data is stored and the fingerprint
        // preferences are saved with the username and encrypted password kept by
        // AcceptFingerPrintSet. The loading dialog is hidden in both cases.
        if (signinResult.message != null) {
            Toast.makeText(MMFManager.context, signinResult.message, Toast.LENGTH_LONG).show()
        } else {
            PortfolioManager.getInstance()!!.setSigninDataModel(signinResult)
            FingerprintHandler.setPrefFingerPrint(fb_username, fb_password, true)
            Toast.makeText(
                activity,
                activity!!.getResources().getString(R.string.fsm_set_figerprint_success),
                Toast.LENGTH_LONG
            ).show()
            FingerprintHandler.dismissFingerprintSettingDialog()
        }

        hideLoadingDialog()
    }

    // Shows the error text as given and hides the loading dialog. The fingerprint setting dialog
    // stays open.
    override fun OnFailed(err: String?) {
        Toast.makeText(activity, err, Toast.LENGTH_LONG).show()
        hideLoadingDialog()
    }

    override fun Onfailed(err: String) {
        //not use
    }
}
