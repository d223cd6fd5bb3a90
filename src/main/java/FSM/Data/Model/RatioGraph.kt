/*
 * Pairs an integer ratio with a risk label and parcels them as an int followed by a string, the
 * order that CREATOR reads them back in.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

data class RatioGraph(var ratio:Int, var risk:String) : Parcelable{
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RatioGraph> = object : Parcelable.Creator<RatioGraph> {
            // Reads the int and then the string, matching writeToParcel; the !! assumes risk was
            // written non-null.
            override fun createFromParcel(source: Parcel): RatioGraph = RatioGraph(source.readInt(), source.readString()!!)
            override fun newArray(size: Int): Array<RatioGraph?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(ratio)
            writeString(risk)

        }
    }
}
