package FSM.UI.Utility

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.view.ContextThemeWrapper
import java.util.Locale

/**
 * Setup locale for application
 *
 */
class LocaleUtils {

    companion object{

        /**
         * LocaleUtils' member variables represent the Locale object, and the singleton
         * pattern is used to update overall application configuration
         */
        var sLocale: Locale? = null

        /**
         * Set language
         * @param locale Of languages
         */
        fun setLocale(locale: Locale) {
            sLocale = locale
            if (sLocale != null) {
                // Also changes the JVM default Locale, which affects locale-dependent formatting
                // elsewhere in the process, such as DecimalFormat.
                Locale.setDefault(sLocale)
            }
        }

        /**
         * Changing the language environment of Activity
         * @param wrapper Activity is inherited from ContextThemeWrapper
         */
        fun updateConfig(wrapper: ContextThemeWrapper) {
            // From API 17 the locale is applied per Activity, and applyOverrideConfiguration must
            // run before the wrapper's resources are first requested.
            if (sLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val configuration = Configuration()
                configuration.setLocale(sLocale)
                wrapper.applyOverrideConfiguration(configuration)
            }
        }

        /**
         * Changing the language environment of App
         * @param app In AndroidManifest. XML configuration android: name =". App " class
         * @param newConfig The default Configuration
         */
        fun updateConfig(app: Application,newConfig:Configuration?){
            // Below API 17 the application resources are updated instead, so only one of the two
            // overloads acts on a given device.
            if (sLocale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Copies newConfig so the passed configuration is left unchanged.
                val configuration = Configuration(newConfig)
                configuration.locale = sLocale
                val resources = app.baseContext.resources
                val displayMetrics = resources.displayMetrics
                resources.updateConfiguration(configuration, displayMetrics)
            }
        }
    }

    /**
     * Language code
     */
    val LANG_TH = "th"
    val LANG_ENG = "en"

}
