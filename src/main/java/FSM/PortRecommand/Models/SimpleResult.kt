/*
 * Carries a status flag and message mapped from JSON "Status" and "Message".
 */
package FSM.PortRecommand.Models

import com.google.gson.annotations.SerializedName

class SimpleResult (@SerializedName("Status") var status:Boolean =false , @SerializedName("Message") var message:String="")
