// Stand-in for the com.android.banner BannerLayout: shows one banner page at a time, made by the
// image loader, moves to the next page every delayTime, and reports taps and page changes.
package com.android.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

interface BannerInfo {
    val bannerTitle: String
    val bannerUrl: Any
}

interface OnBannerImageLoader<T : BannerInfo> {
    fun instantiateItem(container: ViewGroup, info: T, position: Int): View
}

class BannerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var delayMillis = 3000L
    private var pages: Pages<*>? = null
    private var current = 0
    internal var pageSelected: ((Int) -> Unit)? = null

    private val nextPage = Runnable {
        val count = pages?.items?.size ?: 0
        if (count > 0) show((current + 1) % count)
    }

    fun delayTime(millis: Long): BannerLayout {
        delayMillis = millis
        return this
    }

    fun <T : BannerInfo> setOnBannerImageLoader(loader: OnBannerImageLoader<T>): Pages<T> = Pages(loader)

    /** Stops paging and removes the shown page; resource() starts again. */
    fun release() {
        removeCallbacks(nextPage)
        removeAllViews()
        pages = null
        current = 0
    }

    private fun show(position: Int) {
        val shown = pages ?: return
        current = position
        removeAllViews()
        addView(shown.pageView(position))
        pageSelected?.invoke(position)
        removeCallbacks(nextPage)
        if (shown.items.size > 1) postDelayed(nextPage, delayMillis)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(nextPage)
        super.onDetachedFromWindow()
    }

    inner class Pages<T : BannerInfo>(private val loader: OnBannerImageLoader<T>) {
        internal var items: List<T> = emptyList()
        internal var itemClick: ((View, Int, T) -> Unit)? = null

        /** Shows the first of items; the list is read again on every page change. */
        fun resource(list: List<T>): Pages<T> {
            items = list
            pages = this
            if (list.isNotEmpty()) show(0)
            return this
        }

        internal fun pageView(position: Int): View {
            val view = loader.instantiateItem(this@BannerLayout, items[position], position)
            view.setOnClickListener { itemClick?.invoke(it, position, items[position]) }
            return view
        }
    }
}

fun <T : BannerInfo> BannerLayout.Pages<T>.addOnItemClickListener(listener: (View, Int, T) -> Unit): BannerLayout.Pages<T> {
    itemClick = listener
    return this
}

fun BannerLayout.doOnPageSelected(listener: (Int) -> Unit) {
    pageSelected = listener
}
