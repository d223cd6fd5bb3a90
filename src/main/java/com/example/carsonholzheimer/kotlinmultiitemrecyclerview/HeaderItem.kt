/*
 * Row that shows one letter string; bind writes it into the header layout's textId view on every
 * rebind.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

class HeaderItem(val letter: String) : BaseItem(R.layout.item_header) {
    override fun bind(holder: BaseViewHolder, position: Int) {
        holder.containerView.findViewById<MaterialTextView>(R.id.textId).text = letter
    }
}
