/*
 * Shows the proposal history screen with its title and a back button. ProposalActivity sets
 * statusType to ARG_PROPOSAL_TYPE before opening this screen, and onStop sets it back.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager

import android.os.Bundle
import android.view.MenuItem

import com.pst.fundsupermart.R

class ProposalHistoryActivity : FSMBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proposal_history)
        initActionbar(resources.getString(R.string.history_label))
    }

    override fun onStop() {
        super.onStop()
        // Resets the shared status type to ARG_ORDER_STATUS_TYPE each time this screen stops.
        PortfolioManager.getInstance()!!.statusType = AppContext.ARG_ORDER_STATUS_TYPE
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
}
