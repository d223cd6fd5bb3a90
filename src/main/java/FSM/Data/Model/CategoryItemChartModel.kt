/*
 * Holds one category entry as two String labels and an Int, all mutable var properties.
 */
package FSM.Data.Model

data class CategoryItemChartModel(
    var enCate: String,
    var thCate: String,
    var colorCate: Int
)
