/*
 * Carries an account, its credit, balance and update time as display strings, each defaulting to a
 * loading placeholder. It is Parcelable so it can move between Android components.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

data class PmoneyModel(var account:String = "", var amount_credit:String = "Loading...", var balance:String = "Loading...", var updated_time:String = "Loading...") : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four fields are written as strings in constructor order, which createFromParcel relies
     * on when it reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account)
        parcel.writeString(amount_credit)
        parcel.writeString(balance)
        parcel.writeString(updated_time)
    }

    companion object CREATOR : Parcelable.Creator<PmoneyModel> {
        override fun createFromParcel(parcel: Parcel): PmoneyModel {
            // NOTE : don't miss the order of write & read
            return PmoneyModel(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PmoneyModel?> {
            return arrayOfNulls(size)
        }
    }
}
