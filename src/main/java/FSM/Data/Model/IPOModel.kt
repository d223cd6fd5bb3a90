/*
 * Holds one IPO fund offering's fields: dates, reward, investment amount, display flags, fund and
 * manager names in several languages, risk level and picture references. Being Parcelable lets
 * Android carry it through a Parcel, such as in an Intent or Bundle. writeToParcel writes each
 * field in a fixed order, the Parcel constructor reads them back in that same order, and CREATOR
 * is the entry point Android uses to rebuild instances.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id has a default (-1); every other property must be passed to the primary constructor.
 */
data class IPOModel(
    var id: Int = -1,
    var Langauge: Char?,
    var fundcode: String?,
    var fcode: String?,
    var ipoDate: String?,
    var ipoRollOver: String?,
    var ipoDuration: String?,
    var ipoOfferDate: String?,
    var ipoExpireDate: String?,
    var ipoReward: String?,
    var ipoInvestment: Double,
    var ipoDetails: String?,
    var ipoShowFlag: Char,
    var ipoGroup: String?,
    var fname: String?,
    var chnfname: String?,
    var scope_id:Int,
    var fundCat:String?,
    var fxRisk:Char,
    var fmname:String?,
    var chnfmname:String?,
    var ename:String?,
    var tname:String?,
    var fundcaten:String?,
    var fundcatth:String?,
    var risklevel:Int,
    var ipoDate2: String?,
    var ipoOfferDate2: String?,
    var ipoExpireDate2: String?,
    var smpic: String?,
    var lgpic: String?,
    ) : Parcelable {
    /**
     * Reads must follow writeToParcel's order and types exactly, since a Parcel has no field
     * names. A single mismatch shifts every later value. Any new property needs a matching read
     * here and write there, in the same position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // Presence flag, then the character itself when present
        if (parcel.readInt() != 0) parcel.readInt().toChar() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt().toChar(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().toChar(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // Copying the mutable property into a local val lets Kotlin smart-cast it to non-null
        // inside the branch.
        val langauge = Langauge
        if (langauge != null) {
            parcel.writeInt(1)
            parcel.writeInt(langauge.code)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(fundcode)
        parcel.writeString(fcode)
        parcel.writeString(ipoDate)
        parcel.writeString(ipoRollOver)
        parcel.writeString(ipoDuration)
        parcel.writeString(ipoOfferDate)
        parcel.writeString(ipoExpireDate)
        parcel.writeString(ipoReward)
        parcel.writeDouble(ipoInvestment)
        parcel.writeString(ipoDetails)
        // Non-null chars are stored as their UTF-16 code as an Int and restored with toChar(), so
        // they need no presence flag.
        parcel.writeInt(ipoShowFlag.code)
        parcel.writeString(ipoGroup)
        parcel.writeString(fname)
        parcel.writeString(chnfname)
        parcel.writeInt(scope_id)
        parcel.writeString(fundCat)
        parcel.writeInt(fxRisk.code)
        parcel.writeString(fmname)
        parcel.writeString(chnfmname)
        parcel.writeString(ename)
        parcel.writeString(tname)
        parcel.writeString(fundcaten)
        parcel.writeString(fundcatth)
        parcel.writeInt(risklevel)
        parcel.writeString(ipoDate2)
        parcel.writeString(ipoOfferDate2)
        parcel.writeString(ipoExpireDate2)
        parcel.writeString(smpic)
        parcel.writeString(lgpic)
    }

    /**
     * None of the fields is a file descriptor, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcel machinery looks up a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<IPOModel> {
        override fun createFromParcel(parcel: Parcel): IPOModel {
            return IPOModel(parcel)
        }

        /**
         * Returns an all-null array for the Parcel to fill when unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<IPOModel?> {
            return arrayOfNulls(size)
        }
    }

}
