/*
 * Holds one proposal order, its agent and account details, its items and its payment settings, and
 * moves it between Android components as a Parcel. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in exactly that order. Nested objects are
 * written by their own writeToParcel and read by their own CREATOR. Any change to the write order
 * must be made to the read order too, or every later field is read from the wrong place.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ProposalOrder(
    var proposalId: Int = -1,
    var title: String = "",
    var agentCode: String = "",
    var agentName: String = "",
    var agentPhone: String = "",
    var accountNo: String = "",
    var accountName: String = "",
    var isLocked: Boolean = false,
    var recommendation: String = "",
    var createdBy: String = "",
    var createdDate: Date? = null,
    var lastModifiedBy: String = "",
    var lastModifiedDate: Date? = null,
    var agentPhotoUrl: String = "",
    var items: ArrayList<ProposalOrderItem>? = null,
    var paymentMethod: String? = null,
    var receiveMethod: String? = null,
    var paymentOption: ATSPaymentOption? = null,
    var sellPaymentOption: ATSPaymentOption? = null,
    var pMoneyBalanceInfo: PMoneyBalanceInfo? = null
) : Parcelable {
    /**
     * These codes are properties in the class body, not constructor parameters, so they are never
     * written to the Parcel and are left out of the data class equals, hashCode and copy.
     */
    val VALID = 0
    val INVALID_PAYMENT_BUY_MISSING = 101
    val INVALID_PAYMENT_SELL_MISSING = 102
    val INVALID_RISK_NOT_ACCEPTED = 103
    val INVALID_UNITS_NOT_ENOUGH = 104
    val INVALID_PMONEY_BALANCE_NOT_ENOUGH = 105
    val INVALID_PMONEY_BALANCE_NOT_AVAILABLE = 106
    val INVALID_ATS_BANK_ACCOUNT_MISSING = 107

    override fun describeContents(): Int = 0

    /**
     * The nullable list and the three nested objects each get a leading int flag, 1 if present and
     * 0 if null, so the reader knows whether a body follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(proposalId)
        dest.writeString(title)
        dest.writeString(agentCode)
        dest.writeString(agentName)
        dest.writeString(agentPhone)
        dest.writeString(accountNo)
        dest.writeString(accountName)
        // A Boolean is stored as an int, 1 for true and 0 for false, and is read back as any
        // non-zero value meaning true.
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeString(recommendation)
        dest.writeString(createdBy)
        // Dates go through Java serialization, so a null date is written and read back as null.
        dest.writeSerializable(createdDate)
        dest.writeString(lastModifiedBy)
        dest.writeSerializable(lastModifiedDate)
        dest.writeString(agentPhotoUrl)
        // A list of two items writes 1, then 2, then both item bodies. A null list writes only 0.
        // An empty list writes 1 and 0, so it comes back empty rather than null.
        if (items != null) {
            dest.writeInt(1)
            dest.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // These two strings may be null, so on reading they are passed on without a non-null
        // assertion.
        dest.writeString(paymentMethod)
        dest.writeString(receiveMethod)

        paymentOption?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
        sellPaymentOption?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
        pMoneyBalanceInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<ProposalOrder> {
        override fun createFromParcel(parcel: Parcel): ProposalOrder {
            // The local names do not match the fields they fill, so the order of the reads decides
            // where each value lands. Here proposalId is read first, then title, then the agent
            // fields.
            val inserIntent = parcel.readInt()
            val pId = parcel.readString()
            val pName = parcel.readString()
            val uId = parcel.readString()
            val uName = parcel.readString()
            val uPhone = parcel.readString()
            val aId = parcel.readString()
            val isReadOnlyProposal = parcel.readInt() != 0
            val pRecommendation = parcel.readString()
            val pCreatedBy = parcel.readString()
            val pCreatedTime = parcel.readSerializable() as Date?
            val pModifiedBy = parcel.readString()
            val pModifiedTime = parcel.readSerializable() as Date?
            val pURL = parcel.readString()
            var p: ArrayList<ProposalOrderItem>? = null
            // The loop counts down from the stored size and reads one ProposalOrderItem body on
            // each pass.
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                p = ArrayList(count)
                while (count != 0) {
                    p.add(ProposalOrderItem.CREATOR.createFromParcel(parcel))
                    count--
                }
            }
            val pPaymentMethod = parcel.readString()
            val pReceiveMethod = parcel.readString()

            var paymentOption: ATSPaymentOption? = null
            if (parcel.readInt() != 0) {
                paymentOption =
                    ATSPaymentOption.CREATOR.createFromParcel(parcel)
            }
            var sellPaymentOption: ATSPaymentOption? = null
            if (parcel.readInt() != 0) {
                sellPaymentOption =
                    ATSPaymentOption.CREATOR.createFromParcel(parcel)
            }
            var pMoneyBalanceInfo: PMoneyBalanceInfo? = null
            if (parcel.readInt() != 0) {
                pMoneyBalanceInfo = PMoneyBalanceInfo.CREATOR.createFromParcel(parcel)
            }
            // Every non-null String field was written from a non-null value, so each one is
            // asserted non-null here. A Parcel written in any other layout fails at one of these
            // assertions.
            return ProposalOrder(
                inserIntent,
                pId!!,
                pName!!,
                uId!!,
                uName!!,
                uPhone!!,
                aId!!,
                isReadOnlyProposal,
                pRecommendation!!,
                pCreatedBy!!,
                pCreatedTime,
                pModifiedBy!!,
                pModifiedTime,
                pURL!!,
                p,
                pPaymentMethod,
                pReceiveMethod,
                paymentOption,
                sellPaymentOption,
                pMoneyBalanceInfo
            )
        }

        override fun newArray(size: Int): Array<ProposalOrder?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * CREATOR is exposed as a static field, which is where Android looks for it when it rebuilds a
     * Parcelable.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProposalOrder> = Creator()
    }
}
