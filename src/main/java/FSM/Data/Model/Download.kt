/*
 * Carries a download's progress and file sizes between Android components as a Parcel. The three
 * ints must be read in the same order they are written.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable

class Download() : Parcelable {
    var progress: Int = 0
    var currentFileSize: Int = 0
    var totalFileSize: Int = 0

    /**
     * Reads the fields in the order writeToParcel writes them, because reordering either side
     * would swap the values.
     */
    private constructor(parcel: Parcel) : this() {
        progress = parcel.readInt()
        currentFileSize = parcel.readInt()
        totalFileSize = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(progress)
        dest.writeInt(currentFileSize)
        dest.writeInt(totalFileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Download> = object : Parcelable.Creator<Download> {
            override fun createFromParcel(parcel: Parcel): Download {
                return Download(parcel)
            }

            override fun newArray(size: Int): Array<Download?> {
                return arrayOfNulls(size)
            }
        }
    }
}
