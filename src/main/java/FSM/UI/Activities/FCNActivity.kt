/*
 * Shows a web page in a WebView whose address comes from the current sign-in data, under a toolbar
 * whose up arrow depends on an intent flag. onCreate reads the flag first, then builds the
 * toolbar, then loads the page. Leaving through either the up arrow or the back key calls
 * loginVM.forceLogIn with the FCN request code.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.LoginViewModel
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pst.fundsupermart.R
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_fcn.*

class FCNActivity : DaggerAppCompatActivity(){



    @Inject
    lateinit var loginVM: LoginViewModel

    var hasBackBtn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fcn)

        getData()
        initActionbar()
        initUI()
    }

    private fun initUI() {
        // Links tapped in the page open inside this same WebView, not an outside browser, because
        // returning true tells the WebView the load was handled here.
        wbFcnWarning.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.let {
                    it.settings.loadWithOverviewMode = true
                    it.settings.useWideViewPort = true
                    it.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                    it.loadUrl(url!!)
                }
                return true
            }
        }
        wbFcnWarning.loadUrl(PortfolioManager.getInstance()!!.signinDataModel!!.FCNUrl)
    }

    private fun getData(){
        intent?.let {
            // A missing extra keeps the up arrow shown, since the default is true.
            hasBackBtn = it.getBooleanExtra(AppContext.HAS_BACK_BOTTON,true)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                backStep()
                // Here backStep runs before finish, while on the back key super.onBackPressed
                // closes the screen first and backStep follows.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun initActionbar() {
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(hasBackBtn)
        supportActionBar!!.title = resources.getString(R.string.title_fcn_flag)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        backStep()
    }

    fun backStep(){
        loginVM.forceLogIn(this,AppContext.ACTIVITY_REQUEST_FCN)
    }

}
