/*
 * Links a piIndex to an integer ratio. Gson fills it from JSON keys of the same names, and it is
 * passed between Android components as a Parcelable.
 */
package FSM.PortRecommand.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PrInvestmentItem(
    @SerializedName("piIndex") val piIndex: String = "",
    @SerializedName("piRatio") val piRatio: Int = 0
) : Parcelable {
    /**
     * Reads a string and then an int, mirroring writeToParcel. The order must match, or piIndex
     * and piRatio are misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(piIndex)
        parcel.writeInt(piRatio)
    }

    companion object CREATOR : Parcelable.Creator<PrInvestmentItem> {
        override fun createFromParcel(parcel: Parcel): PrInvestmentItem = PrInvestmentItem(parcel)
        override fun newArray(size: Int): Array<PrInvestmentItem?> = arrayOfNulls(size)
    }
}
