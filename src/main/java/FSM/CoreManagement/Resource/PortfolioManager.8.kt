package FSM.CoreManagement.Resource

import FSM.CoreManagement.Resource.AppContext.Companion.ARG_CUR_LANGUAGE
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_DEVIDE_ID
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_AIMED_SIMPORT_IMPORT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_FUND_SUPERMART
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_TRADE_SIMPORT
import FSM.CoreManagement.Resource.AppContext.Companion.ARG_VERSION_CODE
import FSM.Data.Model.SigninResultModel

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pst.fundsupermart.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.yariksoffice.lingver.Lingver
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import okhttp3.OkHttpClient

class PortfolioManager private constructor(){
    companion object {
        var instanceObj: PortfolioManager? = null

        // Lazily created shared instance (double-checked locking)
        val instance: PortfolioManager?
            get() {
                if (instanceObj == null) {
                    synchronized(PortfolioManager::class.java) {
                        if (instanceObj == null) {
                            instanceObj = PortfolioManager()
                        }
                    }
                }
                return instanceObj
            }

        /**
         * Needs MMFManager.context to be set. Returns false when there is no active network.
         */
        fun isConnected(): Boolean {
            val context = MMFManager.context!!
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var connected = false
            if (connectivityManager is ConnectivityManager) {
                val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    connected = activeNetworkInfo.isConnected
                }
            }
            return connected
        }

        val okHttpClient: OkHttpClient

        /**
         * A session counts as valid only while currentProfile is set.
         */
        fun hasValidSession(portfolioManager: PortfolioManager): Boolean {
            return portfolioManager.currentProfile != null
        }

