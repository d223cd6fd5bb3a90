package FSM.UI.Utility

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * One shared Gson instance serves every Intent JSON extra helper.
 */
object IntentUtil {
    val gson:Gson = GsonBuilder().create()
}
