/*
 * Carries a username, port number, new port name and channel, with no defaults and no Parcelable
 * support.
 */
package FSM.Data.Model

data class SimportReNameModel(
        var username:String,
        var portno:Int,
        var portNameNew:String,
        var channel:String
)
