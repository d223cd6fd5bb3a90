/*
 * Holds a fund plan record that Gson maps from JSON keys and that Android can pass between
 * components through a Parcel. writeToParcel writes the fields in a fixed order, with an int
 * marker before each nullable nested value, and createFromParcel reads them back in exactly that
 * order, so both sides must change together.
 */
package FSM.FBP.Models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class FBPModel(
    @SerializedName("newPlan")
    var newPlan: Boolean = false,
    @SerializedName("dayOfMonth")
    var dayOfMonth: Int = 0,
    @SerializedName("accountNo")
    var accountNo: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("paymentOption")
    var paymentOption: PaymentOption?,
    @SerializedName("payment")
    var payment: String = "",
    @SerializedName("readOnly")
    var readOnly: Boolean = false,
    @SerializedName("remark")
    var remark: String = "",
    @SerializedName("items")
    var items: ArrayList<FBPFundItem>?,
    @SerializedName("startDate")
    var startDate: Date? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (newPlan) 1 else 0)
        parcel.writeInt(dayOfMonth)
        parcel.writeString(accountNo)
        parcel.writeString(name)
        // A 1 or 0 marker tells the reader whether a PaymentOption body follows; that body must
        // read back exactly what it wrote.
        if (paymentOption != null) {
            parcel.writeInt(1)
            paymentOption!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(payment)
        parcel.writeInt(if (readOnly) 1 else 0)
        parcel.writeString(remark)
        // A list of 3 items writes 1, then 3, then three item bodies, while a null list writes
        // only 0, so null and empty stay distinct.
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Null is carried through serialization and read back as null.
        parcel.writeSerializable(startDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBPModel> {
        /**
         * Arguments are read by position in the order writeToParcel wrote them, so moving a field
         * on one side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): FBPModel {
            return FBPModel(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() != 0)
                    PaymentOption.CREATOR.createFromParcel(parcel)
                else
                    null,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                // a presence flag precedes the item count
                if (parcel.readInt() != 0) {
                    // A count of 0 yields an empty list, not null.
                    val size = parcel.readInt()
                    ArrayList<FBPFundItem>(size).apply {
                        repeat(size) {
                            add(FBPFundItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<FBPModel?> {
            return arrayOfNulls(size)
        }
    }
}
