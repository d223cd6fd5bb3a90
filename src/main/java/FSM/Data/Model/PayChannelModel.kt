/*
 * A plain holder for a pay channel's logo Int, account text and selection flag.
 */
package FSM.Data.Model

data class PayChannelModel(var logo:Int, var payChannelAcct:String,var isSelect:Boolean) {

}
