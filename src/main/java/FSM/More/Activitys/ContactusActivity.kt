/*
 * Shows contact options for call, email and map, plus an info popup with app, device and account
 * details. onCreate wires the three layout rows to this activity's onClick, which opens a confirm
 * dialog before dialing, an email chooser or a map view. The action bar info item calls
 * showInfoPopup. It builds a PopupWindow only when none is showing, fills it through
 * setViewWidgetListener, sets transitions and shows it centered on the parent layout. The
 * popupWindow field is shared by these steps, the close button and onDestroy, which dismisses it
 * before the activity goes away.
 */
package FSM.More.Activitys

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Activities.FSMBaseActivity
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.pst.fundsupermart.R

import kotlinx.android.synthetic.main.activity_contactus.*

class ContactusActivity : FSMBaseActivity(),View.OnClickListener {

    // Null until the first info request, and afterwards checked to avoid opening a second popup
    // while one is showing.
    var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contactus)

        initActionbar(resources.getString(R.string.contact).toString())

        loCallCenter.setOnClickListener(this)
        loEmail.setOnClickListener(this)
        loMap.setOnClickListener(this)

    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a showing popup from staying attached to a
        // window that is being torn down.
        if (popupWindow != null && popupWindow!!.isShowing)
            popupWindow!!.dismiss()
        popupWindow = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        this.menuInflater.inflate(R.menu.actionbar_menu, menu)

        ActionbarHandler.ItemEnable(menu, ActionbarHandler.INFO)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.menu_info -> {
                showInfoPopup()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }
    private fun showInfoPopup() {

        // A new popup is built whenever the previous one is absent or hidden, so repeated taps
        // while it is showing do nothing.
        if (popupWindow == null || !popupWindow!!.isShowing) {

            val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent because the PopupWindow, not the activity layout, holds
            // this view.
            val ll = inflater.inflate(R.layout.information, null, false)

            popupWindow = PopupWindow(ll, (LinearLayout.LayoutParams.WRAP_CONTENT), (LinearLayout.LayoutParams.WRAP_CONTENT))

            // Content and transitions are set before showAtLocation, because the enter transition
            // is used when the popup appears.
            setViewWidgetListener(ll)
            setTransitionPopup()

            popupWindow!!.showAtLocation(loParentContactUs, (Gravity.CENTER), 0, 0)

        }
    }

    private fun setTransitionPopup() {

        // PopupWindow elevation needs API 21 and enter/exit transitions need API 23, so each is
        // guarded, and older devices show the popup without them.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow!!.elevation = 10F
        }

        if (Build.VERSION.SDK_INT >= 23) {
            val enterFade: Fade = Fade(Fade.IN)
            popupWindow!!.enterTransition = enterFade
            val exitFade: Fade = Fade(Fade.OUT)
            popupWindow!!.exitTransition = exitFade
        }

        TransitionManager.beginDelayedTransition(loParentContactUs)
    }

    private fun setViewWidgetListener(layout: View){

        val tvAppVersion: TextView = layout.findViewById(R.id.tvAppVersion)
        val tvAndroidVersion: TextView = layout.findViewById(R.id.tvAndroidVersion)
        val tvDeviceModel: TextView = layout.findViewById(R.id.tvDeviceModel)
        val tv2FAID: TextView = layout.findViewById(R.id.tv2FAID)
        val tvWebServer: TextView = layout.findViewById(R.id.tvWebServer)
        val tvLastUpdate: TextView = layout.findViewById(R.id.tvLastUpdate)
        val tvUsername: TextView = layout.findViewById(R.id.tvUsername)
        val tvClose: Button = layout.findViewById(R.id.tvClose)

        // The installed versionName is followed by the release value in parentheses and a trailing
        // space, e.g. versionName 2.1 and release 5 give "2.1 (5) ".
        tvAppVersion.text =
            packageManager.getPackageInfo(packageName, 0).versionName + " (" + AppContext.releaseVersion + ") "
        tvAndroidVersion.text = Build.VERSION.RELEASE
        tvDeviceModel.text = Build.MODEL
        tv2FAID.text = PortfolioManager.getInstance()!!.getDeviceID(this)
        tvWebServer.text = PortfolioManager.getInstance()!!.appSettings!!.WEB_IP
        // Shows the last fund fetch time from MMFManager, formatted by Utils.dateString.
        tvLastUpdate.text =
            Utils.dateString(MMFManager.getInstance(MMFManager.context!!).getLastFetchFund())
        tvUsername.text = PortfolioManager.getInstance()!!.username

        // Close only dismisses and leaves the field holding the hidden popup, and the isShowing
        // check in showInfoPopup then lets a new one be built next time.
        tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (popupWindow != null && popupWindow!!.isShowing)
                    popupWindow!!.dismiss()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.loCallCenter -> {
                // Asks for confirmation before handing the user to the dialer.
                AlertDialog.Builder(this)
                    .setMessage("Call : 02-000-0000")
                    .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            // Devices without telephony get an in-app message instead of the
                            // intent. ACTION_DIAL only prefills the dialer and needs no call
                            // permission.
                            if(!packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)){
                                createDialog("This device not support phone call function")
                            } else {
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:020000000"))
                                startActivity(intent)
                            }

                        }

                    })
                    .setNegativeButton("No", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {

                        }

                    }).show()
            }

            R.id.loEmail -> {
                // EXTRA_EMAIL takes an array of recipients, and the chooser lets the user pick any
                // app that accepts this MIME type.
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/html"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("fa@contact.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "Subject")
                }
                startActivity(Intent.createChooser(send, "Send Email"))
            }

            R.id.loMap -> {

                // Opens the location link in whatever app handles ACTION_VIEW for it.
                startActivity(Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://maps.example/contact"
                    )
                ))

            }

        }

    }

    // Not cancelable, so it closes only through OK, whose handler adds nothing beyond the default
    // dismiss.
    fun createDialog(mess: String){

        val dialog = AlertDialog.Builder(this)
        dialog.setCancelable(false)
        dialog.setMessage(mess)
        dialog.setNegativeButton("OK", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {

            }

        })
        dialog.create().show()
    }
}
