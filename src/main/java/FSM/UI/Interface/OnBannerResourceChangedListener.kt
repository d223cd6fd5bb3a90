/*
 * Single callback signalling that the banner's underlying data has changed.
 */
package FSM.UI.Interface

interface OnBannerResourceChangedListener {
    fun onBannerDataChanged()
}
