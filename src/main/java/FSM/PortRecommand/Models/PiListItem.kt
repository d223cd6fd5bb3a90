/*
 * Holds one fund entry filled by Gson from JSON keys of the same names. It travels between Android
 * components as a Parcelable, written and read as six strings in a fixed order.
 */
package FSM.PortRecommand.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PiListItem(
    @SerializedName("fundId") val fundId : String = "",
    @SerializedName("fundCode") val fundCode : String = "",
    @SerializedName("piIndex") val piIndex: String = "",
    @SerializedName("piColor") val piColor: String = "",
    @SerializedName("piNameEn") val piNameEn: String = "",
    @SerializedName("piNameTH") val piNameTH: String = ""
) : Parcelable {
    /**
     * Reads the six strings in exactly the order writeToParcel writes them, so changing either
     * order would shift values into the wrong fields. The !! throws if the parcel holds a null
     * string at a position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fundId)
        parcel.writeString(fundCode)
        parcel.writeString(piIndex)
        parcel.writeString(piColor)
        parcel.writeString(piNameEn)
        parcel.writeString(piNameTH)
    }

    /**
     * The object must be named CREATOR so Android's Parcelable machinery can find it. newArray
     * returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<PiListItem> {
        override fun createFromParcel(parcel: Parcel): PiListItem = PiListItem(parcel)
        override fun newArray(size: Int): Array<PiListItem?> = arrayOfNulls(size)
    }
}
