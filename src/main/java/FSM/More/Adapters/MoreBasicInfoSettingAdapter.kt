/*
 * Shows a list of named settings, each with a toggle button, and reports every toggle change to
 * one listener. The caller supplies the settings and registers the listener through the setter.
 * Each bind writes the item's name and toggle state into the row, then attaches a new change
 * listener that forwards the button and its new state.
 */
package FSM.More.Adapters

import FSM.More.Models.MoreBasicInfoSettingModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class MoreBasicInfoSettingAdapter(
    val moreBasicInfoSettings: ArrayList<MoreBasicInfoSettingModel>
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Must be set through the setter before any toggle is changed, since reading an unset lateinit
     * property throws.
     */
    lateinit var mOnMoreBasicInfoRowToggleOnOff: OnMoreBasicInfoRowToggleOnOff

    interface OnMoreBasicInfoRowToggleOnOff {
        fun onToggleOnOff(view: View?, toggleOn: Boolean)
    }

    fun setOnMoreBasicInfoRowToggleOnOffListener(listener: OnMoreBasicInfoRowToggleOnOff) {
        this.mOnMoreBasicInfoRowToggleOnOff = listener
    }


    class ViewHolder (view: View): RecyclerView.ViewHolder(view){
        val tvMoreBasicInfoSettingeName: TextView? = view.findViewById(R.id.tvMoreBasicInfoSettingeName)
        val tgMoreBasicInfoSettingToggleButton: ToggleButton? = view.findViewById(R.id.tgMoreBasicInfoSettingToggleButton)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_more_basic_info_setting, parent, false))
    }

    override fun getItemCount(): Int {
        return moreBasicInfoSettings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row view carries its position, while the toggle button below carries the setting
        // name.
        holder.itemView.tag = position
        holder.itemView.findViewById<TextView>(R.id.tvMoreBasicInfoSettingeName).text = moreBasicInfoSettings[position].name
        // Removed before isChecked is set, so restoring a recycled row's state does not fire the
        // callback of the row it last showed.
        holder.itemView.findViewById<ToggleButton>(R.id.tgMoreBasicInfoSettingToggleButton).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<ToggleButton>(R.id.tgMoreBasicInfoSettingToggleButton).isChecked = moreBasicInfoSettings[position].toggleOn
        // The name tag lets the listener tell which setting the forwarded button belongs to.
        holder.itemView.findViewById<ToggleButton>(R.id.tgMoreBasicInfoSettingToggleButton).tag = moreBasicInfoSettings[position].name

        holder.itemView.findViewById<ToggleButton>(R.id.tgMoreBasicInfoSettingToggleButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                mOnMoreBasicInfoRowToggleOnOff?.onToggleOnOff(buttonView!!, isChecked)
            }

        })
    }
}
