package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FilterEventViewModel
import FSM.UI.Adapters.PortFilterAdapter
import FSM.UI.Utility.ActionbarHandler
import FSM.UI.Utility.Format

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

/**
 * Screen for editing history filters: a date-range switch, from/to date fields picked through a
 * shared DatePickerDialog, a tax-break switch and, for portfolio history, transaction type and
 * channel lists. Date choices are written straight into the injected FilterEventViewModel, routed
 * to its port or dividend setters by filterType.
 */
class FilterPortHistoryActivity : DaggerAppCompatActivity(), View.OnClickListener
{

    // Read from the intent in setData; every comparison is against AppContext.HISTORY_PORT_TYPE,
    // so any other value, including the blank default, takes the dividend branch.
    var filterType: Char = ' '
    // Id of the date layout last tapped, or -1 until one is tapped; onDateSet branches on it to
    // decide which text field and view model date to update.
    var idSetDate = -1
    // Updated only by the swBtnTaxBreak switch listener in setWidgetListener.
    var isTaxBreak = false

    //Date picker field
    lateinit var pd: DatePickerDialog
    // Created in initSetPickerDate and moved back one year to set the picker's minimum, then
    // overwritten field by field with each picked date in onDateSet.
    lateinit var cal: Calendar
    lateinit var dateSetListener :DatePickerDialog.OnDateSetListener

    // Injected by the Dagger base activity during onCreate, so it is only usable after
    // super.onCreate.
    @Inject lateinit var filter : FilterEventViewModel

