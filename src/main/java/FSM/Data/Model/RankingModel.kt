/*
 * Holds one ranking entry, with every field kept as a string.
 */
package FSM.Data.Model

data class RankingModel(var rankNo:String,
                        var shortName:String,
                        var fullName:String,
                        var percentGrow:String)
