/*
 * Pairs an advertisement's image URL with its link URL; neither has a default.
 */
package FSM.Data.Model

data class AdsModel(
    var imgUrl : String,
    var linkUrl : String
)
