/*
 * Holds a menu item's name and image as mutable integer values.
 */
package FSM.Data.Model

data class MenuModel(
    var name : Int,
    var imgId : Int,
)
