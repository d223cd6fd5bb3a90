/*
 * Holds one recommended portfolio entry, mapped from JSON by Gson field names, and lets it be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them back in
 * that same order. Both must change together whenever a field is added, removed or reordered. The
 * investment list is written as a presence flag, then a count, then each item's own parcel data.
 */
package FSM.PortRecommand.Models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PrListItem(

	@field:SerializedName("pr10YearMax")
	val pr10YearMax: Double = 0.0,

	@field:SerializedName("pr1YearAvg")
	val pr1YearAvg: Double = 0.0,

	@field:SerializedName("pr1YearMin")
	val pr1YearMin: Double = 0.0,

	@field:SerializedName("pr3YearAvg")
	val pr3YearAvg: Double = 0.0,

	@field:SerializedName("pr3YearMin")
	val pr3YearMin: Double = 0.0,

	@field:SerializedName("prInvestment")
	val prInvestment: List<PrInvestmentItem>?,

	@field:SerializedName("prRate")
	val prRate: Int = 0,

	@field:SerializedName("prCode")
	val prCode: String = "",

	@field:SerializedName("pr5YearAvg")
	val pr5YearAvg: Double = 0.0,

	@field:SerializedName("pr5YearMin")
	val pr5YearMin: Double = 0.0,

	@field:SerializedName("prNameTh")
	val prNameTh: String = "",

	@field:SerializedName("prMinFBP")
	val prMinFBP: Int = 0,

	@field:SerializedName("prPackageName")
	val prPackageName: String = "",

	@field:SerializedName("pr10YearAvg")
	val pr10YearAvg: Double = 0.0,

	@field:SerializedName("pr10YearMin")
	val pr10YearMin: Double = 0.0,

	@field:SerializedName("pr3YearMax")
	val pr3YearMax: Double = 0.0,

	@field:SerializedName("prDescription")
	val prDescription: String = "",

	@field:SerializedName("prNameEn")
	val prNameEn: String = "",

	@field:SerializedName("pr1YearMax")
	val pr1YearMax: Double = 0.0,

	@field:SerializedName("pr5YearMax")
	val pr5YearMax: Double = 0.0,

	@field:SerializedName("prRisk")
	val prRisk: Int = 0,

	@field:SerializedName("prMinBuy")
	val prMinBuy: Int = 0
) : Parcelable {
	/**
	 * Arguments are positional and must follow the order used by writeToParcel; one mismatch
	 * shifts every later value into the wrong field or type.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readDouble(),
		// a non-zero flag is followed by the item count and the items themselves
		if (parcel.readInt() != 0) {
			// The loop reads exactly the written count of items, so the fields after the list
			// start reading at the right position.
			val size = parcel.readInt()
			val list = ArrayList<PrInvestmentItem>(size)
			repeat(size) {
				list.add(PrInvestmentItem.CREATOR.createFromParcel(parcel))
			}
			list
		} else null,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readDouble(),
		parcel.readDouble(),
		parcel.readInt(),
		parcel.readInt()
	) {
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeDouble(pr10YearMax)
		parcel.writeDouble(pr1YearAvg)
		parcel.writeDouble(pr1YearMin)
		parcel.writeDouble(pr3YearAvg)
		parcel.writeDouble(pr3YearMin)
		// For example, a list of two items writes 1, then 2, then both items; an empty list writes
		// 1 then 0; null writes only 0.
		if(prInvestment != null) {
			parcel.writeInt(1)
			parcel.writeInt(prInvestment.size)
			prInvestment.forEach {
				it.writeToParcel(parcel, 0)
			}
		}else{
			parcel.writeInt(0)
		}
		parcel.writeInt(prRate)
		parcel.writeString(prCode)
		parcel.writeDouble(pr5YearAvg)
		parcel.writeDouble(pr5YearMin)
		parcel.writeString(prNameTh)
		parcel.writeInt(prMinFBP)
		parcel.writeString(prPackageName)
		parcel.writeDouble(pr10YearAvg)
		parcel.writeDouble(pr10YearMin)
		parcel.writeDouble(pr3YearMax)
		parcel.writeString(prDescription)
		parcel.writeString(prNameEn)
		parcel.writeDouble(pr1YearMax)
		parcel.writeDouble(pr5YearMax)
		parcel.writeInt(prRisk)
		parcel.writeInt(prMinBuy)
	}

	/**
	 * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
	 * Parcelable framework looks up.
	 */
	companion object CREATOR : Parcelable.Creator<PrListItem> {
		override fun createFromParcel(parcel: Parcel): PrListItem {
			return PrListItem(parcel)
		}

		/**
		 * Every slot starts as null.
		 */
		override fun newArray(size: Int): Array<PrListItem?> {
			return arrayOfNulls(size)
		}
	}
}
