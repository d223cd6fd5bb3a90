/*
 * RecyclerView holder that keeps the row's root view as containerView for LayoutContainer view
 * lookups.
 */
package com.example.carsonholzheimer.kotlinmultiitemrecyclerview

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

open class BaseViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer
