@file:JvmName("AnalystTalkAdapterKt")

package FSM.UI.Adapters

val
variableLink = "[VARLINK]"


val
/**
 * The token stays in the string as is; replace it before using the URL.
 */
defaultImgLinkYoutube = "https://img.youtube.com/vi/" + variableLink + "/sddefault.jpg"
