/*
 * Lets a sub-tab request new data by position and clear a category background by index.
 */
package FSM.UI.Interface

interface ISubTabFund {
    fun getNewData(position: Int )
    fun cleanCateBackground(index: Int)
}
