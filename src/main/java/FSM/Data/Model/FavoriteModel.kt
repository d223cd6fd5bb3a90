/*
 * Pairs a favorite's short name with its full name.
 */
package FSM.Data.Model

data class FavoriteModel(
    var shortName: String,
    var fullName: String
)
