/*
 * Shows a warning web page and a button that lets the user start an assessment, then reports the
 * choice to the calling activity. The button returns RESULT_OK with the assessment flag set, while
 * the up arrow and back key finish without setting a result. The caller can tell the two apart
 * from the result code.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.pst.fundsupermart.R

class KYCActivity : AppCompatActivity() {

    /**
     * This defaults to true; an intent extra can hide the up arrow.
     */
    var hasBackBtn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc)

        // getData has to run before initActionbar, because hasBackBtn decides whether the up arrow
        // is shown.
        getData()
        initActionbar()
        initUI()
        setWidgetListener()
    }

    private fun setWidgetListener() {

        var btnDoAssessment = findViewById<Button>(R.id.btnDoAssessment)

        btnDoAssessment.setOnClickListener {

            var returnIntent = Intent()
            // The caller reads this extra from the result intent to know it should start the
            // assessment.
            returnIntent.putExtra(AppContext.ACTION_DO_ASSESSMENT, true)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    private fun initUI() {

        var wvWaring = findViewById<WebView>(R.id.wbKycWarning)
        wvWaring.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view != null) {
                    // Links open inside this WebView rather than in another app.
                    view.loadUrl(url!!)
                }
                return true
            }
        }
        // The signed-in data must already be loaded, otherwise the non-null assertions throw.
        findViewById<WebView>(R.id.wbKycWarning).loadUrl(PortfolioManager.getInstance()!!.signinDataModel!!.warningUrl)

    }

    private fun getData() {
        val i = intent
        if (i != null) {
            hasBackBtn = i.getBooleanExtra(AppContext.HAS_BACK_BOTTON, true)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This finishes without setResult, so the caller sees RESULT_CANCELED.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun initActionbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(hasBackBtn)
        supportActionBar!!.setTitle(resources.getString(R.string.kyc_suitability_test))
    }

    override fun onBackPressed() {

        super.onBackPressed()

    }

}
