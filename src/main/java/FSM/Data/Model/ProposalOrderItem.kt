/*
 * Holds one order line of a proposal and lets it travel between Android components as a
 * Parcelable, or be turned into an OrderTransaction. writeToParcel writes the sixteen fields in
 * constructor order, and CREATOR reads them back in that same order, so any change to one list
 * must be made to the other.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ProposalOrderItem(var proposalId: Int = -1,
                             var itemId: Int = -1,
                             var status: String = "",
                             var txType: Int = -1,
                             var orderRef: String = "",
                             var orderNo: String? = null,
                             var tradeDate: Date? = null,
                             var fundId: String = "",
                             var fundCode: String = "",
                             var amount: Double = 0.0,
                             var units: Double = 0.0,
                             var changeBy: String? = null,
                             var changeDate: Date? = null,
                             var acceptedRisk: Boolean = false,
                             var risklevel: Int = -1,
                             var riskforex: Boolean = false) : Parcelable {


    /**
     * Builds a new OrderTransaction by copying across the fund code, amount, units and trade date.
     * The transaction type becomes the decimal text of txType, so the default -1 gives "-1".
     */
    fun asOrderTransaction(): OrderTransaction {
        return OrderTransaction().apply {
            this.fundCode = this@ProposalOrderItem.fundCode
            this.transactionType = this@ProposalOrderItem.txType.toString()
            this.value = this@ProposalOrderItem.amount
            this.units = this@ProposalOrderItem.units
            this.orderDate = this@ProposalOrderItem.tradeDate
            // The reference joins the proposal and item ids with an underscore, so proposalId 12
            // and itemId 3 give "12_3".
            this.refNo = String.format("%d_%d", this@ProposalOrderItem.proposalId, this@ProposalOrderItem.itemId)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProposalOrderItem> = object : Parcelable.Creator<ProposalOrderItem> {
            // Reads are positional, so each read must match the type and position of its write in
            // writeToParcel. The !! on status, orderRef, fundId and fundCode relies on those
            // non-nullable fields having been written as non-null strings.
            override fun createFromParcel(source: Parcel): ProposalOrderItem = ProposalOrderItem(
                    source.readInt(),
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readSerializable() as Date?,
                    source.readString()!!,
                    source.readString()!!,
                    source.readDouble(),
                    source.readDouble(),
                    source.readString(),
                    source.readSerializable() as Date?,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0)
            override fun newArray(size: Int): Array<ProposalOrderItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(proposalId)
            writeInt(itemId)
            writeString(status)
            writeInt(txType)
            writeString(orderRef)
            writeString(orderNo)
            // Dates go through Java serialization, and a null date is written and read back as
            // null.
            writeSerializable(tradeDate)
            writeString(fundId)
            writeString(fundCode)
            writeDouble(amount)
            writeDouble(units)
            writeString(changeBy)
            writeSerializable(changeDate)
            // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
            writeInt(if (acceptedRisk) 1 else 0)
            writeInt(risklevel)
            writeInt(if (riskforex) 1 else 0)
        }
    }
}
