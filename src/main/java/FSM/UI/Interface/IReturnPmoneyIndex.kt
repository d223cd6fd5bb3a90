/*
 * Single callback passing an integer index back to its caller.
 */
package FSM.UI.Interface

interface IReturnPmoneyIndex {
    fun returnIndex(index: Int)
}
