package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

data class HistoryInfo(
	var TransactionDate      : String? = null,
    var TransactionType		 : String? = null
	, var PayChannelCode	 : String? = null
	, var Amount			 : String? = null
	, var StatusCode		 : String? = null
    , var LastUpdated		 : String? = null
	, var CustomerNote		 : String? = null
	, var Remark			 : String? = null
	, var FromToAccount		 : String? = null
	, var ReferenceNo		 : String? = null
    , var StatusCodeDescription: String? = null
    , var section_name       : String? = null     // Section String
    , var is_section         : Boolean = false    // Section Boolean

) : Parcelable {
    /**
     * Reads twelve strings, then one int, in the exact order writeToParcel writes them; any
     * mismatch shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0) {
    }

    /**
     * Field order here must match the parcel constructor; add new fields to both at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(TransactionDate)
        parcel.writeString(TransactionType)
        parcel.writeString(PayChannelCode)
        parcel.writeString(Amount)
        parcel.writeString(StatusCode)
        parcel.writeString(LastUpdated)
        parcel.writeString(CustomerNote)
        parcel.writeString(Remark)
        parcel.writeString(FromToAccount)
        parcel.writeString(ReferenceNo)
        parcel.writeString(StatusCodeDescription)
        parcel.writeString(section_name)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (is_section) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static CREATOR field; naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<HistoryInfo> {
        override fun createFromParcel(parcel: Parcel): HistoryInfo {
            return HistoryInfo(parcel)
        }

        override fun newArray(size: Int): Array<HistoryInfo?> {
            return arrayOfNulls(size)
        }
    }


}
