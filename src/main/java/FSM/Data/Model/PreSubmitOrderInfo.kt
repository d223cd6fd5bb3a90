/*
 * Holds the fund details fetched before an order is placed: buy, sell and switch permissions,
 * available units and amount, cut-off times, minimum amounts, fees and risk warnings. Two
 * properties take their values from the differently named JSON keys initialInv and estInvDate. The
 * class is Parcelable so it can pass between Android components. writeToParcel and CREATOR must
 * handle the fields in exactly the same order and with the same types.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * 下单之前获取的基金信息.
 */
data class PreSubmitOrderInfo(
    var nav: NavModel? = null,
    var allowBuy: Boolean = false,
    var allowSell: Boolean = false,
    var allowSwitch: Boolean = false,
    @SerializedName("initialInv")
    var initialInvestment: Boolean = false,   //是否是首次投资
    var availableUnits: Double = 0.0,
    var availableAmount: Double = 0.0,
    var message: String? = null,
    var fundCode: String = "", //基金代码
    @SerializedName("estInvDate")
    var estimatedDate: Date? = null,  //预计下单日（投资）
    var cutOffTime: String = "",  //投资最晚时间
    var cutOffTimePMoney: String = "",  //pending order 最晚时间
    var cutOffTimeSell: String = "", //卖出最晚时间
    var minHold: Double = 0.0,
    var minHoldUnits: Double = 0.0,
    var min1stInv: Double = 0.0,
    var minInv: Double = 0.0,   //继续投资最低金额
    var minRedeem: Double = 0.0,
    var minRedeemUnits: Double = 0.0,
    var minWaiveAtsFee: Double = 0.0,
    var atsFee: Double = 0.0,
    var warningUrl: String = "",  //风险警告url
    var warnRiskLevel: Boolean = false,  //是否风险警告
    var warnForexRisk: Boolean = false //是否货币风险警告
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence of writes is the parcel format. If a field is added, its write here and its
     * read in createFromParcel must sit at the same position, or every later value shifts.
     * Booleans are stored as 1 or 0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nav, flags)
        parcel.writeInt(if (allowBuy) 1 else 0)
        parcel.writeInt(if (allowSell) 1 else 0)
        parcel.writeInt(if (allowSwitch) 1 else 0)
        parcel.writeInt(if (initialInvestment) 1 else 0)
        parcel.writeDouble(availableUnits)
        parcel.writeDouble(availableAmount)
        parcel.writeString(message)
        parcel.writeString(fundCode)
        // The Date is written as a Serializable so that a null estimatedDate comes back as null
        // through the cast when read.
        parcel.writeSerializable(estimatedDate)
        parcel.writeString(cutOffTime)
        parcel.writeString(cutOffTimePMoney)
        parcel.writeString(cutOffTimeSell)
        parcel.writeDouble(minHold)
        parcel.writeDouble(minHoldUnits)
        parcel.writeDouble(min1stInv)
        parcel.writeDouble(minInv)
        parcel.writeDouble(minRedeem)
        parcel.writeDouble(minRedeemUnits)
        parcel.writeDouble(minWaiveAtsFee)
        parcel.writeDouble(atsFee)
        parcel.writeString(warningUrl)
        parcel.writeInt(if (warnRiskLevel) 1 else 0)
        parcel.writeInt(if (warnForexRisk) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreSubmitOrderInfo> {
            // The arguments are positional and follow both the constructor order and the write
            // order. The strings read with !! come from non-null properties, so they only fail if
            // the two orders drift apart.
            override fun createFromParcel(parcel: Parcel) = PreSubmitOrderInfo(
                parcel.readParcelable(PreSubmitOrderInfo::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            // Android uses this to build typed arrays. Every slot starts as null.
            override fun newArray(size: Int): Array<PreSubmitOrderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
