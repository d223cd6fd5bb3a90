/*
 * Not a data class, so two instances compare equal only by reference.
 */
package FSM.Data.Model

class PortfolioItem(

    var id: Long=0,

    var fundId: String = "",
    var portfolioName: String = "",
    var nav: NavModel?=null

)
