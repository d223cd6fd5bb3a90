/*
 * Row for one payment channel: bind shows the channel's logo, account text and selected state, and
 * passes row clicks with their position to a listener. The listener must be set through
 * setOnItemClickListener before a bound row is clicked, because the lateinit field otherwise
 * throws on first use.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import FSM.Data.Model.PayChannelModel

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textview.MaterialTextView
import com.pst.fundsupermart.R

class PayChannelItem(val payChannel: PayChannelModel) : BaseItem(R.layout.item_pay_channel) {
    var fee: Int = 0
    var type: String = ""
    override val layoutID: Int
        get() = super.layoutID

    lateinit var mOnItemClickLister: OnPayChannelItemClickListener

    fun setOnItemClickListener(listener: OnPayChannelItemClickListener) {
        mOnItemClickLister = listener
    }

    override fun bind(holder: BaseViewHolder, position: Int) {
        val view = holder.itemView
        view.findViewById<AppCompatImageView>(R.id.imgPayChannel).setImageResource(payChannel.logo)
        view.findViewById<MaterialTextView>(R.id.tvPayChannel).text = payChannel.payChannelAcct
        view.findViewById<AppCompatImageView>(R.id.imgPayChannelIsSelect).isSelected = payChannel.isSelect

        // The position captured at bind time is reported, so a row that moves without being
        // rebound reports its old position.
        holder.itemView.setOnClickListener {v->
            mOnItemClickLister.onItemClicked(v, position)
        }
    }
    interface OnPayChannelItemClickListener{
        fun onItemClicked(view: View, pos: Int)
    }
}
