/*
 * Base fragment for the portfolio-recommend screens, holding shared state and helpers. In
 * onActivityCreated it replaces the injected view models with activity-scoped ones, opens a Realm
 * if needed and creates the repository; onDestroy closes the Realm. It also formats the current
 * time and shows message and loading dialogs. Realm must be set up before onDestroy, and
 * showLoadingDialog must be called before hideLoadingDialog.
 */
package FSM.PortRecommand.Fragments

import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.PortfolioViewModel
import FSM.FBP.FBPViewModel
import FSM.PortRecommand.PortRecommendShareVM
import FSM.Repositories.DBservice.DaoRepository

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import com.pst.fundsupermart.R

import dagger.android.support.DaggerFragment

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

open class BasePortRecommendFragment : DaggerFragment(), View.OnClickListener {

    @Inject
    lateinit var portRecommendShareVM: PortRecommendShareVM

    @Inject
    lateinit var portfolio: PortfolioViewModel

    @Inject
    lateinit var fbpViewModel: FBPViewModel

    @Inject
    lateinit var fundViewModel: FundViewModel

    lateinit var repository: DaoRepository

    open fun getDateFormat () = "dd/MM/yyyy"

    open fun getDateFormatForSubmit () = "dd/MM/yyyy HH:mm:ss"

    var paymentMethodType: String? = null

    lateinit var realm: Realm

    lateinit var dialog: AlertDialog


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // The injected instances are overwritten with view models scoped to the host activity.
            // Every fragment in that activity then shares the same instances.
            fbpViewModel = ViewModelProviders.of(it).get(FBPViewModel::class.java)
            portfolio = ViewModelProviders.of(it).get(PortfolioViewModel::class.java)
            fundViewModel = ViewModelProviders.of(it).get(FundViewModel::class.java)
        }

        // A new Realm is opened only when none exists yet or the held one was closed, so repeat
        // calls reuse an open instance.
        if (!::realm.isInitialized || realm.isClosed) realm = Realm.getDefaultInstance()
        repository = DaoRepository()

    }

    override fun onDestroy() {
        super.onDestroy()
        // realm is lateinit, so onDestroy before onActivityCreated would throw.
        realm.close()
    }

    override fun onClick(v: View?) {
    }

    /**
     * Formats the current time with the default locale as day/month/year plus 24-hour time to the
     * second.
     */
    fun getDate(): String {
        val c = Calendar.getInstance()
        val dfForSubmit = SimpleDateFormat(getDateFormatForSubmit())
        return dfForSubmit.format(c.time)
    }

    /**
     * The title always comes from the port_recommend string. The dialog cannot be cancelled, so it
     * closes only through its Ok button.
     */
    open fun showDialog(context: Context?, title: Int, message: String) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Ok") { dialog, which ->
                dialog.dismiss()
            }
        val dialog = builder.create()
        dialog.setTitle(getString(R.string.port_recommend))
        dialog.show()

    }

    /**
     * The dialog is stored in the field so hideLoadingDialog can dismiss it. It cannot be
     * cancelled by the user.
     */
    fun showLoadingDialog(context: Context, title: Int, message: String) {
        dialog =
            AlertDialog.Builder(context).setView(R.layout.dialog_circle_loading).setCancelable(false)
                .create()
        dialog.show()
    }

    /**
     * It dismisses only when the dialog is showing, so calling it again does nothing.
     */
    open fun hideLoadingDialog() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
