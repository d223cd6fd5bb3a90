package FSM.Data.Model

data class HistoryParamModel(

    var AccountNo: String? = null,
    var DateTo: String? = null,
    var DateFrom: String? = null,
    val PMONEY_CODE: String? = "9"  // Default Value

)
