package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of mixed items: each item's layout is its view type, and the item makes and binds
 * its own holder.
 */
class MyAdapter(private val items: MutableList<BaseItem>) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemViewType(position: Int): Int = items[position].layoutID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return items.first { it.layoutID == viewType }.createViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        items[position].bind(holder, position)
    }

    override fun getItemCount(): Int = items.size
}
