package FSM.UI.Activities

import FSM.CoreManagement.ViewModels.LoginViewModel

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pst.fundsupermart.R

class SettingActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    private var stringArrayList: ArrayList<String>? = null


    var profile_menu_name = arrayOf("Account", "Profile", "Setting", "Notification", "Default Page", "Fingerprint & face ID", "Reload Data", "About", "Contact Us")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val collapsingToolbar = findViewById<View>(R.id.collapse_toolbar) as CollapsingToolbarLayout
        val appBarLayout = findViewById<View>(R.id.app_bar) as AppBarLayout
        // Shows the app name only while the bar is fully collapsed and blanks it otherwise. isShow
        // means the blank title is assigned once per expand, not on every offset change.
        appBarLayout.addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
            var isShow= true
            var scrollRange= -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // -1 marks that the range has not been read yet. It is read once, on the first
                // callback.
                if(scrollRange== -1) {
                    scrollRange= appBarLayout.totalScrollRange;
                }
                // verticalOffset runs from 0 down to minus the scroll range. With a range of 300,
                // an offset of -300 gives 0, meaning fully collapsed.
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
    }

}
