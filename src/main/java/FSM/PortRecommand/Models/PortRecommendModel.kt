/*
 * Pairs a port number with a position, both plain unchecked Ints.
 */
package FSM.PortRecommand.Models

data class PortRecommendModel (
    val port: Int,
    val position: Int
)
