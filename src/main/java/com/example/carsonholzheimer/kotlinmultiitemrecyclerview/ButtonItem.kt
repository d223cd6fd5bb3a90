/*
 * Row with a single button; both holder creation and each bind set a click listener on it that
 * does nothing.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import android.view.View
import android.widget.Button

import com.pst.fundsupermart.R

class ButtonItem : BaseItem(R.layout.item_button) {
    override fun bind(holder: BaseViewHolder, position: Int) {
        // bind replaces the listener set in createViewHolder, so both must change together to add
        // a click action.
        val button = holder.containerView.findViewById<Button>(R.id.buttonID)
        button.setOnClickListener({
            // no action on click
        })
    }

    interface ButtonClickListener {
        fun onButtonItemClicked()
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        val vh = BaseViewHolder(view)

        vh.containerView.findViewById<Button>(R.id.buttonID).setOnClickListener({
        })

        return vh
    }
}
