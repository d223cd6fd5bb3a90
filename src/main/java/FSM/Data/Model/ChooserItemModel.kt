/*
 * Pairs an Int imageChooser value with a titleChooser string; both fields stay mutable.
 */
package FSM.Data.Model

data class ChooserItemModel(
        var imageChooser:Int,
        var titleChooser:String
)
