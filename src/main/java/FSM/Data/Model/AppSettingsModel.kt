/*
 * Holds app settings parsed from JSON by Gson; amendmentUrl and openAccountUrl take capitalized
 * keys via @SerializedName, and the others use their property names.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so it can be built with no arguments; WEB_IP defaults to "-".
 */
data class AppSettingsModel(

    @SerializedName("AmendmentUrl") var amendmentUrl:String="",
    var FA2LoginPCUrl:String="",
    var FA2ManageUrl:String="",
    var ForceVersion:String="",
    @SerializedName("OpenAccountUrl") var openAccountUrl:String="",

    var announcementUrl:String="",
    var pMoneyNoAuthUrl:String="",
    var maxAdvOrderDays:Int=0,
    var pMoneyUrl:String="",
    var depositUrl:String="",
    var withdrawRemarkUrl:String="",

    //force update 相關的資訊
   var ForceTypeAndroid:String ="",
    var MinimumAndroidVersion:String="",
    var WEB_IP :String="-",
)
