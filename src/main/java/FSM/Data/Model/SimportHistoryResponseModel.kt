package FSM.Data.Model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimportHistoryResponseModel(
    var Success:Boolean,
    var Message:String?,
    var Data:ArrayList<SimportDataModel>?
):Parcelable
