/*
 * Holds one Parcelable import record; by default portNo and ordtp are -1, strings are empty,
 * amounts are zero and channel is "PA".
 */
package FSM.Data.Model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only portName and realized are nullable, and realized defaults to 0.0 rather than null.
 */
@Parcelize
data class SimportImportModel(
        var username:String="",
        var portNo:Int=-1,
        var portName:String?=null,
        var fcode:String="",
        var ordtp:Int=-1,
        var grsam:Double=0.0,
        var units:Double=0.0,
        var unprc:Double=0.0,
        var trndt:String="",
        var status:String="",
        var channel:String="PA",
        var realized:Double?=0.0
):Parcelable
