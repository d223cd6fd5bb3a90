/*
 * Placeholder screen that is Dagger-injected before super.onCreate, shows a static layout with a
 * title taken from the "title" extra, and closes on the home/up button.
 */
package FSM.UI.Activities

import android.os.Bundle
import android.view.MenuItem
import com.pst.fundsupermart.R
import dagger.android.AndroidInjection

class UnderConstructor : FSMBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_underconstructor)
        // Throws if the caller omits the "title" extra.
        val title = intent.getStringExtra("title")!!
        initActionbar(title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the home press; other items go to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
