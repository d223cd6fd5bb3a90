/*
 * Shows favorite entries in a RecyclerView, one row per entry with its short and full name, and
 * narrows the rows by short name. favoriteList drives binding and item count. tempData holds the
 * full set captured at construction, so filter() can rebuild favoriteList from it and refresh
 * every row.
 */
package FSM.UI.Adapters

import FSM.Data.Model.FavoriteModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pst.fundsupermart.R

class FavoriteAdapter(var favoriteList: MutableList<FavoriteModel>) :
    RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    // Unfiltered copy of the list, used as the source for filter()
    lateinit var tempData: MutableList<FavoriteModel>

    init {
        // A separate ArrayList is required because filter() clears favoriteList; sharing one list
        // would lose the unfiltered entries.
        tempData = ArrayList()
        tempData.addAll(favoriteList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_favorites, parent, false)
        return FavoriteViewHolder(v)
    }

    override fun getItemCount() = favoriteList.size

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.tvFavofiteName.text = favoriteList?.get(position)?.shortName
        holder.tvFavoriteFullName.text = favoriteList?.get(position)?.fullName
    }

    fun filter(filterWord: String) {
        val filter = tempData.filter {
            // The match is a case-sensitive substring test; for example, "Eq" keeps "EqFund" but
            // drops "eqfund".
            it.shortName.contains(filterWord)
        }
        favoriteList.clear()
        favoriteList.addAll(filter)

        notifyDataSetChanged()
    }

    class FavoriteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvFavofiteName: TextView = view.findViewById(R.id.tvFavofiteName)
        var tvFavoriteFullName: TextView = view.findViewById(R.id.tvFavoriteFullName)
    }
}
