/*
 * Callback for a click on an investment detail item, carrying no arguments.
 */
package FSM.PortRecommand

interface PortRecommendInvestDetailListener {
    fun onItemClick()
}
