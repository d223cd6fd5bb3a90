/*
 * Lists the account and settings rows with a sign-out button, and hands each row's work to a
 * MoreFragment that it attaches without a view. Two arrays are read at the same index:
 * profile_menu_name gives each row's label, and more_row_name gives the More tab row that does its
 * work. Row clicks and the fingerprint switch arrive through the adapter callbacks, which look up
 * that index and call into the fragment.
 */
package FSM.UI.Activities

import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.More.Fragments.MoreFragment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pst.fundsupermart.R

import unnamed.MoreItemAdapter

class SettingActivity : AppCompatActivity(), MoreItemAdapter.OnMoreActionNextRowClick, MoreItemAdapter.OnMoreToggleRowToggleOnOff {
    private var recyclerView: RecyclerView? = null
    private var stringArrayList: ArrayList<String>? = null

    // The More tab's fragment, kept created (so without its screen), does what its rows do.
    private val more = MoreFragment()

    /**
     * Its order sets the list's order and the index into more_row_name, so both arrays need the
     * same length and order. For example, index 4, Default Page, maps to 0 and opens the
     * placeholder screen.
     */
    var profile_menu_name = arrayOf("Account", "Profile", "Setting", "Notification", "Default Page", "Fingerprint & face ID", "Reload Data", "About", "Contact Us")
    // The More tab's row of the same purpose as each of profile_menu_name; 0 where the app has no
    // screen for it.
    private val more_row_name = arrayOf(R.string.user_info, R.string.user_info, R.string.settings, 0, 0, R.string.fingerprint_label, R.string.reload_fund_data, 0, R.string.contact)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val collapsingToolbar = findViewById<View>(R.id.collapse_toolbar) as CollapsingToolbarLayout
        val appBarLayout = findViewById<View>(R.id.app_bar) as AppBarLayout
        appBarLayout.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
            var isShow= true
            // Filled from totalScrollRange on the first callback and kept after that.
            var scrollRange= -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if(scrollRange== -1) {
                    scrollRange= appBarLayout.totalScrollRange;
                }
                // verticalOffset runs from 0 down to minus the scroll range, so with a range of
                // 300 an offset of -300 sums to 0 and means fully collapsed. isShow stops the
                // blank title from being set again on every scroll step.
                if(scrollRange+verticalOffset== 0) {
                    collapsingToolbar.title= getString(R.string.app_name)
                    isShow= true;
                }
                else if(isShow) {
                    collapsingToolbar.title= " "
                    isShow= false
                }
            }
        })

        setupProfileMenu()

        findViewById<RelativeLayout>(R.id.loLogout).setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.signout)
            builder.setMessage(R.string.confirm_signout)
            builder.setNegativeButton("Cancel", null)
            // OK signs out, opens the login screen and closes settings. Cancel has no listener, so
            // it only dismisses the dialog.
            builder.setPositiveButton("OK") { dialog, which ->
                LoginViewModel().signout(this)
                startActivity(Intent(builder.context, LoginActivity::class.java))
                finish()
            }
            builder.create()
            builder.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes settings and reports the item as handled.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setupProfileMenu() {
        // commitNow attaches and creates the fragment at once, so the next lines can call
        // createSettlingList on it.
        supportFragmentManager.beginTransaction().add(more, null).setMaxLifecycle(more, Lifecycle.State.CREATED).commitNow()
        stringArrayList = arrayListOf(*profile_menu_name)
        // The fingerprint row is a switch that shows whether the More tab has fingerprint sign-in on.
        val fingerprintOn = more.createSettlingList().any { it.name == getString(R.string.fingerprint_label) && it.toggleOn }
        recyclerView = findViewById(R.id.rvProfileMenu)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // Only the row whose More tab row is the fingerprint label, index 5, becomes a switch. The
        // other eight become rows that open something.
        recyclerView!!.adapter = MoreItemAdapter(stringArrayList!!.mapIndexed { i, name ->
            if (more_row_name[i] == R.string.fingerprint_label) MoreItemAdapter.MoreToggleRow(0, name, 1, fingerprintOn, this)
            else MoreItemAdapter.MoreActNextRow(0, name, 0, "", this)
        })
    }

    // The More tab tells its rows by their tag, its row's title.
    override fun onMoreActiionNextRow(view: View) {
        // The adapter position indexes both arrays. Notification, index 3, has 0 and goes to
        // handleMenuClick with its label and the placeholder screen. Setting, index 2, is passed
        // on tagged with the settings string.
        val i = recyclerView!!.getChildAdapterPosition(view)
        if (more_row_name[i] == 0) {
            more.handleMenuClick(profile_menu_name[i], Intent(this, UnderConstructor::class.java))
        } else {
            more.onMoreMenuList(view.apply { tag = getString(more_row_name[i]) })
        }
    }

    override fun onToggleOnOff(view: View?, toggleOn: Boolean) {
        // Setting the tag makes the More tab treat the switch as its fingerprint row. The view
        // must not be null here.
        more.onToggleOnOff(view!!.apply { tag = getString(R.string.fingerprint_label) }, toggleOn)
    }

}