        fun getServerURLString(pathWithFormat: String?, vararg args: Any?): String? {
            // pathWithFormat must be non-null. This format call sits outside the try, so a
            // mismatched format throws to the caller rather than returning null.
            val path = String.format(pathWithFormat!!, *args)
            return try {
                String.format("%s/%s", "https://mobileweb.example/app/", path)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        var FSM_SUCCESS_CODE: Int
            private set
        var PEROID_RANKING: Char
            private set
        var PEROID_OVERVIEW: Char
            private set
        var LAYOUTMANAGER_LINEAR: String
            private set
        var LAYOUTMANAGER_LINEAR_HORIZON: String
            private set
        var LAYOUTMANAGER_GRID: String
            private set
        var X_FSM_TOKEN: String
            private set
        var bundledDataDate: String
        var DEFAULT_PORTFOLIO: String
            private set
        var SIM_PORTFOLIO: String
            private set
        var P_MONEY_PAYMENT: String
            private set
        var POEMS_FOLDER_NAME: String
            private set
        var ATS_PAYMENT: String
            private set
        private var TH_LANG: String
    }

    private var signinDataModel: SigninResultModel? = null
    private var username: String = ""
    lateinit var pd: DatePickerDialog

    /**
     * Reads the sign-in data of the shared instance, which must already hold a SigninResultModel.
     * username is "" until it is assigned.
     */
    fun createBrokerOptions(): String {
        return String.format(
            "{\"userID\":\"%s\",\"userType\":\"%s\",\"ticket\":\"%s\",\"sourceTypeLogin\":\"FA\",\"suspend\":\"0\",\"otp\":\"0\",\"msg\":\"\"}",
            username,
            instance!!.signinDataModel!!.userType,
            instance!!.signinDataModel!!.ticket
        )
    }

    /**
     * Exactly one of the chart and the loading view is visible at a time.
     */
    fun LoadingChart(
        chartID: LineChart,
        loadingID: RelativeLayout,
        isShowLoading: Boolean
    ) {
        if (isShowLoading) {
            chartID.visibility = View.GONE
            loadingID.visibility = View.VISIBLE
        } else {
            chartID.visibility = View.VISIBLE
            loadingID.visibility = View.GONE
        }
    }

    /**
     * The returned container holds a TextInputLayout and its edit text, and both are found later
     * by tag.
     */
    fun getEditTextLayout(context: Context, hint: String): ConstraintLayout {

        val container = ConstraintLayout(context)
        val clContainerLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        container.layoutParams = clContainerLayoutParams
        container.id = View.generateViewId()

        val textInputLayout = TextInputLayout(context)
        textInputLayout.boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
        clContainerLayoutParams.setMargins(20.toDp(context), 8.toDp(context), 20.toDp(context), 8.toDp(context))
        textInputLayout.layoutParams = clContainerLayoutParams
        textInputLayout.hint = hint
        textInputLayout.id = View.generateViewId()
        textInputLayout.tag = "textInputLayoutTag"

        val editTextComment = TextInputEditText(context)
        editTextComment.id = View.generateViewId()
        editTextComment.tag = "textInputEditTextTag"

        textInputLayout.addView(editTextComment)

        val set = ConstraintSet()
        set.clone(container)

        container.addView(textInputLayout)

        return container
    }

    // Converts a dp value to pixels
    fun Int.toDp(context: Context): Int {
        // The result is truncated, so 20 dp at density 2.625 gives 52.5, which becomes 52 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Builds the date picker into pd. showDatePicker needs this to have run first.
     */
    fun initPickerDate(
        context: Context,
        defaultDate: Date,
        calInit: Calendar,
        maxType: Int = 0,
        maxValue: Int = 0,
        minType: Int = 0,
        minValue: Int = 0,
        minDate: Date? = null,
        maxDate: Date? = null,
        minDateNow: Boolean = false,
        maxDateNow: Boolean = false,
        disableWeeken: Boolean = false,
        dateSetListener: DatePickerDialog.OnDateSetListener,
    ) {
        // The dialog opens on defaultDate. Calendar.MONTH is zero-based, as the picker expects.
        val cal = Calendar.getInstance()
        cal.time = defaultDate
        pd = DatePickerDialog.newInstance(
            dateSetListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        var minCal: Calendar? = null
        var maxCal: Calendar? = null
        // A zero type or value means no offset bound. The type is a Calendar field, so
        // Calendar.YEAR with 1 moves calInit one year ahead. calInit is changed in place and
        // becomes the maximum.
        if (maxValue != 0 && maxType != 0) {
            calInit.add(maxType, maxValue)
            maxCal = calInit
            pd.maxDate = maxCal
        }
        if (minValue != 0 && minType != 0) {
            minCal = Calendar.getInstance()
            minCal.add(minType, minValue)
            pd.minDate = minCal
        }
        // Explicit dates are applied after the offset bounds, so minDate replaces a
        // minType/minValue bound and maxDate replaces a maxType/maxValue bound.
        if (minDate != null) {
            minCal = Calendar.getInstance()
            minCal.time = minDate
            pd.minDate = minCal
        }

        if (maxDate != null) {
            maxCal = Calendar.getInstance()
            maxCal.time = maxDate
            pd.maxDate = maxCal
        }

        // minDateNow takes precedence over maxDateNow. Only one of them is applied, and it
        // replaces any bound set above.
        if (minDateNow) {
            minCal = Calendar.getInstance()
            minCal.time = Date()
            pd.minDate = minCal
        } else if (maxDateNow) {
            maxCal = Calendar.getInstance()
            maxCal.time = Date()
            pd.maxDate = maxCal
        }

        // Weekend disabling runs only when both a lower and an upper bound ended up set. startDate
        // is the same Calendar object as minCal, so the loop advances that object day by day until
        // it reaches maxCal.
        if (minCal != null && maxCal != null) {
            if (disableWeeken) {
                val startDate: Calendar = minCal

                while ((startDate.before(maxCal))) {
                    var day: Int = startDate.get(Calendar.DAY_OF_WEEK)
                    if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
                        val disabledDays = arrayOf(startDate)
                        pd.disabledDays = disabledDays
                    }
                    startDate.add(Calendar.DATE, 1)
                }
            }
        }
        pd.setOnDateSetListener(dateSetListener)
    }

    fun showDatePicker(activity: Activity) {
        if (pd != null) {
            pd?.show(activity.fragmentManager, "DatePicker")
        }
    }

    /**
     * Returns a style resource id. Only the two simport screens get SimportTheme.
     */
    fun getThemeColor(fromScreen:Char): Int {
        return when(fromScreen){
            ARG_TRADE_SIMPORT,ARG_FUND_AIMED_SIMPORT_IMPORT->R.style.SimportTheme
            else->R.style.AppTheme
        }
    }

    /**
     * Shows a non-cancelable input dialog. submitFunction receives the raw text only when OK is
     * pressed.
     */
    fun showDialogInput(
        context: Context, title: String = "", isCountAble: Boolean = true,
        valueMaxLength: Int = 50, hint: String = "",
        defaultValue: String, isTextValue: Boolean = true,
        submitFunction: (String) -> Unit
    ) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(title)
        val dialogLayout = instance!!.getEditTextLayout(context, hint)
        builder.setView(dialogLayout)

        // These tags must match the ones set in getEditTextLayout, or the lookups find nothing.
        val inputLayout = dialogLayout.findViewWithTag<TextInputLayout>("textInputLayoutTag")
        val editText = dialogLayout.findViewWithTag<TextInputEditText>("textInputEditTextTag")


        inputLayout.isCounterEnabled = isCountAble

        // A zero maxLength leaves the length unlimited even when counting is on.
        if (isCountAble && valueMaxLength != 0) {//Max Length
            inputLayout.counterMaxLength = valueMaxLength
            editText.filters = arrayOf(InputFilter.LengthFilter(valueMaxLength))
        }
        editText.setText(defaultValue)


        builder.setPositiveButton("Ok") { dialog, which ->
            submitFunction(editText.text.toString())
        }
        builder.setNeutralButton("Cancel", null)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog!!.show()
        // getButton is read after show(), because dialog buttons are only created once the dialog
        // is shown. OK starts disabled until the watcher accepts the input.
        val button = dialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
        button.isEnabled = false


        if (!isTextValue) {//Force Decimal
            editText.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT
        }

        editText.setSelection(defaultValue.length)
        val decimal = 4
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                var inputText = editable.toString()
                if (isTextValue) {
                    if (inputText.isEmpty() || (inputText.isNotEmpty()) == true) {
                        button.isEnabled = true
                    } else {
                        button.isEnabled = false
                    }

                } else {
                    val start = editText.selectionStart
                    // A leading "." is prefixed with "0" only in the local copy used for parsing.
                    // The editable itself is unchanged.
                    if (inputText.startsWith(".")) {
                        inputText = "0$inputText"
                        start.plus(1)
                    }

                    // Empty or non-positive input keeps OK disabled. With decimal = 4, "12.3456"
                    // enables OK, while "12.34567" has a fifth fraction digit, so the character
                    // before the cursor is removed.
                    if (!(inputText.isEmpty()) && inputText.toBigDecimal() > BigDecimal.ZERO) {
                        val temp = inputText.split(".")
                        if (temp.size > 1 && temp[1].length > decimal) {
                            editable?.replace(start - 1, start, "")
                        } else
                            button.isEnabled = true
                    } else
                        button.isEnabled = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }


    /**
     * Mode 0 is a private preferences file. commit() writes synchronously, and its result is
     * ignored.
     */
    fun saveDeviceID(context: Context) {
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putString(ARG_DEVIDE_ID, instance!!.signinDataModel!!.deviceID)
        editor.commit()
    }

    /**
     * Returns "" when no device id has been stored.
     */
    fun getDeviceID(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        return pref.getString(ARG_DEVIDE_ID, "")!!
    }

    /**
     * The locale is applied before it is persisted, so the stored value is used on later reads.
     */
    fun setCurrentLanguage(context: Context, strLang: String) {
        Lingver.getInstance().setLocale(context, strLang)
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putString(ARG_CUR_LANGUAGE, strLang)
        editor.commit()
    }

    /**
     * Falls back to TH_LANG when no language has been saved.
     */
    fun getCurrentLanguage(context: Context): String {
        val pref: SharedPreferences = context.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        return pref.getString(ARG_CUR_LANGUAGE, TH_LANG)!!
    }

    /**
     * Returns 0 when no version code has been stored yet.
     */
    fun getCurrentFSMversionCode(): Int {
        val pref: SharedPreferences =
            MMFManager.context!!.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        return pref.getInt(ARG_VERSION_CODE, 0)
    }

    fun setVersionCode(versionCode: Int) {
        val pref: SharedPreferences =
            MMFManager.context!!.getSharedPreferences(ARG_FUND_SUPERMART, 0)
        val editor: SharedPreferences.Editor = pref.edit()
        editor.putInt(ARG_VERSION_CODE, versionCode)
        editor.commit()
    }
}
