/*
 * Shows the bundled terms-of-use HTML in a WebView inside a scroll view, and enables the accept
 * button once the user has scrolled to the very bottom. Tapping accept sets RESULT_OK for the
 * caller and closes the screen.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.PortfolioManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pst.fundsupermart.R
import kotlinx.android.synthetic.main.activity_term_and_condition.*

class TermAndConditionActivity : FSMBaseActivity(), View.OnClickListener, View.OnScrollChangeListener{
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The scroll view's last child marks where the content ends.
        var view = scvTermContent.getChildAt(scvTermContent.childCount-1)
        // This is the gap between the content bottom and the viewport bottom. For example, a child
        // bottom of 2000 with a height of 800 and scrollY of 1200 gives 0, which is exactly the
        // bottom. Nothing here disables the button again.
        var bottomDetector = view.bottom - (scvTermContent.height + scvTermContent.scrollY)
        if(bottomDetector == 0){
            btnAcceptTerm.isEnabled = true
        }
    }

    override fun onClick(v: View?) {
        // The `!!` throws if the view is null.
        when(v!!.id){
            R.id.btnAcceptTerm -> {
                finishTermAndConditionActivity(true)
            }
        }
    }

    // true gives RESULT_OK and false gives RESULT_CANCELED, both with an empty intent, before the
    // activity finishes.
    private fun finishTermAndConditionActivity(action: Boolean){
        val returnIntent = Intent()
        if(action)
            setResult(Activity.RESULT_OK, returnIntent)
        else if(!action)
            setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
    }

    private var scrollViewPos = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The return value is ignored, and this runs before the layout is inflated.
        PortfolioManager.instance!!.getCurrentLanguage(this)
        setContentView(R.layout.activity_term_and_condition)
        //Listener
        btnAcceptTerm.setOnClickListener(this)
        scvTermContent.setOnScrollChangeListener(this)
        // Links tapped in the page load inside this same WebView instead of being handed to
        // another app. `url!!` throws on a null URL.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url!!)
                return true // then it is not handled by default action
            }
        }
       webView.loadUrl("file:///android_asset/tou.html")
    }
}
