/*
 * Feeds a RecyclerView with a mixed list of menu rows: action rows with a name, extra text and
 * icon, toggle rows with an on/off button, and info rows with a label. getItemViewType maps each
 * row's class to an integer type, onCreateViewHolder inflates the layout and holder for that type,
 * and onBindViewHolder casts the row back to its class and passes it to a bind method for that
 * type. Click and checked-change callbacks come from each row itself, while two adapter-wide
 * lateinit fields also keep the latest listener seen during binding. A nested singleton builds a
 * Retrofit instance with a Gson converter for creating service interfaces.
 */
package unnamed

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MoreItemAdapter(private val rows: List<IRow>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These three view-type codes must match across getItemViewType, onCreateViewHolder and
     * onBindViewHolder; each of those throws IllegalArgumentException on any other value.
     */
    companion object {
        private const val TYPE_ACT_NEXT: Int = 0
        private const val TYPE_TOGGLE: Int = 1
        private const val TYPE_MORE_INFO_WITH_LABEL: Int = 2
    }

    /**
     * A Kotlin object is set up on first access, so the Retrofit instance, with its base URL,
     * converter and client, is built once when buildService is first called and then shared by
     * every service made after.
     */
    object ServiceBuilder {
        private val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(AppContext.serverUrl("https://mobileweb.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(PortfolioManager.getOkHttpClient())
                .build()

        /**
         * Each call asks the shared Retrofit for an implementation of the given class; Retrofit
         * requires that class to be an interface.
         */
        fun<T> buildService(service: Class<T>): T {
            return retrofit.create(service)
        }
    }
    private val SUCCESS_RESPONSE : Int = 200
    /**
     * Reading this lateinit field before any toggle row is bound or the setter is called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnMoreToggleRowToggleOnOff: OnMoreToggleRowToggleOnOff
    lateinit var mOnMoreActNextRowClick: OnMoreActionNextRowClick

    /**
     * Rows are told apart only by class; any other implementation of this interface makes
     * getItemViewType throw.
     */
    interface IRow

    class MoreActNextRow(
            var imgDrawable: Int,
            val menuName: String,
            val type: Int,
            val extend: String,
            var mMoreActNextRowClick: OnMoreActionNextRowClick
    ) : IRow

    class MoreInfoWithLabelRow(
            var imgDrawable: Int,
            val menuName: String,
            val menuLabel: String,
            val type: Int
    ) : IRow

    class MoreToggleRow(
            var imgDrawable: Int,
            val menuName: String,
            val type: Int,
            val toggleOn: Boolean,
            val mOnToggleOnOff: OnMoreToggleRowToggleOnOff
    ) : IRow


    interface OnMoreActionNextRowClick {
        fun onMoreActiionNextRow(view: View)
    }
    interface OnMoreToggleRowToggleOnOff {
        fun onToggleOnOff(view: View?, toggleOn: Boolean)
    }


    /**
     * The child views are looked up once when the holder is created, so rebinding a recycled
     * holder only sets text, icons and listeners.
     */
    class MoreActNextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMoreActNextName: TextView
        var tvMoreActNextExtend : TextView
        var imgMoreActNextIcon: ImageView

        init {

            tvMoreActNextName = itemView.findViewById(R.id.tvMoreActNextName)
            tvMoreActNextExtend = itemView.findViewById(R.id.tvMoreActNextExtend)
            imgMoreActNextIcon = itemView.findViewById(R.id.imgMoreActNextIcon)

        }
    }

        /**
         * This holder is inflated from item_more_user_info for TYPE_MORE_INFO_WITH_LABEL and
         * filled from MoreInfoWithLabelRow.
         */
        class MoreActNextWebViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            var tvMoreUserInfoLabel : TextView
            var tvMoreUserInfoName : TextView
            var imgMoreUserInfoIcon : ImageView

            init{

                tvMoreUserInfoLabel = itemView.findViewById(R.id.tvMoreUserInfoLabel)
                tvMoreUserInfoName = itemView.findViewById(R.id.tvMoreUserInfoName)
                imgMoreUserInfoIcon = itemView.findViewById(R.id.imgMoreUserInfoIcon)

            }
        }

        class MoreToggleViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
            var tvMoreToggleName: TextView
            var tgMoreToggleButton: ToggleButton
            var imgMoreToggleIcon: ImageView

            init{
                tvMoreToggleName = itemView.findViewById(R.id.tvMoreToggleName)
                tgMoreToggleButton = itemView.findViewById(R.id.tgMoreToggleButton)
                imgMoreToggleIcon = itemView.findViewById(R.id.imgMoreToggleIcon)
            }
        }

        /**
         * For example, with rows = [MoreActNextRow, MoreToggleRow], position 1 returns
         * TYPE_TOGGLE, which is 1.
         */
        override fun getItemViewType(position: Int): Int {
            val row = rows[position]
            return when (row) {
                is MoreActNextRow -> TYPE_ACT_NEXT
                is MoreToggleRow -> TYPE_TOGGLE
                is MoreInfoWithLabelRow -> TYPE_MORE_INFO_WITH_LABEL
                else -> throw IllegalArgumentException()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var holder: RecyclerView.ViewHolder
            when (viewType) {
                TYPE_ACT_NEXT -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more_next, parent, false)
                    holder = MoreActNextViewHolder(view)
                }
                TYPE_TOGGLE -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more_toggle, parent, false)
                    holder = MoreToggleViewHolder(view)
                }
                TYPE_MORE_INFO_WITH_LABEL -> {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_more_user_info, parent, false)
                    holder = MoreActNextWebViewHolder(view)
                }
                else -> throw IllegalArgumentException()
            }
            return holder
        }

        /**
         * The casts hold because RecyclerView only binds a holder at a position whose view type
         * matches the one the holder was created for.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_ACT_NEXT -> onBindMoreActNext(holder, rows[position] as MoreActNextRow)
                TYPE_TOGGLE -> onBindMoreToggle(holder, rows[position] as MoreToggleRow)
                TYPE_MORE_INFO_WITH_LABEL -> onBindMoreInfoWithLabel(holder, rows[position] as MoreInfoWithLabelRow)
                else -> throw IllegalArgumentException()
            }
        }



        /**
         * The item view's tag is set to the menu name, so the view passed to the row's click
         * listener carries that name.
         */
        private fun onBindMoreActNext(holder: RecyclerView.ViewHolder, row: MoreActNextRow) {
            val holder = holder as MoreActNextViewHolder
            holder.tvMoreActNextName.text = row.menuName
            holder.tvMoreActNextExtend.text = row.extend
            // The icon is set as the view's background rather than its image content, so
            // imgDrawable must be a drawable resource id.
            holder.imgMoreActNextIcon.setBackgroundResource(row.imgDrawable)

            holder.itemView.setTag(row.menuName)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    row.mMoreActNextRowClick.onMoreActiionNextRow(v!!)
                }
            })

            // The click listener above uses the bound row's own listener. This adapter-wide field
            // only keeps the listener of whichever action row was bound most recently.
            mOnMoreActNextRowClick = row.mMoreActNextRowClick
        }

        private fun onBindMoreToggle(holder: RecyclerView.ViewHolder, row: MoreToggleRow) {
            val holder = holder as MoreToggleViewHolder
            holder.tvMoreToggleName.text = row.menuName
            holder.imgMoreToggleIcon.setBackgroundResource(row.imgDrawable)
            // On a recycled holder, the listener from the earlier bind is detached first, so
            // changing isChecked does not fire onToggleOnOff before the new listener is set.
            holder.tgMoreToggleButton.setOnCheckedChangeListener(null)
            holder.tgMoreToggleButton.isChecked = row.toggleOn
            // Tagging the button with the menu name means the compoundButton handed to
            // onToggleOnOff identifies which row changed.
            holder.tgMoreToggleButton.setTag(row.menuName)
            holder.tgMoreToggleButton.setOnCheckedChangeListener{ compoundButton: CompoundButton, b: Boolean ->
                row.mOnToggleOnOff.onToggleOnOff(compoundButton,b)
            }

            // The checked-change lambda uses the bound row's own listener. The shared field keeps
            // the listener from the last bound toggle row or the last setter call.
            mOnMoreToggleRowToggleOnOff = row.mOnToggleOnOff
        }


        /**
         * Info rows get no listener, so tapping them triggers nothing from this adapter.
         */
        private fun onBindMoreInfoWithLabel(holder: RecyclerView.ViewHolder, row: MoreInfoWithLabelRow) {
            val holder = holder as MoreActNextWebViewHolder
            holder.tvMoreUserInfoLabel.text = row.menuLabel
            holder.tvMoreUserInfoName.text = row.menuName
            holder.imgMoreUserInfoIcon.setBackgroundResource(row.imgDrawable)
        }

        /**
         * The count is read straight from the list given to the constructor, so any change to that
         * list shows only after the adapter is notified.
         */
        override fun getItemCount(): Int {
            return rows.size
        }

        /**
         * This setter replaces the shared field, but the next toggle-row bind overwrites it again
         * with that row's listener. The checked-change lambdas only call each row's own listener
         * and never read this field.
         */
        fun setOnMoreToggleRowToggleOnOffListener(listener: OnMoreToggleRowToggleOnOff) { mOnMoreToggleRowToggleOnOff = listener }

}
