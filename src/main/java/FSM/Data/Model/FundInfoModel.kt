/*
 * Groups lists of fund, NAV and return models; each list starts empty.
 */
package FSM.Data.Model

import java.util.ArrayList

data class FundInfoModel(
    var fundObj: ArrayList<FundModel> = ArrayList(),
    var fundNav: ArrayList<NavModel> = ArrayList(),
    var fundReturn: ArrayList<ReturnModel> = ArrayList()
)
