/*
 * Callback delivering a non-null FBPModel list; its failure message is non-null.
 */
package FSM.UI.Interface

import FSM.FBP.Models.FBPModel

interface IReturnFBP {
    fun OnGetFBPSuccess(obj: ArrayList<FBPModel>)
    fun Onfailed(err: String)
}
