/*
 * Holds a category name as an ICategoryProp whose isCategory check always returns true.
 */
package FSM.Data.Model

import FSM.UI.Interface.ICategoryProp

data class CategoryModel(var CatName: String) : ICategoryProp {
    override fun isCategory(): Boolean {
        return true
    }
}
