/*
 * Pairs a risk label with its allocation ratio, both defaulted.
 */
package FSM.Data.Model

data class AssetAllocation(
    var risk: String = "",
    var ratio: Double = 0.0
) {

}
