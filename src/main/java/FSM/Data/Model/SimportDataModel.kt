/*
 * Defines a mutable holding record for one portfolio, fund and transaction row, and makes it
 * Parcelable so instances can be passed between Android components. writeToParcel flattens every
 * field into a Parcel in a fixed order, and the nested Creator rebuilds an instance by reading the
 * same sequence back as positional constructor arguments. The two lists must stay in step: adding,
 * removing or reordering a field in one place without the other shifts every later read onto the
 * wrong value. The companion CREATOR is the entry point Android uses when unparcelling.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Every property has a default, so an empty instance can be built and filled in later. Ints
 * default to -1, doubles to 0.0, and the nullable fields to null.
 */
data class SimportDataModel(
    var username: String = "",
    var portNo: Int = -1,
    var portName: String? = null,
    var fcode: String = "",
    var abbreviation: String = "",
    var availableUnits: Double = 0.0,
    var averageCost: Double = 0.0,
    var currentValue: Double = 0.0,
    var nav: Double = 0.0,
    var navDate: Date? = null,
    var principal: Double = 0.0,
    var realizedProfit: Double = 0.0,
    var totalReturns: Double = 0.0,
    var unrealizedProfits: Double = 0.0,
    var unrealizedReturns: Double = 0.0,
    var cost: Double = 0.0,
    var txDate: Date? = null,
    var entryDate: Date? = null,
    var orderno: Int = -1,
    var ordertype: String? = null,
    var txType: Int = -1,
    var value: Double = 0.0,
    var units: Double = 0.0,
    var unitPrice: Double = 0.0,
    var tranDate: Date? = null,
    var orderDate: Date? = null,
    var timestamp: Date? = null,
    var fmcode: String? = null,
    var fname: String? = null,
    var chnfname: String? = null,
    var fmename: String? = null,
    var fmtname: String? = null,
    var payment: String? = null,
    var availUnit: Double = 0.0,
    var fundName: String? = null,
    var fundCode: String = "",
    var navObj: NavModel? = null
) : Parcelable {
    /**
     * Returns 0 because none of the written values is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write matches one constructor parameter in declaration order. Nullable strings go
     * through writeString, which also handles null, so they read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeInt(portNo)
        parcel.writeString(portName)
        parcel.writeString(fcode)
        parcel.writeString(abbreviation)
        parcel.writeDouble(availableUnits)
        parcel.writeDouble(averageCost)
        parcel.writeDouble(currentValue)
        parcel.writeDouble(nav)
        // Dates are written as Serializable objects, so a null date survives the trip.
        // createFromParcel casts each one back with as Date?.
        parcel.writeSerializable(navDate)
        parcel.writeDouble(principal)
        parcel.writeDouble(realizedProfit)
        parcel.writeDouble(totalReturns)
        parcel.writeDouble(unrealizedProfits)
        parcel.writeDouble(unrealizedReturns)
        parcel.writeDouble(cost)
        parcel.writeSerializable(txDate)
        parcel.writeSerializable(entryDate)
        parcel.writeInt(orderno)
        parcel.writeString(ordertype)
        parcel.writeInt(txType)
        parcel.writeDouble(value)
        parcel.writeDouble(units)
        parcel.writeDouble(unitPrice)
        parcel.writeSerializable(tranDate)
        parcel.writeSerializable(orderDate)
        parcel.writeSerializable(timestamp)
        parcel.writeString(fmcode)
        parcel.writeString(fname)
        parcel.writeString(chnfname)
        parcel.writeString(fmename)
        parcel.writeString(fmtname)
        parcel.writeString(payment)
        parcel.writeDouble(availUnit)
        parcel.writeString(fundName)
        parcel.writeString(fundCode)
        // The flags are passed on to the nested NavModel. A null navObj is also allowed here.
        parcel.writeParcelable(navObj, flags)
    }

    class Creator : Parcelable.Creator<SimportDataModel> {
        /**
         * Reads run strictly in the write order. The !! on username, fcode, abbreviation and
         * fundCode holds only while the sequence lines up, because those four were written from
         * non-null properties. A misaligned read that hits a null string throws a
         * NullPointerException.
         */
        override fun createFromParcel(inParcel: Parcel): SimportDataModel {
            return SimportDataModel(
                inParcel.readString()!!,
                inParcel.readInt(),
                inParcel.readString(),
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readSerializable() as Date?,
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readSerializable() as Date?,
                inParcel.readSerializable() as Date?,
                inParcel.readInt(),
                inParcel.readString(),
                inParcel.readInt(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readDouble(),
                inParcel.readSerializable() as Date?,
                inParcel.readSerializable() as Date?,
                inParcel.readSerializable() as Date?,
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readString(),
                inParcel.readDouble(),
                inParcel.readString(),
                inParcel.readString()!!,
                inParcel.readParcelable<NavModel>(SimportDataModel::class.java.getClassLoader())
            )
        }

        /**
         * Returns a sized array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<SimportDataModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimportDataModel> = Creator()
    }
}
