/*
 * One filter option: its label, reference, group, checked state and radio flag.
 */
package FSM.Data.Model

data class FilterCheckModel(
    var textName: String = "",
    var refName: String = "",
    var group_name : Char = '-',
    var isChecked: Boolean = false,
    var is_radioBtn: Boolean = false
)