    // The order matters: setData must set filterType before setUI reads it, and setWidgetListener
    // creates pd, which onClick later needs.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dividend_filter)
        //Get data from intent
        setData()
        setUI()
        setWidgetListener()
        setupActionBar()
    }

    private fun setupActionBar() {
        val actionBar: AppCompatActivity = this
        val toolbar: Toolbar = this.findViewById(R.id.toolbar)
        val titleText : String = this.resources.getString(R.string.filter)

        ActionbarHandler.setupActionBar(actionBar, toolbar, titleText, false)
    }

    //region OVERRIDE fun for Actionbar
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu,menu)
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.OK_ONLY)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // Finishes without calling setResult, so the caller receives the default
            // RESULT_CANCELED.
            android.R.id.home-> {finish()}
            R.id.menu_ok -> {
                // Selecting a from date later than the to date shows a warning and keeps the
                // screen open.
                if (!checkValidateDate())
                {
                    AlertDialog.Builder(this).setTitle(R.string.warning)
                        .setPositiveButton("OK", null).setCancelable(false)
                        .setMessage("Date Invalid! \n please check date from / date to.").show()
                }
                else
                {
                    // No intent data is returned; the chosen dates already live in the shared view
                    // model.
                    setResult(Activity.RESULT_OK, null)
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Re-parses the two displayed dates, giving the from date the start of its day and the to date
    // the end of its day. Picking the same day for both yields 00:00:00 against 23:59:59, so the
    // range counts as valid.
    private fun checkValidateDate() : Boolean
    {
        val FromDate : CharSequence = findViewById<TextView>(R.id.tvFromDate).text
        val ToDate : CharSequence = findViewById<TextView>(R.id.tvToDate).text

        // SimpleDateFormat.parse throws ParseException if the text does not match
        // Format.dateSlashTimeFormat; the fields are only ever filled using
        // Format.dateSlashFormat.
        val fromDate = SimpleDateFormat(Format.dateSlashTimeFormat).parse("$FromDate 00:00:00")
        val toDate = SimpleDateFormat(Format.dateSlashTimeFormat).parse("$ToDate 23:59:59")

        // Uses "not after" instead of "before", so equal dates also pass.
        return fromDate.after(toDate) == false
    }

    //endregion

    //region SET DATA AND UI

    private fun setData() {
        val intent = this.intent
        filterType = intent.getCharExtra(AppContext.ARG_HISTORY_TYPE, ' ')
    }

    private fun setWidgetListener()
    {
        initSetPickerDate()
        // Turning the switch on shows the date fields, and the scroll is posted so it runs after
        // the layout has applied the new visibility.
        findViewById<Switch>(R.id.swBtnFilterDate).setOnCheckedChangeListener { _, isChecked ->
            setDateField(isChecked)
            if (isChecked) {
                findViewById<ScrollView>(R.id.svFilter).post(Runnable {
                    findViewById<ScrollView>(R.id.svFilter).fullScroll(View.FOCUS_DOWN)
                })
            }
        }

        // Both date rows are handled by this activity's onClick.
        findViewById<LinearLayout>(R.id.loFromDate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.loToDate).setOnClickListener(this)
        findViewById<Switch>(R.id.swBtnTaxBreak).setOnCheckedChangeListener { _, isChecked ->
            isTaxBreak = isChecked
        }
    }
    //region ON CLICK
    override fun onClick(v: View?) {
        // Loads the stored date for the tapped field into the picker before it is shown, so the
        // dialog opens on the current filter value.
        initDefaultDate(v!!.id)
        when (v.id)
        {
            R.id.loFromDate -> {
                // The layout's id equals R.id.loFromDate, which is the value onDateSet compares
                // against.
                idSetDate = findViewById<LinearLayout>(R.id.loFromDate).id
                pd.show()
            }
            R.id.loToDate -> {
                idSetDate = findViewById<LinearLayout>(R.id.loToDate).id
                pd.show()
            }

        }
    }

    //endregion ON CLICK

    //region SET DATE PICKER DIALOG
    private fun initDefaultDate(id: Int) {
        // Takes the stored date from the view model for the tapped field and the filter type; each
        // !! throws if that LiveData has no value yet.
        var date: Date
        if (id == R.id.loFromDate) {
            date = if (filterType == AppContext.HISTORY_PORT_TYPE)
                filter.pfromDate.value!!
            else
                filter.dfromDate.value!!

        } else {
            date = if (filterType == AppContext.HISTORY_PORT_TYPE)
                filter.ptoDate.value!!
            else
                filter.dtoDate.value!!
        }
        // Date.year counts from 1900 and Date.month is zero-based, matching the DatePicker's
        // zero-based month; date.date is the day of the month.
        val fYear = date.year + 1900
        val fMonth = date.month
        val fhour = date.date

        // Passing a null listener avoids change callbacks; the dialog's OnDateSetListener still
        // receives the confirmed date.
        pd.getDatePicker().init(fYear, fMonth, fhour, null)
    }

    // Shows or hides the date rows and stores the enabled flag in the port or dividend slot of the
    // view model.
    fun setDateField(isFilter: Boolean) {
        val isShow = isFilter
        var visibility = View.GONE
        if (isShow) {
            visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.loFilterDate).setVisibility(visibility)

        if (filterType == AppContext.HISTORY_PORT_TYPE) {
            filter.setEnableDatePortFilter(isShow)
        } else {
            filter.setEnableDateDividendFilter(isShow)
        }
    }

    private fun initSetPickerDate() {
        cal = Calendar.getInstance()
        pd = DatePickerDialog(this)
        // The selectable range runs from one year back to one second before the moment the picker
        // is created.
        cal.add(Calendar.YEAR, -1)

        pd.getDatePicker().maxDate = System.currentTimeMillis()-1000 //Current date
        pd.getDatePicker().minDate = cal.timeInMillis //One year ago

        //Anonymous innerclass SetOnDateListener
        dateSetListener= object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
                // This changes the shared cal in place, so its earlier value only mattered for
                // minDate.
                cal.set(Calendar.YEAR, year)
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, day);

                var fromDate:Date? = null
                var toDate:Date? = null
                var dateFormat = SimpleDateFormat(Format.dateSlashFormat)
                // The -1 branch fills both text fields but leaves fromDate and toDate null, so the
                // view model is not updated.
                when (idSetDate) {
                    -1 -> {
                        //No date field selected yet
                        var formatted = dateFormat.format(cal.getTime());
                        findViewById<TextView>(R.id.tvFromDate).text = formatted
                        findViewById<TextView>(R.id.tvToDate).text = formatted
                    }
                    findViewById<LinearLayout>(R.id.loFromDate).id -> {
                        //Select from date
                        var formatted = dateFormat.format(cal.getTime());
                        findViewById<TextView>(R.id.tvFromDate).text = formatted
                        // The from date is stored at the start of the day and the to date at the
                        // end, matching checkValidateDate.
                        fromDate = SimpleDateFormat(Format.dateSlashTimeFormat).parse("$formatted 00:00:00")
                    }
                    findViewById<LinearLayout>(R.id.loToDate).id -> {
                        //Select to date
                        var formatted = dateFormat.format(cal.getTime());
                        findViewById<TextView>(R.id.tvToDate).text = formatted
                        toDate = SimpleDateFormat(Format.dateSlashTimeFormat).parse("$formatted 23:59:59")
                    }
                }

                // Only the date set in the branch above is non-null, so just one end of the range
                // is written per pick.
                if (filterType == AppContext.HISTORY_PORT_TYPE) {
                    fromDate?.let { filter.setPortFromDate(it) }
                    toDate?.let { filter.setPortToDate(it) }
                } else {
                    fromDate?.let { filter.setDividendFromDate(it) }
                    toDate?.let { filter.setDividendToDate(it) }
                }
            }

        }
        //Set for pick a date dialog
        pd.setOnDateSetListener(dateSetListener)
    }

    //endregion DATE PICKER DIALOG

    private fun setUI() {
        // The date fields are filled before the type-specific sections are set up.
        this.initDateFilter()
        this.setFilterUI()
    }

    //region DATE FILTER
    private fun initDateFilter() {
        // When the filter is disabled, both dates stay at the current time.
        var isDateFilter = true
        var fromDate = Date()
        var toDate = Date()
        if (filterType == AppContext.HISTORY_PORT_TYPE) {
             isDateFilter = filter.isEnableDatePortFilter.value!!
            if (isDateFilter) {
                fromDate = filter.pfromDate.value!!
                toDate = filter.ptoDate.value!!
            }
        } else {
             isDateFilter = filter.isEnableDateDividendFilter.value!!
            if (isDateFilter) {
                fromDate = filter.dfromDate.value!!
                toDate = filter.dtoDate.value!!
            }
        }

        val cal = Calendar.getInstance();
        cal.time = fromDate
        val calendar : Calendar= cal
        fromDate = calendar.time

        var formattedFrom: String = SimpleDateFormat(Format.dateSlashFormat).format(fromDate);
        var formattedTo: String = SimpleDateFormat(Format.dateSlashFormat).format(toDate)

        findViewById<TextView>(R.id.tvFromDate).text = formattedFrom
        findViewById<TextView>(R.id.tvToDate).text = formattedTo

        // The switch is set before setWidgetListener attaches its listener, so setDateField is
        // called directly here.
        findViewById<Switch>(R.id.swBtnFilterDate).isChecked = isDateFilter
        setDateField(isDateFilter)
        //Check para isFilterDate
        if (isDateFilter == false) {
            if (filterType == AppContext.HISTORY_PORT_TYPE) {
                filter.setPortFromDate(fromDate)
                filter.setPortToDate(toDate)
            } else {

                filter.setDividendFromDate(fromDate)
                filter.setDividendToDate(toDate)
            }
        }
    }

    //endregion DATE FILTER
    private fun setFilterUI() {
        // The transaction type and channel sections are visible only for portfolio history.
        val historyType = if(filterType == AppContext.HISTORY_PORT_TYPE) View.VISIBLE else View.GONE
        findViewById<RelativeLayout>(R.id.loFilterTransactionType).visibility = historyType
        findViewById<RelativeLayout>(R.id.loFilterChannel).visibility = historyType
        initialRecyclerView();
    }

    // Both adapters take their lists from the PortfolioManager singleton; each getInstance()!!
    // throws if it returns null.
    private fun initialRecyclerView() {
        // Recycle TransactionType
        val transactionTypeAdapter = PortFilterAdapter(
            this.applicationContext,
            PortfolioManager.getInstance()!!.transactionDataList
        )
        val channelAdapter = PortFilterAdapter(
            this.applicationContext,
            PortfolioManager.getInstance()!!.channelDataList
        )
        PortfolioManager.getInstance()!!
            .initialRecyclerView(findViewById<RecyclerView>(R.id.rvFilterTransactionType), transactionTypeAdapter)
        PortfolioManager.getInstance()!!.initialRecyclerView(findViewById<RecyclerView>(R.id.rvChannel), channelAdapter)
    }

    //endregion SET DATA AND UI
}
