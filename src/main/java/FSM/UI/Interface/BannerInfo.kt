/*
 * Declares the title and untyped image source that each banner item must expose.
 */
package FSM.UI.Interface

interface BannerInfo {
    val bannerTitle: String
    val bannerUrl: Any
}
