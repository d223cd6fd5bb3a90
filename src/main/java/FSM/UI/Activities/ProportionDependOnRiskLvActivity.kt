/*
 * Lists the funds of one fund-type group, passed in as a serialized map, and opens a fund's info
 * screen when one is tapped. Dagger injects fundVM, and onCreate then sets up the toolbar. getDate
 * and renameKey turn the map's first entry into a pair of a display group name and its items.
 * initRecyclerview fills in each item's fund name and NAV from Realm before handing a single-group
 * adapter to the RecyclerView, and the Realm instance it opens is closed in onDestroy.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.CoreManagement.ViewModels.FundViewModel
import FSM.Data.Model.MutablePortfolioItem
import FSM.UI.Adapters.PortListAdapter
import FSM.UI.Adapters.PortfolioAdapter

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

import dagger.android.support.DaggerAppCompatActivity

import io.realm.Realm

import javax.inject.Inject

class ProportionDependOnRiskLvActivity : DaggerAppCompatActivity(), PortListAdapter.OnItemClickListener{

    var adp : RecyclerView.Adapter<*>? = null
    private var realmInstance: Realm? = null


    @Inject
    lateinit var fundVM: FundViewModel
    lateinit var listOfPortportion: Pair<String, List<MutablePortfolioItem>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_actionbar_with_recyclerview)

        initActionbar()
        // Must run before initRecyclerview, which reads the lateinit listOfPortportion that this
        // sets.
        getDate()
        initRecyclerview()
    }

    fun initActionbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.Toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = resources.getString(R.string.proportion)
    }

    private fun initRecyclerview() {
        val gName = ArrayList<String>()
        val gDetail : HashMap<String, ArrayList<MutablePortfolioItem>> = HashMap()

        val detail = ArrayList<MutablePortfolioItem>()
        val realm = Realm.getDefaultInstance()
        realmInstance = realm

        // append fundName and NavItem object
        listOfPortportion.second.forEach {
            // Each item is updated in place, and fund!! throws if the lookup finds no fund for the
            // code.
            val fund  = fundVM.getFundByString(realm, it.fundCode, false)
            val navObj = fundVM.getNav(realm, it.fundCode)
            it.fundName = fund!!.enName
            it.navObj = navObj
        }

        // gName and gDetail always hold exactly one group, keyed by the display name from
        // renameKey.
        detail.addAll(listOfPortportion.second)
        gName.add(listOfPortportion.first)
        gDetail[listOfPortportion.first] = detail

        // The adapter is built and attached to rv_field only once per activity instance.
        if(adp == null) {
            adp = PortfolioAdapter(this, gName, gDetail, this)
            PortfolioManager.getInstance()!!.initialRecyclerView(findViewById<RecyclerView>(R.id.rv_field), adp!! )
        }
    }

    private fun getDate() {
        // The cast is unchecked, and a missing extra makes it throw because null cannot be cast to
        // the non-null map type.
        val obj = intent.getSerializableExtra("obj") as HashMap<String, List<MutablePortfolioItem>>
        renameKey(obj)
    }

    private fun renameKey(dataObj: HashMap<String, List<MutablePortfolioItem>>) {

        val dataArr= dataObj.toList()
        val arrOfFundType = resources.getStringArray(R.array.fund_type)
        // The key is parsed as an index into the fund_type string array, so key "2" picks its
        // third entry. A non-numeric key, an index out of range or an empty map throws. Only the
        // first entry in the map's iteration order is used.
        val name = arrOfFundType.get(dataArr[0].first.toInt())
        listOfPortportion =
            Pair(name, dataArr[0].second)
    }

    override fun onDestroy() {
        realmInstance?.close()
        realmInstance = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClicked(portItemClickParam: MutablePortfolioItem) {
        val intent = Intent(this, PortInfoActivity::class.java)
        // Casting to Parcelable selects the Parcelable overload of putExtra.
        intent.putExtra(AppContext.ARG_PORT_OBJ_SELECTED, portItemClickParam as Parcelable)
        startActivity(intent)
    }
}
