/*
 * Shows one risk level's picture, its Thai and English names and its policy text, and lets the
 * user step through the levels with a seek bar. onCreate reads the starting level from the intent
 * extra. getRiskInfo turns the level held in risk_lv into the four display fields, and setUI
 * copies those fields onto the views. Each seek bar move writes a new risk_lv and reruns the same
 * two steps, so risk_lv and the fields are the state both paths share.
 */
package FSM.UI.Activities

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.UI.Utility.ActionbarHandler

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.pst.fundsupermart.R

class RiskInfoActivity : AppCompatActivity() {
    /**
     * Level being shown. It holds -1 only until onCreate replaces it with the intent value, and a
     * missing extra gives 0.
     */
    var risk_lv= -1
    /**
     * These four hold what setUI puts on screen. Only getRiskInfo fills them, so it must run
     * before each setUI call.
     */
    var risk_img: Drawable?= null
    var risk_title_th= ""
    var risk_title_en= ""
    var risk_describtion= ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk_info)
        setTransition()
        risk_lv= intent.getIntExtra(AppContext.ARG_RISK_LV, 0)
        setAcctionBar()
        // setData fills the fields before setUI reads them. The listener is attached last, so
        // setUI setting the bar's progress here does not call onProgressChanged.
        setData()
        setUI()
        setWidgetListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_menu, menu)
        ActionbarHandler.ItemEnable(menu, ActionbarHandler.CLOSE_ONLY)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The close item finishes the screen. Every item, close included, still returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_close-> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setAcctionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setTitle(R.string.risk_level)
    }

    /**
     * Replaces the default window animation with a fade in and a fade out.
     */
    private fun setTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun setData() {
        getRiskInfo()
    }

    private fun setUI() {
        findViewById<ImageView>(R.id.ivRiskLv).setImageDrawable(risk_img)
        findViewById<TextView>(R.id.tvThRiskName).text= risk_title_th
        findViewById<TextView>(R.id.tvEnRiskName).text= risk_title_en
        findViewById<TextView>(R.id.tvRiskInfo).text= risk_describtion
        // The bar counts from zero and the levels from one: level 3 shows as progress 2, and
        // onProgressChanged adds the 1 back.
        findViewById<SeekBar>(R.id.sbRiskLv).progress= risk_lv-1
    }

    /**
     * Picks the resource set for risk_lv by comparing it with the RISK_LV_1 to RISK_LV_8 constants
     * in turn. Any other value, such as the 0 from a missing extra, falls to the last branch and
     * shows level 1's picture and text, while risk_lv keeps its own value.
     */
    private fun getRiskInfo() {
        if(risk_lv== PortfolioManager.RISK_LV_1) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_1)
            risk_title_th= resources.getString(R.string.riskLevel_1_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_1_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_1_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_2) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_2)
            risk_title_th= resources.getString(R.string.riskLevel_2_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_2_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_2_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_3) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_3)
            risk_title_th= resources.getString(R.string.riskLevel_3_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_3_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_3_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_4) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_4)
            risk_title_th= resources.getString(R.string.riskLevel_4_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_4_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_4_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_5) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_5)
            risk_title_th= resources.getString(R.string.riskLevel_5_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_5_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_5_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_6) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_6)
            risk_title_th= resources.getString(R.string.riskLevel_6_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_6_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_6_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_7) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_7)
            risk_title_th= resources.getString(R.string.riskLevel_7_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_7_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_7_FundPolicy)
        }
        else if(risk_lv== PortfolioManager.RISK_LV_8) {
            risk_img= resources.getDrawable(R.drawable.risk_lv_8)
            risk_title_th= resources.getString(R.string.riskLevel_8_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_8_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_8_FundPolicy)
        }
        else {
            risk_img= resources.getDrawable(R.drawable.risk_lv_1)
            risk_title_th= resources.getString(R.string.riskLevel_1_FundCategory_th)
            risk_title_en= resources.getString(R.string.riskLevel_1_FundCategory_en)
            risk_describtion= resources.getString(R.string.riskLevel_1_FundPolicy)
        }
    }

    private fun setWidgetListener() {
        findViewById<SeekBar>(R.id.sbRiskLv).setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 gives level 1 and progress 4 gives level 5. setUI then writes
                // risk_lv-1 back to the bar, which is the same progress.
                risk_lv= progress+1
                setData()
                setUI()
            }
            override fun onStartTrackingTouch(seekbar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekbar: SeekBar) {

            }
        })
    }
}
