/*
 * Holds one fund's net asset value record, kept by Realm under fundCode as primary key, filled
 * from JSON by Gson and passed between Android components as a Parcel. writeToParcel and
 * Creator.createFromParcel must use the same order: the fundCode string, the fundSize double, the
 * date, then eight doubles from value to nav. Adding, removing or reordering a field in one of
 * them without the other shifts every later value.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

open class NavModel(@PrimaryKey @SerializedName("fundCode") var fundCode: String = "",
                    @SerializedName("fundSize") var fundSize: Double = 0.0,
                    @SerializedName("date") var date: Date? = null,
                    @SerializedName("value") var value: Double = 0.0,
                    @SerializedName("buy") var buy: Double = 0.0,
                    @SerializedName("sell") var sell: Double = 0.0,
                    @SerializedName("switchIn") var switchIn: Double = 0.0,
                    @SerializedName("switchOut") var switchOut: Double = 0.0,
                    @SerializedName("change") var change: Double = 0.0,
                    @SerializedName("changePercent") var changePercent: Double = 0.0,
                    @SerializedName("nav") var nav: Double = 0.0) : RealmObject(), Serializable, Parcelable {

    /**
     * Writes the fields in the same order that createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fundCode)
        parcel.writeDouble(fundSize)
        // The date is written as Serializable so that a null date is written and read back as
        // null.
        parcel.writeSerializable(date)
        parcel.writeDouble(value)
        parcel.writeDouble(buy)
        parcel.writeDouble(sell)
        parcel.writeDouble(switchIn)
        parcel.writeDouble(switchOut)
        parcel.writeDouble(change)
        parcel.writeDouble(changePercent)
        parcel.writeDouble(nav)
    }

    /**
     * Returns 0 because no special contents are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavModel> {
        override fun createFromParcel(parcel: Parcel): NavModel {
            // If the read string is null, it becomes "", because fundCode is non-null.
            return NavModel(
                    parcel.readString() ?: "",
                    parcel.readDouble(),
                    parcel.readSerializable() as Date?,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble())
        }

        override fun newArray(size: Int): Array<NavModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavModel> = Creator()
    }
}
