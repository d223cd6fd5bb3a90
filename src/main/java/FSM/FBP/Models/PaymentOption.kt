/*
 * Holds one bank-account payment choice as six optional strings, read from JSON under the Gson
 * keys shown and passed between Android components as a Parcelable. The parcel constructor reads
 * the strings in the same order that writeToParcel writes them, so the two lists must always be
 * changed together.
 */
package FSM.FBP.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentOption(

    @SerializedName("bankCode")
    val bankCode: String? = "",

    @SerializedName("displayText")
    val displayText: String? = "",

    @SerializedName("bankBranchCode")
    val bankBranchCode: String? = "",

    @SerializedName("bankShortName")
    val bankShortName: String? = "",

    @SerializedName("bankAccountNo")
    val bankAccountNo: String? = "",

    @SerializedName("bankAccountDisplay")
    val bankAccountDisplay: String? = ""

) : Parcelable {
    /**
     * Each readString result may be null, which the nullable fields accept; the empty-string
     * defaults apply only when an argument is left out.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCode)
        parcel.writeString(displayText)
        parcel.writeString(bankBranchCode)
        parcel.writeString(bankShortName)
        parcel.writeString(bankAccountNo)
        parcel.writeString(bankAccountDisplay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentOption> {
        override fun createFromParcel(parcel: Parcel): PaymentOption {
            return PaymentOption(parcel)
        }

        override fun newArray(size: Int): Array<PaymentOption?> {
            return arrayOfNulls(size)
        }
    }

}
