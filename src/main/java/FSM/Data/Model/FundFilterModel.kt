package FSM.Data.Model

/**
 * Open, mutable holder of fund display strings; only returnValue has no default and must be
 * passed.
 */
open class FundFilterModel(
        var fundCode : String = "",
        var fundNav :String = "",
        var returnPercentage : String = "",  // Return %
        var returnValue:String,
        var fundFullName : String = "",
        var navDate : String = "",
        var typeReturn: String = ""
)
