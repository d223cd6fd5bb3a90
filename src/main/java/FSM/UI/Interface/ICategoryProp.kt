/*
 * Lets an implementing item answer whether it counts as a category.
 */
package FSM.UI.Interface

interface ICategoryProp {
    fun isCategory(): Boolean
}
