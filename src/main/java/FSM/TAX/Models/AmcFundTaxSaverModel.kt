/*
 * Holds one fund-management company entry as read-only values, each set once in the init block
 * from its constructor parameter.
 */
package FSM.TAX.Models

class AmcFundTaxSaverModel(code: String, openAccount: Int?, amcLoto: String = "", enName: String = "", thName: String = "", openAccountAccept: String = "", fundListCount: Int = 0) {
    val code: String
    /**
     * Nullable and without a default, so callers must pass it explicitly and readers must handle a
     * missing value.
     */
    val openAccount: Int?
    val amcLoto: String
    val enName: String
    val thName: String
    val openAccountAccept: String
    val fundListCount: Int

    init {
        this.code = code
        this.openAccount = openAccount
        this.amcLoto = amcLoto
        this.enName = enName
        this.thName = thName
        this.openAccountAccept = openAccountAccept
        this.fundListCount = fundListCount
    }
}
