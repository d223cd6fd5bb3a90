/*
 * Holds list-query parameters; by default they are empty strings and portNo 1.
 */
package FSM.Data.Model

data class SimportGetListParamModel(
    var username: String = "",
    var portNo: Int = 1,
    var fcode:String = ""
)
