/*
 * Carries objects through intents as JSON strings, serialized and parsed with one shared Gson, and
 * the overloads without a name use the "object" key.
 */
package FSM.UI.Utility

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object IntentUtil {
    val gson:Gson = GsonBuilder().create()
}

val DEFAULT_NAME = "object"

fun Intent.putExtraJson(name:String,src:Any){
    this.putExtra(name, IntentUtil.gson.toJson(src))
}

fun Intent.putExtraJson(src:Any){
    this.putExtra(DEFAULT_NAME, IntentUtil.gson.toJson(src))
}

fun <T> Intent.getJsonExtra(name: String, c: Class<T>): T? {
    // Yields null when the extra is absent, without calling Gson.
    return (this.getStringExtra(name))?.let { IntentUtil.gson.fromJson(it, c) }
}

fun <T> Intent.getJsonExtra(c: Class<T>): T? {
    return (this.getStringExtra(DEFAULT_NAME))?.let { IntentUtil.gson.fromJson(it, c) }
}
