/*
 * Holds one asset management company record that Gson fills from JSON keys, Realm stores with
 * amcId as primary key, and Android passes between components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the twelve fields in the same order and with the same
 * types, because a Parcel carries no field names. CREATOR rebuilds instances through that
 * constructor.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor Realm needs;
 * the class and properties are open so Realm can subclass them.
 */
open class AssetCompanyModel(

        @SerializedName("id")
        open var id: Long = -1,
        @PrimaryKey
        @SerializedName("amcId")
        open var amcId: String = "",
        @SerializedName("code")
        open var code: String = "",
        @SerializedName("fundCode")
        open var fundCode: Int = 0,

        @SerializedName("enName")
        open var enName: String = "",
        @SerializedName("thName")
        open var thName: String = "",
        @SerializedName("allowBuyLTFRMF")
        open var allowBuyLTFRMF: Boolean = false,
        @SerializedName("_change")
        open var _change: Date? = null,

        @SerializedName("count")
        open var count: Int = 0,
        @SerializedName("logoURL")
        open var logoURL: String = "",
        @SerializedName("flag")
        open var flag: String = "-",
        @SerializedName("switchFlag")
        open var switchFlag: String = "v"


) : RealmObject(), Parcelable {

    /**
     * Reads fields in writeToParcel's order; the !! calls hold because writeToParcel writes only
     * non-null strings, but a parcel holding a null string would throw here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(), parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(amcId)
        parcel.writeString(code)
        parcel.writeInt(fundCode)
        parcel.writeString(enName)
        parcel.writeString(thName)
        // Stored as 1 or 0 and read back as readInt() != 0, so any nonzero int becomes true.
        parcel.writeInt(if (allowBuyLTFRMF) 1 else 0)
        parcel.writeSerializable(_change)
        parcel.writeInt(count)
        parcel.writeString(logoURL)
        parcel.writeString(flag)
        parcel.writeString(switchFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetCompanyModel> {
        override fun createFromParcel(parcel: Parcel): AssetCompanyModel {
            return AssetCompanyModel(parcel)
        }

        override fun newArray(size: Int): Array<AssetCompanyModel?> {
            return arrayOfNulls(size)
        }
    }

}
