/*
 * Holds one account's English and Thai names, account numbers, risk and KYC data, payment and
 * receive methods and a fee; Gson maps short JSON keys such as acNo, kyc or atsRate onto longer
 * property names.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default (empty strings, -1 for unset risk values, null arrays and dates,
 * 0.0 fee), so it can be built with no arguments; the generated equals compares arrays by
 * reference.
 */
data class AccountProfile(
    var enFirstName : String = "",
    var enLastName : String = "",
    var enTitle : String = "",
    var thFirstName : String = "",
    var thLastName : String = "",
    var thTitle : String = "",
    @SerializedName("acNo")
    var accountNo : String = "",
    @SerializedName("acNoATS")
    var acNoATS : String = "",
    @SerializedName("acTypes")
    var accountTypes : Array<String>? = null,
    var acceptRiskLevel : Int = -1,
    var acceptRiskForex: Boolean = false,
    var riskScore : Int = -1,
    @SerializedName("riskProfileExpOn")
    var riskProfileExpiredOn: Date? = null,
    @SerializedName("kyc")
    var kycCode : String = "",
    @SerializedName("kycExpOn")
    var kycExpiredOn: Date? = null,
    var paymentMethods : Array<String>? = null,
    var receiveMethods : Array<String>? = null,
    @SerializedName("atsRate")
    var atsFee : Double = 0.0
)
