/*
 * Holds one order's fund, amounts, status, dates and basket flags, and makes it a Parcelable for
 * passing between Android components. writeToParcel flattens the fields in constructor order, and
 * the nested Creator, published as CREATOR, rebuilds an instance by reading them back in that same
 * sequence.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class OrderStatus(
    var fundCode: String = "",
    var orderNo: String = "",
    var txType: Int = -1,
    var amount: Double = 0.0,
    var units: Double = 0.0,
    var unitPrice: Double = 0.0,
    var status: String = "",
    var paymentMethod: String = "",
    var timestamp: Date? = null,
    var submitDate: Date? = null,
    var basketNo: String = "",
    var orderDate: Date? = null,
    var isSection: Boolean = false,
    var isBasketDelete: Boolean = false,
    var itemNo: Long = -1,
    @SerializedName("BankAccount") var bankAccount: String? = ""
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel, since adding, removing
     * or swapping one write without its read shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.fundCode)
        parcel.writeString(this.orderNo)
        parcel.writeInt(this.txType)
        parcel.writeDouble(this.amount)
        parcel.writeDouble(this.units)
        parcel.writeDouble(this.unitPrice)
        parcel.writeString(this.status)
        parcel.writeString(this.paymentMethod)
        // Nullable dates go through writeSerializable, so a null date comes back as null.
        parcel.writeSerializable(this.timestamp)
        parcel.writeSerializable(this.submitDate)
        parcel.writeString(this.basketNo)
        parcel.writeSerializable(this.orderDate)
        // Booleans are stored as 1 or 0 and decoded with != 0, so true round-trips as 1.
        parcel.writeInt(if (this.isSection) 1 else 0)
        parcel.writeInt(if (this.isBasketDelete) 1 else 0)
        parcel.writeLong(this.itemNo)
        parcel.writeString(this.bankAccount)
    }

    class Creator : Parcelable.Creator<OrderStatus?> {
        override fun createFromParcel(source: Parcel): OrderStatus {
            // The !! calls rely on these strings being non-null when written; only bankAccount may
            // be null.
            return OrderStatus(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                source.readString()!!,
                source.readSerializable() as Date?,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readLong(),
                source.readString()
            )
        }

        /**
         * Allocates an array of the given size with every slot null.
         */
        override fun newArray(size: Int): kotlin.Array<OrderStatus?> {
            return kotlin.Array(size) { null }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android looks up by that name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus?> = Creator()
    }
}
