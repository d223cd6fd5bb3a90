/*
 * Groups the fields of one delete request; only ordno may be null.
 */
package FSM.Data.Model

data class SimportDeleteModel (
var DelFlag: String,
var username: String,
var portno: Int,
var fcode: String,
var ordno: Int?,
var channel: String )
