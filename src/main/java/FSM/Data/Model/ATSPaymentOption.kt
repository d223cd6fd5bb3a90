/*
 * Carries one bank account as a payment choice that the UI shows through IPaymentOption and that
 * moves between Android components inside a Parcel. writeToParcel writes the five strings in a
 * fixed order, and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package FSM.Data.Model

import FSM.UI.Interface.IPaymentOption

import android.os.Parcel
import android.os.Parcelable

data class ATSPaymentOption(
    var bankCode: String,
    var bankBranchCode: String,
    var bankAccountNo: String,
    var bankShortName: String,

    private val displayText: String,

    ): IPaymentOption, Parcelable {

    override fun getDisplayText(): String {
        return displayText
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCode)
        parcel.writeString(bankBranchCode)
        parcel.writeString(bankAccountNo)
        parcel.writeString(bankShortName)
        parcel.writeString(displayText)
    }

    /**
     * Each readString is forced non-null with !!, which throws NullPointerException if the parcel
     * holds a null or too few strings.
     */
    companion object CREATOR : Parcelable.Creator<ATSPaymentOption> {
        override fun createFromParcel(parcel: Parcel): ATSPaymentOption {
            return ATSPaymentOption(
                bankCode = parcel.readString() !!,
                bankBranchCode = parcel.readString() !!,
                bankAccountNo = parcel.readString() !!,
                bankShortName = parcel.readString() !!,
                displayText = parcel.readString() !!

            )
        }

        override fun newArray(size: Int): Array<ATSPaymentOption?> {
            return arrayOfNulls(size)
        }
    }
}
