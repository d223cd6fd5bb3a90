/*
 * Carries a sign-in outcome as mutable fields, each defaulting to an empty string, false or null.
 */
package FSM.Data.Model

/**
 * Only profiles is nullable; every other field has a non-null default.
 */
data class SigninResultModel(
        var message: String = "",
        var url: String = "",
        var profiles: List<AccountProfile>? = null,
        var allowContinue: Boolean = false,
        var ticket: String = "",
        var userType: String = "",
        var changePasswordUrl: String = "",
        var updateComplianceUrl: String = "",
        var changeQuestionUrl: String = "",
        var urlFullScreen: Boolean = false,
        var warningUrl: String = "",
        var deviceID: String = "",
        var url2fa: String = "",
        var FCNFlag: String = "",
        var FCNUrl: String = ""
)
