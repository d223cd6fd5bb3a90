/*
 * Shows the wallet's money menu as icon-and-title rows and turns a tap into a launch of the
 * deposit or withdraw screen for the wallet's current account. Binding fills a row from
 * menuListItem, and the click handler reads the active page index and account from the
 * WalletFragment at tap time, so the account sent is whichever page is showing then.
 */
package FSM.UI.Adapters

import FSM.CoreManagement.Resource.AppContext
import FSM.CoreManagement.Resource.PortfolioManager
import FSM.Data.Model.MenuModel
import FSM.UI.Activities.DepositActivity
import FSM.UI.Activities.WithdrawActivity
import FSM.UI.Fragments.WalletFragment
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pst.fundsupermart.R
import com.yariksoffice.lingver.Lingver

class CreatePmoneyMenuAdapter(val context: Context,
    val menuListItem: ArrayList<MenuModel>,
                              var wallet: WalletFragment
) :
    RecyclerView.Adapter<CreatePmoneyMenuAdapter.MainMenuViewHolder>() {

    init {
        // Runs once per adapter, before any row is bound, and sets the locale to the language
        // PortfolioManager reports for this context.
        Lingver.getInstance().setLocale(context, PortfolioManager.getInstance()!!.getCurrentLanguage(context))
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): MainMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pmoney_menu, parent, false)
        return MainMenuViewHolder(view)
    }

    override fun getItemCount(): Int {
        return menuListItem.size
    }

    override fun onBindViewHolder(holder: MainMenuViewHolder, position: Int) {
        holder.IconImg.setImageResource(menuListItem[position].imgId)
        holder.Title.setText(menuListItem[position].name)

        val fm: FragmentManager = (context as FragmentActivity).supportFragmentManager
        var intent :Intent? = null
        holder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // The name is a string resource id, so it doubles as the action key:
                // R.string.deposit picks DepositActivity and R.string.withdraw picks
                // WithdrawActivity.
                when(menuListItem[position].name){
                    R.string.deposit ->  {
                        intent = Intent(context, DepositActivity::class.java)
                    }
                    R.string.withdraw ->{
                        intent = Intent(context, WithdrawActivity::class.java)
                    }
                }
                intent!!.putExtra(AppContext.ARG_ACTIVE_INDEX, wallet!!.index_activePage)
                // For example, with index_activePage 2 the extras carry 2 and itemList[2], which
                // must be Parcelable for the cast.
                intent!!.putExtra(AppContext.PMONEY_ACCOUNT_OBJ, wallet!!.itemList[wallet!!.index_activePage] as Parcelable)
                context.startActivity(intent)
            }

        })
    }

    class MainMenuViewHolder(view: View): RecyclerView.ViewHolder(view){
        var IconImg : ImageView = view.findViewById(R.id.ivMainManu)
        var Title : TextView = view.findViewById(R.id.tvTitleMenu)
    }
}
