/*
 * Loads analyst material and shows it in up to four sections: analyst talk videos, then IPO,
 * weekly and monthly reports. onCreate shows a loading dialog and calls FundViewModel.listReport
 * with this activity as the IReturnReport callback. OnSuccess fills the sections and OnFailed
 * shows the error as a toast; both close the dialog. Tapping a video or report item hands its URL
 * to the system with an ACTION_VIEW intent.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.CoreManagement.ViewModels.LoginViewModel
import FSM.Data.Model.ReportAnalystModel
import FSM.Data.Model.ReportModel
import FSM.Data.Model.ReportTalkModel
import FSM.UI.Adapters.AnalystReportAdapter
import FSM.UI.Adapters.AnalystTalkAdapter
import FSM.UI.Interface.IReturnReport
import FSM.UI.Utility.ActionbarHandler

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import java.util.ArrayList

import javax.inject.Inject

class FundAnalystReportActivity : DaggerAppCompatActivity(), IReturnReport, AnalystTalkAdapter.OnItemClickListener, AnalystReportAdapter.OnItemClickListener {
    @Inject lateinit var fundVM: FundViewModel
    @Inject lateinit var loginVM: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_analyst_report)

        setupActionbar()

        // Needs setContentView to have run, because the callbacks look up views in this layout.
        getAnalystReport()
    }

    private fun getAnalystReport() {
        // The dialog stays up until OnSuccess or OnFailed dismisses it.
        PortfolioManager.getInstance()!!.showLoadingDialog(this)
        fundVM.listReport(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            android.R.id.home ->{
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }

    }

    private fun setupActionbar(){
        ActionbarHandler.setupActionBar(this,findViewById(R.id.analystToolbar),resources.getString(R.string.analyst_report_en), true)
    }


    override fun OnSuccess(reports: ReportAnalystModel) {
        // Sections are filled before the dialog is dismissed, so the list appears as the dialog
        // closes.
        DefaultField(reports)
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    override fun OnFailed(err: String?) {
        Toast.makeText(this, err, Toast.LENGTH_LONG).show()
        PortfolioManager.getInstance()!!.dismissLoadingDialog()
    }

    /**
     * The non-null assertion makes a null report throw. Each section's layout becomes visible only
     * when its list has items; otherwise it keeps the visibility set in the layout file. For
     * example, 2 IPO and 0 weekly items reveal loIPO but leave loWeekly alone.
     */
    fun DefaultField(reports: ReportAnalystModel?) {

        if (reports!!.analystTalk.size != 0) {
            findViewById<LinearLayout>(R.id.loAnalystReport).visibility = View.VISIBLE
            initAnalystTalkRV(reports.analystTalk)
        }
        if (reports.analystReport.IPO.size != 0) {
            findViewById<LinearLayout>(R.id.loIPO).visibility = View.VISIBLE
            initPdfReport(findViewById(R.id.rv_ipo_report), reports.analystReport.IPO)
        }
        if (reports.analystReport.Weekly.size != 0) {
            findViewById<LinearLayout>(R.id.loWeekly).visibility = View.VISIBLE
            initPdfReport(findViewById(R.id.rv_weekly_report), reports.analystReport.Weekly)
        }
        if (reports.analystReport.Monthly.size != 0) {
            findViewById<LinearLayout>(R.id.loMonthly).visibility = View.VISIBLE
            initPdfReport(findViewById(R.id.rv_monthly_report), reports.analystReport.Monthly)
        }
    }

    private fun initAnalystTalkRV(analystTalk: ArrayList<ReportTalkModel>) {
        // Videos use the horizontal linear layout, and this activity receives their clicks.
        PortfolioManager.getInstance()!!.initialRecyclerView(findViewById(R.id.rv_video_talk), AnalystTalkAdapter(applicationContext,analystTalk,this), PortfolioManager.LAYOUTMANAGER_LINEAR_HORIZON)
    }

    /**
     * Shared by the IPO, weekly and monthly lists despite the parameter name.
     */
    private fun initPdfReport(recyclerView: RecyclerView, analystIPO: ArrayList<ReportModel>) {
        // Nested scrolling is enabled because these lists sit inside an outer scrolling layout.
        PortfolioManager.getInstance()!!.initialRecyclerView(recyclerView, AnalystReportAdapter(applicationContext, analystIPO, this), isNestedScroll = true)
    }

    override fun onVideoItemClicked(videoClicked: ReportTalkModel) {
        // ACTION_VIEW leaves the choice of app for the video URL to the system.
        val videoIntent = Intent(Intent.ACTION_VIEW)
        videoIntent.data = Uri.parse(videoClicked.url)
        startActivity(videoIntent)
    }

    override fun onReportItemClicked(reportClicked: ReportModel) {
        val flareModel = Intent(Intent.ACTION_VIEW)
        // Opens the report's fileUrl, not its page URL, in whatever app handles it.
        flareModel.data = Uri.parse(reportClicked.fileUrl)
        startActivity(flareModel)
    }

}
