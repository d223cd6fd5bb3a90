/*
 * Holds a history response that Gson fills from the Success, Message and Data JSON keys; message
 * and data can be null.
 */
package FSM.Data.Model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimportHistoryResponseModel(
    @SerializedName("Success") var success:Boolean,
    @SerializedName("Message") var message:String?,
    @SerializedName("Data") var data:ArrayList<SimportDataModel>?
):Parcelable
