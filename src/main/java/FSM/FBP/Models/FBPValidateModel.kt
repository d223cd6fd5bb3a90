/*
 * Holds a fund's trading-validation values, read from the JSON keys named in the Gson annotations,
 * and lets Android pass them between components as a Parcelable. writeToParcel writes the 23
 * fields in declaration order, and the secondary constructor reads them back in that same order.
 * Both lists must therefore change together, or later values land in the wrong fields. The
 * companion CREATOR is the object the platform calls to rebuild an instance or an array from a
 * Parcel.
 */
package FSM.FBP.Models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FBPValidateModel(
     @SerializedName("minWaiveAtsFee") val minWaiveAtsFee: Int = 0,
    @SerializedName("availableUnits") val availableUnits: Int = 0,
    @SerializedName("estInvDate") val estInvDate: String = "",
    @SerializedName("nav") val nav: Double = 0.0,
    @SerializedName("warningUrl") val warningUrl: String? = null,
    @SerializedName("minInv") val minInv: Int = 0,
    @SerializedName("minRedeemUnits") val minRedeemUnits: Int = 0,
    @SerializedName("min1stInv") val min1stInv: Int = 0,
    @SerializedName("initialInv") val initialInv: Boolean = false,
    @SerializedName("warnRiskLevel") val warnRiskLevel: Boolean = false,
    @SerializedName("allowBuy") val allowBuy: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("cutOffTime") val cutOffTime: String? = null,
    @SerializedName("cutOffTimePMoney") val cutOffTimePMoney: String? = null,
    @SerializedName("availableAmount") val availableAmount: Int = 0,
    @SerializedName("fundCode") val fundCode: String = "",
    @SerializedName("minHold") val minHold: Int = 0,
    @SerializedName("minHoldUnits") val minHoldUnits: Int = 0,
    @SerializedName("allowSell") val allowSell: Boolean = false,
    @SerializedName("allowSwitch") val allowSwitch: Boolean = false,
    @SerializedName("atsFee") val atsFee: Int = 0,
    @SerializedName("minRedeem") val minRedeem: Int = 0,
    @SerializedName("warnForexRisk") val warnForexRisk: Boolean = false

    ) : Parcelable {
    /**
     * Rebuilds the object by positional reads. The !! on the third and sixteenth reads matches the
     * non-null estInvDate and fundCode, and it throws if the stream holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minWaiveAtsFee)
        parcel.writeInt(availableUnits)
        parcel.writeString(estInvDate)
        parcel.writeDouble(nav)
        // Nullable strings such as warningUrl, message and the two cut-off times may be written as
        // null, so the constructor reads them with plain readString and no !!.
        parcel.writeString(warningUrl)
        parcel.writeInt(minInv)
        parcel.writeInt(minRedeemUnits)
        parcel.writeInt(min1stInv)
        // Booleans travel as 1 or 0. The reader maps any nonzero int back to true, so a true
        // written as 1 returns as true.
        parcel.writeInt(if (initialInv) 1 else 0)
        parcel.writeInt(if (warnRiskLevel) 1 else 0)
        parcel.writeInt(if (allowBuy) 1 else 0)
        parcel.writeString(message)
        parcel.writeString(cutOffTime)
        parcel.writeString(cutOffTimePMoney)
        parcel.writeInt(availableAmount)
        parcel.writeString(fundCode)
        parcel.writeInt(minHold)
        parcel.writeInt(minHoldUnits)
        parcel.writeInt(if (allowSell) 1 else 0)
        parcel.writeInt(if (allowSwitch) 1 else 0)
        parcel.writeInt(atsFee)
        parcel.writeInt(minRedeem)
        parcel.writeInt(if (warnForexRisk) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel instances.
     */
    companion object CREATOR : Parcelable.Creator<FBPValidateModel> {
        override fun createFromParcel(parcel: Parcel): FBPValidateModel {
            return FBPValidateModel(parcel)
        }

        /**
         * Gives an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<FBPValidateModel?> {
            return arrayOfNulls(size)
        }
    }
}
