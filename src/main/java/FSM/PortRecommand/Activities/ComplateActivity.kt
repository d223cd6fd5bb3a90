/*
 * Completion screen that, once created, asks the view model for the current profile's portfolio
 * and routes its answer back to itself, then offers two exits. Close clears this task's
 * activities. View order clears them and opens the FBP screen. A private helper builds Basic
 * authorization header values.
 */
package FSM.PortRecommand.Activities

import FSM.CoreManagement.Resource.MMFManager
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.PortfolioItem
import FSM.FBP.Activities.FBPActivity
import FSM.PortRecommand.FundPlanRecommendViewModel
import FSM.UI.Interface.IReturnPortfolio

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.widget.Button

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProviders

import com.pst.fundsupermart.R

import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

/**
 * Passes itself as the IReturnPortfolio callback for the portfolio request made in onCreate.
 */
class ComplateActivity : PortRecommendBaseActivity(), IReturnPortfolio {
    @Inject
    lateinit var fundPlanRecommendViewModel: FundPlanRecommendViewModel

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    // The screen shows no portfolio figures, so neither answer changes it.
    override fun OnSuccessResponse(obj: PortfolioItem) {
    }

    override fun OnFailed(err: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are already set when the base
        // class sets up.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState)

        // Replaces the injected view model with the one scoped to this activity's lifecycle.
        fundPlanRecommendViewModel = ViewModelProviders.of(this).get(FundPlanRecommendViewModel::class.java)
        // Throws if either the manager or the current profile is null.
        val info = PortfolioManager.getInstance()!!.getCurrentProfile()!!
        fundPlanRecommendViewModel.getPortfolio(info.accountNo, this)
        setContentView(R.layout.activity_fund_recommend_invest_complate)

        val btnClose = findViewById<Button>(R.id.btnCloseFundRecommendInvestComplate)
        btnClose.setOnClickListener {
            val i = intent
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ActivityCompat.finishAffinity(this)
        }

        val btnViewOrder = findViewById<Button>(R.id.btnFundRecommendInvestComplateViewOrder)
        btnViewOrder.setOnClickListener {
            ActivityCompat.finishAffinity(this)
            startActivity(
                Intent(
                    MMFManager.context,
                    FBPActivity::class.java
                )
            )
        }

    }

    private fun getBase64Auth(login: String, pass: String): String {
        // "a" and "b" give "a:b", which encodes to "Basic YTpi". NO_WRAP keeps the value on one
        // line, and URL_SAFE swaps + and / for - and _.
        return "Basic " + Base64.encodeToString(("$login:$pass").toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE)
    }

}
