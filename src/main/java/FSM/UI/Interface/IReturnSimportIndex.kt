/*
 * Single callback passing an integer index back, with the same shape as IReturnPmoneyIndex.
 */
package FSM.UI.Interface

interface IReturnSimportIndex {
    fun returnIndex(index: Int)
}
