/*
 * Holds an OTP, its reference code and a token, each nullable.
 */
package FSM.Data.Model

data class OTPparamModel(
		var otp: String? = null,
		var ref_code: String? = null,
		var token: String? = null)
