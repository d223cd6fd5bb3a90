package FSM.Data.Model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Same fields as SimportHistoryResponseModel; Message and Data may be null, so check before use.
 */
@Parcelize
data class SimportResponseModel(
        var Success:Boolean,
        var Message:String?,
        var Data:ArrayList<SimportDataModel>?
):Parcelable
