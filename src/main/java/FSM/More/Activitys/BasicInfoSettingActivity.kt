/*
 * Shows a settings screen of toggle rows built from a string-array resource and saves each toggle
 * to the default shared preferences. onCreate sets the layout and action bar. initData then builds
 * the rows from the array and the stored booleans, and showContent binds them to the RecyclerView
 * with this activity as toggle listener. onToggleOnOff matches the toggled view's tag against the
 * same two label strings used while building, and writes the matching key. Labels matching neither
 * string are listed but never read or write a preference.
 */
package FSM.More.Activitys

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.MMFManager
import FSM.More.Adapters.MoreBasicInfoSettingAdapter
import FSM.More.Models.MoreBasicInfoSettingModel
import FSM.UI.Activities.FSMBaseActivity

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.pst.fundsupermart.R

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_basic_info_setting.*

class BasicInfoSettingActivity : FSMBaseActivity(), MoreBasicInfoSettingAdapter.OnMoreBasicInfoRowToggleOnOff {

    // Replaced by initData before showContent hands it to the adapter, so the adapter receives the
    // list built at creation.
    private var items = ArrayList<MoreBasicInfoSettingModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_basic_info_setting)

        initActionbar(resources.getString(R.string.settings).toString())

        // initData must run before showContent, otherwise the adapter would be given the empty
        // initial list.
        initData()

        showContent()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showContent() {
        try {

            val adapter = MoreBasicInfoSettingAdapter(items)
            adapter.setOnMoreBasicInfoRowToggleOnOffListener(this)
            rvMoreBasicInfoSetting.layoutManager = LinearLayoutManager(MMFManager.context)
            rvMoreBasicInfoSetting.adapter = adapter

        } catch (ex: Exception) {

        }
    }

    override fun onToggleOnOff(view: View?, toggleOn: Boolean) {

        // Matching is by text: the row view's tag must equal one of these two label strings for
        // anything to be saved, and any other tag writes nothing.
        when (view!!.tag) {

            resources.getString(R.string.auto_add_fund_to_favorite) -> {

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a later createBasicInfoList in this process reads the new value.
                PreferenceManager.getDefaultSharedPreferences(MMFManager.context)
                    .edit()
                    .putBoolean(AppContext.PREF_KEY_AUTO_FAV, toggleOn)
                    .apply()

            }
            resources.getString(R.string.auto_remember_user_id) -> {

                PreferenceManager.getDefaultSharedPreferences(MMFManager.context)
                    .edit()
                    .putBoolean(AppContext.PREF_KEY_AUTO_SAVE_USER_ID, toggleOn)
                    .apply()

            }

        }
    }

    private fun initData() {
        items = createBasicInfoList()
    }

    private fun createBasicInfoList(): ArrayList<MoreBasicInfoSettingModel> {
        val basicInfo = ArrayList<MoreBasicInfoSettingModel>()
        // Rows follow the array's resource order, one model per entry.
        val basicInfoOptions = resources.getStringArray(R.array.more_basic_info_setting)

        for (item in basicInfoOptions.indices) {

            val option = MoreBasicInfoSettingModel()

            option.name = basicInfoOptions[item].toString()

            // Only the two known labels load a stored flag, and each defaults to false when its
            // key was never written.
            when (basicInfoOptions[item]) {

                resources.getString(R.string.auto_add_fund_to_favorite) -> {

                    val prefs = PreferenceManager.getDefaultSharedPreferences(MMFManager.context)

                    option.toggleOn = prefs.getBoolean(AppContext.PREF_KEY_AUTO_FAV, false)

                }
                resources.getString(R.string.auto_remember_user_id) -> {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(MMFManager.context)

                    option.toggleOn =
                        prefs.getBoolean(AppContext.PREF_KEY_AUTO_SAVE_USER_ID, false)

                }

            }
            basicInfo.add(option)
        }

        return basicInfo
    }


}
