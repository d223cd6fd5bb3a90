package FSM.Data.Model

/**
 * Several account numbers go out in one request, sharing a single RPType.
 */
data class ATSInfoParamModel(
    var AccountNo: ArrayList<String>? = null,
    var RPType: String? = null
)
