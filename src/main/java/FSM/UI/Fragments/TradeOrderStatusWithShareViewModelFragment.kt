/*
 * Extends the order status screen so that it also reloads order status whenever the
 * activity-scoped SharedViewModel's account emits a non-null value.
 */
package FSM.UI.Fragments

import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Utility.SharedViewModel

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class TradeOrderStatusWithShareViewModelFragment() :
        TradeOrderStatusFragment() {

    lateinit var sharedViewModel: SharedViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        activity?.let {
            it.run {
                sharedViewModel = ViewModelProviders.of(this).get(SharedViewModel::class.java)
                observeAccount()
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Tied to viewLifecycleOwner, so the observer stops with the view. The emitted number only
     * triggers the reload; the current profile's account is what gets queried.
     */
    private fun observeAccount() = sharedViewModel.account.observe(viewLifecycleOwner, Observer { accNum ->
        accNum?.let {
            portfolio.getOrderStatus(PortfolioManager.getInstance()!!.currentProfile!!.accountNo, this)
        }
    })
}
