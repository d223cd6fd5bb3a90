/*
 * Wraps a single AccountPmoneyInfo value under the userInfo property.
 */
package FSM.Data.Model

data class UserInfo(
    var userInfo : AccountPmoneyInfo
)
