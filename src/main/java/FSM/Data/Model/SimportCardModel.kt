/*
 * Holds one card's port number, name and three text values, and makes it Parcelable so Android can
 * pass it between components. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

data class SimportCardModel(
    var portNo: Int,
    var portName: String,
    var totalCurrentValue: String,
    var incomePercentage: String,
    var incomeValue: String
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(portNo)
        parcel.writeString(portName)
        parcel.writeString(totalCurrentValue)
        parcel.writeString(incomePercentage)
        parcel.writeString(incomeValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SimportCardModel> {
        /**
         * Each readString is asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(parcel: Parcel): SimportCardModel {
            return SimportCardModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SimportCardModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimportCardModel> = Creator()
    }
}
