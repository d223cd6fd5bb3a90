/*
 * Holds a reference code and token pair, both empty by default.
 */
package FSM.Data.Model

data class PmoneyOTPModel(val ref_Code:String = "",val token:String = "") {

}
