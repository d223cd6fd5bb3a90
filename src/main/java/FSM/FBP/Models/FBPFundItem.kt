/*
 * Holds one fund entry that Gson maps by the annotated keys and Android can pass through a Parcel.
 * Parcel data is read back in the order it was written, so writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package FSM.FBP.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FBPFundItem(

    @SerializedName("amount")
    var amount: Double = 0.0,

    @SerializedName("fundId")
    var fundId: String = "",

    @SerializedName("fundCode")
    var fundCode: String = "",

    @SerializedName("itemNo")
    var itemNo: Int = 0,

    @SerializedName("delete")
    var delete: Boolean = false
) : Parcelable {
    /**
     * Fields are written in constructor order, with delete stored as an int: 1 for true and 0 for
     * false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(fundId)
        parcel.writeString(fundCode)
        parcel.writeInt(itemNo)
        parcel.writeInt(if (delete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBPFundItem> {
        /**
         * Reads the values back in the order they were written; the !! calls throw if a string
         * slot held null.
         */
        override fun createFromParcel(parcel: Parcel): FBPFundItem {
            return FBPFundItem(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FBPFundItem?> {
            return arrayOfNulls(size)
        }
    }
}
