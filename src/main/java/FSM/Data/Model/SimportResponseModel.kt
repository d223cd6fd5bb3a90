package FSM.Data.Model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Same fields as SimportHistoryResponseModel; message and data may be null, so check before use.
 */
@Parcelize
data class SimportResponseModel(
        @SerializedName("Success") var success:Boolean,
        @SerializedName("Message") var message:String?,
        @SerializedName("Data") var data:ArrayList<SimportDataModel>?
):Parcelable
