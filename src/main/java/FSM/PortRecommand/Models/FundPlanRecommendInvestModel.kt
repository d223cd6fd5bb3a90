/*
 * Bundles one PrListItem with a mutable, string-keyed map of PiListItem values, and is Parcelable.
 */
package FSM.PortRecommand.Models

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FundPlanRecommendInvestModel(
    val piList: MutableMap<String, PiListItem> = mutableMapOf(),
    var prListItem: PrListItem
) : Parcelable
