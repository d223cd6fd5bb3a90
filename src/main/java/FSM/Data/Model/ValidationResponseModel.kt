package FSM.Data.Model

/**
 * Status starts false and message null until the fields are assigned.
 */
data class ValidationResponseModel(var Status:Boolean = false,var message:String? = null)
