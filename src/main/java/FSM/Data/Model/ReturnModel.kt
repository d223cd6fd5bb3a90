/*
 * Holds one fund's period return figures, filled from JSON by Gson and stored as a Realm object.
 */
package FSM.Data.Model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * Realm needs an open class whose constructor parameters all have defaults so it can create empty
 * instances, and the fundCode primary key allows only one stored row per code.
 */
open class ReturnModel(
        @SerializedName("date")
        var date: Date? = null,
        @SerializedName("fundCode")
        @PrimaryKey
        var fundCode: String = "",
        @SerializedName("inception")
        var inception: String = "",
        @SerializedName("return1m")
        var return1m: String = "",
        @SerializedName("return1y")
        var return1y: String = "",
        @SerializedName("return3m")
        var return3m: String = "",
        @SerializedName("return3y")
        var return3y: String = "",
        @SerializedName("return5y")
        var return5y: String = "",
        @SerializedName("return6m")
        var return6m: String = "",
        @SerializedName("ytd")
        var ytd: String = ""
): RealmObject()
