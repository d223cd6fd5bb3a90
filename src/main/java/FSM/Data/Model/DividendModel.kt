/*
 * Holds one fund's dividend as a Realm-stored record that can also pass through an Android Parcel.
 * Receipts point to it, and Realm fills dividendLinkObj with those receipts.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import java.util.Date

open class DividendModel(
    var dividendDate: Date? = null,
    var fundCode : String = "",
    var value : Double = 0.0,
    var bookclosedDate: Date? = null
) : RealmObject(), Parcelable {

    // Receipts whose "dividend" field points at this dividend
    @LinkingObjects("dividend")
    val dividendLinkObj: RealmResults<DividendReceive>? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four constructor fields in the same order that createFromParcel reads them back.
     * The linked receipts are not written, so they are absent after unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(dividendDate)
        parcel.writeString(fundCode)
        parcel.writeDouble(value)
        parcel.writeSerializable(bookclosedDate)
    }

    companion object CREATOR : Parcelable.Creator<DividendModel> {
        override fun createFromParcel(parcel: Parcel): DividendModel {
            return DividendModel(
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<DividendModel?> {
            return arrayOfNulls(size)
        }
    }
}
