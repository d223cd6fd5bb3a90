/*
 * Holds one fund position of a portfolio as mutable fields and flattens it to an Android Parcel
 * and back. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order. Any field that is added, removed or moved must change in both
 * places at once, or every later read lands on the wrong bytes. The nullable nav and dividends are
 * each preceded by an int presence flag.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson reads realizedProfits from the JSON key "realizedProfit", while every other field uses its
 * own property name.
 */
data class MutablePortfolioItem(

	var fundId: String = "",
	var fundCode: String = "",
	var fundName: String = "",
	var availableUnits: Double = 0.0,
	var averageCost: Double = 0.0,
	var principal: Double = 0.0,
	var currentValue: Double = 0.0,
	var nav: Double? = 0.0,
	var navDate: Date? = null,
	var unrealizedProfits: Double = 0.0,
	var unrealizedReturns: Double = 0.0,
	@SerializedName("realizedProfit")var realizedProfits: Double = 0.0,
	var realizedReturns: Double = 0.0,
	var totalReturns: Double = 0.0,
	var dividendReceived: Double = 0.0,
	var color: String = "",
	var percentage: String = "0.0",
	var mainShortCate: String = "",
	var risk: Int = -1,
	var navObj: NavModel? = null,
	var dividends: List<DividendModel>? = null)
	:Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(fundId)
		parcel.writeString(fundCode)
		parcel.writeString(fundName)
		parcel.writeDouble(availableUnits!!)
		parcel.writeDouble(averageCost!!)
		parcel.writeDouble(principal!!)
		parcel.writeDouble(currentValue!!)
		// A 1 or 0 flag comes before nav so that the reader knows whether a double follows; a null
		// nav writes the flag alone.
		if (nav != null) {
			parcel.writeInt(1)
			parcel.writeDouble(nav!!)
		}else{
			parcel.writeInt(0)
		}

		// writeSerializable also accepts a null navDate, so no flag is needed here.
		parcel.writeSerializable(navDate)

		parcel.writeDouble(unrealizedProfits!!)
		parcel.writeDouble(unrealizedReturns!!)
		parcel.writeDouble(realizedProfits!!)
		parcel.writeDouble(realizedReturns!!)
		parcel.writeDouble(totalReturns!!)
		parcel.writeDouble(dividendReceived!!)
		parcel.writeString(color)
		parcel.writeString(percentage)
		parcel.writeString(mainShortCate)
		parcel.writeInt(risk!!)
		parcel.writeParcelable(navObj, flags)

		// Presence flag, then the element count and the elements
		if (dividends != null) {
			parcel.writeInt(1)
			parcel.writeInt(dividends!!.size)

			for (o in dividends!!)
			{
				parcel.writeParcelable(o, flags)
			}
		}else{
			parcel.writeInt(0)
		}
	}
	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<MutablePortfolioItem> = object : Parcelable.Creator<MutablePortfolioItem> {
			override fun createFromParcel(`in`: Parcel): MutablePortfolioItem {
				// These strings are written from non-null properties, so the non-null assertion
				// holds for parcels that writeToParcel produced.
				val fundId = `in`.readString()!!
				val fundCode = `in`.readString()!!
				val fundName = `in`.readString()!!
				val availableUnits = `in`.readDouble()
				val averageCost = `in`.readDouble()
				val principal = `in`.readDouble()
				val currentValue = `in`.readDouble()
				var nav : Double? = null
				if (`in`.readInt() != 0) {
					nav = `in`.readDouble()
				}

				val navDate = `in`.readSerializable() as Date?
				val unrealizedProfits = `in`.readDouble()
				val unrealizedReturns = `in`.readDouble()
				val realizedProfits = `in`.readDouble()
				val realizedReturns = `in`.readDouble()
				val totalReturns = `in`.readDouble()
				val dividendReceived = `in`.readDouble()
				val color = `in`.readString()!!
				val percentage = `in`.readString()!!
				val mainShortCate = `in`.readString()!!
				val risk = `in`.readInt()
				val navObj = `in`.readParcelable<NavModel>(MutablePortfolioItem::class.java.classLoader)


				var dividendsFlag = `in`.readInt()
				var dividendsNoNull: MutableList<DividendModel?>? = null
				if(dividendsFlag !=0){
					// The count sizes the list, and the loop reads that many elements. For
					// example, flag 1 with count 2 reads two DividendModel entries, and flag 1
					// with count 0 gives an empty list. Flag 0 leaves dividends null.
					var lenDividends = `in`.readInt()
					dividendsNoNull = ArrayList<DividendModel?>(lenDividends)
					while (lenDividends != 0) {
						dividendsNoNull.add(`in`.readParcelable<DividendModel>(MutablePortfolioItem::class.java.classLoader))
						lenDividends--
					}
				}

				@Suppress("UNCHECKED_CAST")
				return MutablePortfolioItem(fundId, fundCode, fundName, availableUnits, averageCost, principal, currentValue,
						nav,navDate,  unrealizedProfits, unrealizedReturns, realizedProfits, realizedReturns, totalReturns, dividendReceived,
						color, percentage, mainShortCate, risk, navObj, dividendsNoNull as List<DividendModel>?)
			}

			// Parcel calls this to build typed arrays of this class.
			override fun newArray(size: Int): Array<MutablePortfolioItem?> {
				return arrayOfNulls(size)
			}
		}
	}
}
