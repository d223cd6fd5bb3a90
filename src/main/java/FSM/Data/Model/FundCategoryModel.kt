/*
 * A fund category row that Realm can persist and Android can pass between components as a
 * Parcelable. The constructor's arguments all have defaults and are copied into body properties by
 * init. writeToParcel flattens the fields in a fixed order, and Creator rebuilds an instance by
 * reading them back in that same order. Android finds the Creator through the static CREATOR
 * field.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class FundCategoryModel(
        mainCategory:String="",
        mainCategoryTH:String = "",
        subCategory:String="",
        subCategoryTH:String=""
        ,is_header:Boolean = false
        ,isChecked : Boolean = false
        ,lvGroup :Int = 0
) : RealmObject(), Parcelable{
    var mainCategory: String

    var mainCategoryTH: String

    var subCategory: String

    var subCategoryTH: String

    var is_header: Boolean

    var isChecked: Boolean

    var lvGroup:Int

    /**
     * The properties are declared in the class body, so each one is assigned here from the
     * constructor argument of the same name.
     */
    init {
        this.mainCategory = mainCategory
        this.mainCategoryTH = mainCategoryTH
        this.subCategory = subCategory
        this.subCategoryTH = subCategoryTH
        this.is_header = is_header
        this.isChecked = isChecked
        this.lvGroup = lvGroup
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Writes the four strings, then is_header and isChecked as 1 or 0, then lvGroup;
     * createFromParcel reads in exactly this order, so a change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.mainCategory)
        parcel.writeString(this.mainCategoryTH)
        parcel.writeString(this.subCategory)
        parcel.writeString(this.subCategoryTH)
        parcel.writeInt((if (this.is_header ) 1 else 0))
        parcel.writeInt((if (this.isChecked ) 1 else 0))
        parcel.writeInt(this.lvGroup)
    }

    class Creator : Parcelable.Creator<FundCategoryModel> {
        override fun createFromParcel(parcel: Parcel): FundCategoryModel? {
            // Reads fields in write order; any nonzero int becomes true, so a written 1 restores
            // true.
            return FundCategoryModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<FundCategoryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FundCategoryModel> = Creator()
    }
}
