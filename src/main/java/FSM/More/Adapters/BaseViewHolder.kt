/*
 * Declares a base view holder that fills itself from one item.
 */
package FSM.More.Adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item:T)
}
