package FSM.PortRecommand.Models

/**
 * Defaults let it be built with no arguments, giving false and an empty message.
 */
class SimpleResult (var Status:Boolean =false , var Message:String="")
