/*
 * List row base: each item names its layout, binds into a holder, and can supply its own holder.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import android.view.View

import androidx.annotation.LayoutRes

abstract class BaseItem(@get:LayoutRes open val layoutID: Int) {
    abstract fun bind(holder: BaseViewHolder, position: Int)

    open fun createViewHolder(view: View): BaseViewHolder = BaseViewHolder(view)
}
