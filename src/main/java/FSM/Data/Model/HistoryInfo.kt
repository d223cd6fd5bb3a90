/*
 * Carries one transaction-history record that Gson fills from JSON keys and that Android can pass
 * between components as a Parcelable. The parcel constructor reads values back in exactly the
 * order writeToParcel writes them, so both lists must change together. The section_name and
 * is_section fields mark section entries rather than transactions.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HistoryInfo(
	@SerializedName("TransactionDate") var transactionDate      : String? = null,
    @SerializedName("TransactionType") var transactionType		 : String? = null
	, var PayChannelCode	 : String? = null
	, @SerializedName("Amount") var amount			 : String? = null
	, var StatusCode		 : String? = null
    , @SerializedName("LastUpdated") var lastUpdated		 : String? = null
	, @SerializedName("CustomerNote") var customerNote		 : String? = null
	, @SerializedName("Remark") var remark			 : String? = null
	, @SerializedName("FromToAccount") var fromToAccount		 : String? = null
	, @SerializedName("ReferenceNo") var referenceNo		 : String? = null
    , @SerializedName("StatusCodeDescription") var statusCodeDescription: String? = null
    , var section_name       : String? = null     // Section String
    , var is_section         : Boolean = false    // Section Boolean

) : Parcelable {
    /**
     * Reads twelve strings and then an int; any non-zero int becomes true, which matches the 1 or
     * 0 written for is_section.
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
     * Must keep the constructor's read order; swapping two lines would silently put values into
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionDate)
        parcel.writeString(transactionType)
        parcel.writeString(PayChannelCode)
        parcel.writeString(amount)
        parcel.writeString(StatusCode)
        parcel.writeString(lastUpdated)
        parcel.writeString(customerNote)
        parcel.writeString(remark)
        parcel.writeString(fromToAccount)
        parcel.writeString(referenceNo)
        parcel.writeString(statusCodeDescription)
        parcel.writeString(section_name)
        parcel.writeInt(if (is_section) 1 else 0)
    }

    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR to rebuild HistoryInfo objects from a parcel.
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
