/*
 * Holds one fund's details as a Realm-stored record whose fields are filled from JSON keys by
 * Gson, and lets the record travel between Android components as a Parcelable. The same object
 * also answers ICategoryProp, so a list can mark some entries as category rows through a flag that
 * is not a constructor parameter. Parceling is positional: writeToParcel writes the constructor
 * fields in declaration order and CREATOR passes its reads straight back into the constructor in
 * that same order. Neither ImCategory nor recommendation is written, so a parceled copy comes back
 * with ImCategory false and an empty recommendation.
 */
package FSM.Data.Model

import FSM.UI.Interface.ICategoryProp
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Date

// Data model for a fund
@Suppress("PropertyName")
open class FundModel(
        @SerializedName("code") var code: String = "",
        @PrimaryKey @SerializedName("fundId") var fundId: String = "",
        @SerializedName("approvedDate") var approvedDate: Date? = null,
        @SerializedName("amc") var amc: String = "",
        @SerializedName("assetCompany") var assetCompany: String = "",
        @SerializedName("classification") var classification: String = "",
        @SerializedName("enName") var enName: String = "",
        @SerializedName("thName") var thName: String = "",
        @SerializedName("registerDate") var registerDate: Date? = null,
        @SerializedName("favorite") var favorite: Boolean = false,
        @SerializedName("type") var type: String = "",
        @SerializedName("_change") var _change: Date? = null,

        @SerializedName("dividend") var dividend: Boolean = false,
        @SerializedName("cutOffTime") var cutOffTime: String = "",
        @SerializedName("cutOffTimePmoney") var cutOffTimePmoney: String = "",
        @SerializedName("cutOffTimeSell") var cutOffTimeSell: String = "",

        @SerializedName("openDate") var openDate: Date? = null,
        @SerializedName("closeDate") var closeDate: Date? = null,
        @SerializedName("forexRisk") var forexRisk: Boolean = false,

        @SerializedName("mainCategory") var mainCategory: String = "",
        @SerializedName("mainCategoryTH") var mainCategoryTH: String = "",
        @SerializedName("subCategory") var subCategory: String = "",
        @SerializedName("subCategoryTH") var subCategoryTH: String = "",

        @SerializedName("minHold") var minHold: Double = 0.0,
        @SerializedName("minHoldUnits") var minHoldUnits: Double = 0.0,
        @SerializedName("min1stInv") var min1stInv: Double = 0.0,
        @SerializedName("minInv") var minInv: Double = 0.0,
        @SerializedName("minRedeem") var minRedeem: Double = 0.0,
        @SerializedName("minRedeemUnits") var minRedeemUnits: Double = 0.0,
        @SerializedName("risk") var risk: Int = -1,
        @SerializedName("riskCategory") var riskCategory: String = "",


        @SerializedName("investCloseDate") var investCloseDate: Date? = null,
        @SerializedName("investOpenDate") var investOpenDate: Date? = null,
        @SerializedName("fbp") var fbp: Boolean = false,
        @SerializedName("ipoPrice") var ipoPrice: Int = 0,

        @SerializedName("characteristics") var characteristics: RealmList<String>? = null,
        @SerializedName("isHeaderSection") var isHeaderSection: Boolean = false,

        @SerializedName("status") var status: String? = null
) : RealmObject(), Parcelable, ICategoryProp {
    // Category-row flag reported by isCategory; the shown code only ever sets it to true, through
    // setImCategory. It has no @Ignore, unlike recommendation, and is left out of the parcel.
    var ImCategory: Boolean = false

    // Kept in memory only, not stored in Realm
    @Ignore
    var recommendation: String = ""

    // Satisfies ICategoryProp by returning the flag as it stands, false unless setImCategory has
    // run.
    override fun isCategory(): Boolean = ImCategory
    // One-way switch: the shown code offers no call that sets the flag back to false.
    fun setImCategory() { ImCategory = true }

    // Gives the same answer as reading forexRisk directly.
    fun hasForexRisk(): Boolean {
        if(forexRisk) return true else return false
    }

    // Returns 0 because the parcel carries only strings, numbers, serializable dates and a list,
    // with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here must match, one for one and in the same order, a read in createFromParcel.
    // Adding, removing or reordering a field on only one side shifts every later read onto the
    // wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(fundId)
        // Dates go through writeSerializable, so a null date is written as null and comes back as
        // null through the Date? cast on the read side.
        parcel.writeSerializable(approvedDate)
        parcel.writeString(amc)
        parcel.writeString(assetCompany)
        parcel.writeString(classification)
        parcel.writeString(enName)
        parcel.writeString(thName)
        parcel.writeSerializable(registerDate)
        // Booleans are stored as ints, for example true is written as 1 and read back as 1 != 0,
        // which gives true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(type)
        parcel.writeSerializable(_change)
        parcel.writeInt(if (dividend) 1 else 0)
        parcel.writeString(cutOffTime)
        parcel.writeString(cutOffTimePmoney)
        parcel.writeString(cutOffTimeSell)
        parcel.writeSerializable(openDate)
        parcel.writeSerializable(closeDate)
        parcel.writeInt(if (forexRisk) 1 else 0)
        parcel.writeString(mainCategory)
        parcel.writeString(mainCategoryTH)
        parcel.writeString(subCategory)
        parcel.writeString(subCategoryTH)
        parcel.writeDouble(minHold)
        parcel.writeDouble(minHoldUnits)
        parcel.writeDouble(min1stInv)
        parcel.writeDouble(minInv)
        parcel.writeDouble(minRedeem)
        parcel.writeDouble(minRedeemUnits)
        // An unset risk keeps its default of -1 through the round trip, because the int is copied
        // unchanged.
        parcel.writeInt(risk)
        parcel.writeString(riskCategory)
        parcel.writeSerializable(investCloseDate)
        parcel.writeSerializable(investOpenDate)
        parcel.writeInt(if (fbp) 1 else 0)
        parcel.writeInt(ipoPrice)
        // The list goes through writeValue, so a null list is carried as null, and
        // createFromParcel reads it back as a plain list and copies it into a RealmList.
        parcel.writeValue(characteristics)
        // Booleans written after the list must still be read after the list, so this position has
        // to match the readValue call in CREATOR.
        parcel.writeInt(if (isHeaderSection) 1 else 0)
        // status is nullable and is written last; writeString accepts null, so a missing status is
        // still read back as null.
        parcel.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FundModel> {
            // Builds a fresh object by passing each read as the next positional constructor
            // argument, so fields outside the constructor keep their defaults.
            override fun createFromParcel(parcel: Parcel): FundModel {
                // The characteristics argument is read as a plain list and copied into a new
                // RealmList not yet held by Realm. For example, a written list of two strings
                // comes back as a RealmList with the same two entries, and a null list stays null.
                return FundModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        (parcel.readValue(RealmList::class.java.classLoader) as List<String>?)?.let { RealmList<String>().apply { addAll(it) } },
                        parcel.readInt() != 0,
                        parcel.readString()
                )
            }

            // Returns an array of the requested size with every slot null, for Android to fill as
            // it reads each element.
            override fun newArray(size: Int): Array<FundModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
