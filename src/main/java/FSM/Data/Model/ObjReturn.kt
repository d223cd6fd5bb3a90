package FSM.Data.Model

/**
 * Defaults of -1 and "-" stand for a return with no data yet.
 */
data class ObjReturn(
        var index: Int = -1,
        var returnValue: String = "-",
        var returnPercentage: String = "-",
        var Period: String = "-")
