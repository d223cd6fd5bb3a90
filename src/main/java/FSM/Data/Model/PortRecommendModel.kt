/*
 * Holds a recommendation's title, description and optional RatioGraph list, which Gson fills from
 * the Desc, Title and Graph keys. For parceling, the list is written by hand as a presence flag, a
 * count and then the items, each through RatioGraph's own parcel code.
 */
package FSM.Data.Model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PortRecommendModel(@SerializedName("Desc") var desc:String ="" ,@SerializedName("Title") var title:String = "", @SerializedName("Graph") var graph:ArrayList<RatioGraph>? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(title)
        // a leading 0 marks a null list, 1 a list followed by its size and items
        if (graph == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(graph!!.size)
            graph!!.forEach {
                it.writeToParcel(parcel,0)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<PortRecommendModel> {
        override fun createFromParcel(parcel: Parcel): PortRecommendModel {
            val desc = parcel.readString()!!
            val title = parcel.readString()!!
            var graph: ArrayList<RatioGraph>? = null
            // Reading the flag first keeps null apart from empty: an empty list is written as 1
            // then 0, which comes back as an empty ArrayList.
            if (parcel.readInt() != 0){
                var gsize = parcel.readInt()
                graph = ArrayList(gsize)
                // Counts down, so a stored size of 3 reads three items in the order they were
                // written.
                while(gsize!=0){
                    graph.add(RatioGraph.CREATOR.createFromParcel(parcel) as RatioGraph)
                    gsize--
                }

            }
            return PortRecommendModel(desc, title, graph)
        }

        override fun newArray(size: Int): Array<PortRecommendModel?> {
            return arrayOfNulls(size)
        }
    }
}
