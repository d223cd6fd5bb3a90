/*
 * Holds an account's available and total balance, when it was last updated and the account number.
 * It is Parcelable so Android can pass it between components.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class PMoneyBalanceInfo(var availableBalance:Double, var balance:Double, var lastUpdated:Date, var accountNo:String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(availableBalance)
        parcel.writeDouble(balance)
        // The Date goes through Java serialization, so createFromParcel reads it at this same
        // position and casts it back to Date.
        parcel.writeSerializable(lastUpdated)
        parcel.writeString(accountNo)
    }

    companion object CREATOR : Parcelable.Creator<PMoneyBalanceInfo> {
        override fun createFromParcel(parcel: Parcel): PMoneyBalanceInfo {
            return PMoneyBalanceInfo(parcel.readDouble(), parcel.readDouble(), parcel.readSerializable() as Date, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PMoneyBalanceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
