/*
 * Base activity that gives subclasses dependency injection, a connectivity watcher that toasts
 * when the network is lost, toolbar setup, one shared alert dialog and a helper that opens a web
 * link after checking it. showDialog and showLoadingDialog both write the same dialog field, so
 * each show replaces the last one and either hide method dismisses whichever was shown most
 * recently. openWithActionView does its network check on its own thread and starts the viewer
 * activity from there.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.MMFManager
import FSM.Repositories.DBservice.DaoRepository
import FSM.UI.Utility.ConnectionLiveData
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pst.fundsupermart.R
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

open class FSMBaseActivity : DaggerAppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    lateinit var dialog: AlertDialog

    lateinit var repository: DaoRepository
    lateinit var mProgressDialog: ProgressBar
    protected lateinit var connectionLiveData: ConnectionLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        repository = DaoRepository()
        connectionLiveData =ConnectionLiveData(this)
        connectionLiveData.observe(this, Observer {
            // Only an explicit false shows the toast; null and true are ignored.
            if (it!= null && !it){
                showToast(MMFManager.context!!.getString(R.string.error_network_connection))
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    fun showToast(message: String) {
        Toast.makeText(MMFManager.context, message, Toast.LENGTH_LONG).show()
    }

    override fun onResume() {
        super.onResume()
    }

    public open fun initActionbar(title: String) {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        changeToolbarFont(toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = title
    }


    fun changeToolbarFont(toolbar: Toolbar) {
        // Looks for the child TextView whose text equals the current title and gives only the
        // first match the Noto Sans Thai font; if no child matches, nothing changes.
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                if (view.text == toolbar.title) {
                    view.typeface =
                        ResourcesCompat.getFont(view.context, R.font.noto_sans_thai_regular)
                    break
                }
            }
        }
    }

    open fun showDialog(context: Context, title: Int, message: String) {
        dialog =
            AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(true)
                .create()
        dialog.show()
    }

    open fun hideDialog() {
        // The catch also covers a call made before any dialog was created, because reading an
        // unset lateinit field throws.
        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: java.lang.Exception) {

        }
    }

    fun showLoadingDialog(context: Context, title: Int, message: String) {
        dialog =
            AlertDialog.Builder(context).setView(R.layout.dialog_circle_loading)
                .setCancelable(false)
                .create()
        dialog.show()
    }

    open fun hideLoadingDialog() {
        // Unlike hideDialog this has no catch, so a show call must have set dialog first.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }


    open fun openWithActionView(url: String) {
        // The HEAD check runs on a separate thread because Android forbids network calls on the
        // main thread.
        val t: Thread = object : Thread() {
            override fun run() {
                var con: HttpURLConnection? = null
                try {
                    // This static setting turns off redirect following for every HttpURLConnection
                    // in the process, so a redirect returns a 3xx code and takes the fallback
                    // branch.
                    HttpURLConnection.setFollowRedirects(false)
                    con = URL(url).openConnection() as HttpURLConnection
                    con.requestMethod = "HEAD"
                    // Only status 200 opens the address as given; any other code, such as 404 or
                    // 301, opens the Thai address instead.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } else {
                        // Fall back to the Thai version of the page
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                url.replace("/en/", "/th/")
                            )
                        )
                        // replace swaps only the "/en/" path segment: "/en/fund"
                        // becomes "/th/fund".
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Any failure, such as a malformed address or a failed connection, is only
                    // printed and no page opens.
                    e.printStackTrace()
                } finally {
                    con?.disconnect()
                }
            }
        }
        t.start()
    }



}
