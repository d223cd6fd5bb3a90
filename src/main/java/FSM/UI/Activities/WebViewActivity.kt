/*
 * Generic web page screen. onCreate reads the URL, query text and title extras and finds the
 * WebView; onStart hands them to setupWebView, and onResume applies the title. Any of the extras
 * may be null.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext.Companion.ARG_QUERY_TEXT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TITLE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_URL
import FSM.UI.Utility.ViewHelper.Companion.setupWebView
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.pst.fundsupermart.R

class WebViewActivity : AppCompatActivity() {
    private var webView: WebView? = null
    private var url: String? = null
    private var query: String? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        url = intent.getStringExtra(ARG_URL)
        query = intent.getStringExtra(ARG_QUERY_TEXT)
        title = intent.getStringExtra(ARG_TITLE)
        // The cast fails if the layout's webView id is not a WebView.
        webView = findViewById<View>(R.id.webView) as WebView

    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning from the background sets the WebView up again
        // with the same URL and query.
        setupWebView(this, webView!!, url, query)
    }


    override fun onResume() {
        super.onResume()

        // The title is null when the extra is absent.
        setTitle(title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu)
    }
}
