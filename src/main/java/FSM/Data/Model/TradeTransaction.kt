/*
 * Stores one trade order as a Realm object keyed by orderno, and lets it pass through Android
 * Parcels with a hand-written Parcelable. writeToParcel writes the seventeen constructor fields in
 * a fixed order. Creator.createFromParcel reads them back in that same order straight into the
 * constructor, so the two lists must always change together. Every constructor parameter has a
 * default, so the class can be built with no arguments. Only orderType carries a Gson
 * SerializedName.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class TradeTransaction(
    var basketNo: String? = "",
    @PrimaryKey
    var orderno: Long = -1L,
    var fundCode: String? = "",
    var fundId: String?  = "",
    var tranDate: Date? = null,
    var orderDate: Date? = null,
    var payment: String? = "",
    var paymentOption: String? = "",
    var timestamp: Date? = null,
    var txType : Int = 0,
    @SerializedName("OrderType") var orderType: String? = "",
    var unitPrice: Double  = 0.00,
    var units: Double  = 0.00,
    var value: Double  = 0.00,
    var channel: String? = "",
    var fmename: String? = "",
    var fmtname : String? = ""

): RealmObject() ,Parcelable{

    /**
     * Parcel values carry no names, so only their position links each write here to its read in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basketNo)
        parcel.writeLong(orderno)
        parcel.writeString(fundCode)
        parcel.writeString(fundId)
        // Nullable Dates go through writeSerializable, and createFromParcel casts each one back
        // from readSerializable as Date?.
        parcel.writeSerializable(tranDate)
        parcel.writeSerializable(orderDate)
        parcel.writeString(payment)
        parcel.writeString(paymentOption)
        parcel.writeSerializable(timestamp)
        parcel.writeInt(txType)
        parcel.writeString(orderType)
        parcel.writeDouble(unitPrice)
        parcel.writeDouble(units)
        parcel.writeDouble(value)
        parcel.writeString(channel)
        parcel.writeString(fmename)
        parcel.writeString(fmtname)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TradeTransaction> {
        override fun createFromParcel(parcel: Parcel): TradeTransaction {
            return TradeTransaction(
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readInt(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TradeTransaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, the name Android looks up when it rebuilds the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TradeTransaction> = Creator()
    }
}
