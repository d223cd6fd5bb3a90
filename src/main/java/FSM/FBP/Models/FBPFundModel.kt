/*
 * Stores a fund's minAmount, code, promoAmount and id as a Realm object keyed by id, which Gson
 * can also map and Android can pass through a Parcel. The constructor parameters are plain
 * arguments, not properties, and init copies them into the annotated properties. Every parameter
 * has a default, so the class can also be built with no arguments.
 */
package FSM.FBP.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FBPFundModel(

    minAmount: Double = 0.0,

    code: String = "",

    promoAmount: Int = 0,

    id: String = ""
) : RealmObject(), Parcelable {

    @SerializedName("minAmount")
    var minAmount: Double = 0.0

    @SerializedName("code")
    var code: String = ""

    @SerializedName("promoAmount")
    var promoAmount: Int = 0

    /**
     * As the primary key, each stored id is expected to be unique within Realm.
     */
    @SerializedName("id")
    @PrimaryKey
    var id: String = ""

    init {
        this.minAmount = minAmount
        this.code = code
        this.promoAmount = promoAmount
        this.id = id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(minAmount)
        parcel.writeString(code)
        parcel.writeInt(promoAmount)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FBPFundModel> {
        /**
         * Reads in the order writeToParcel wrote: double, string, int, string.
         */
        override fun createFromParcel(parcel: Parcel): FBPFundModel {
            return FBPFundModel(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FBPFundModel?> {
            return arrayOfNulls(size)
        }
    }
}
