// Stand-in for creageek's SegmentedButton: a horizontal RadioGroup whose RadioButton children are
// the segments; a listener hears which segment the user checks.
package com.creageek.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

class SegmentedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    private var segmentChecked: ((RadioButton) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        setOnCheckedChangeListener { _, checkedId ->
            findViewById<RadioButton>(checkedId)?.let { segmentChecked?.invoke(it) }
        }
    }

    operator fun invoke(block: SegmentedButton.() -> Unit) = block()

    fun onSegmentChecked(listener: (RadioButton) -> Unit) {
        segmentChecked = listener
    }

    /** Checks the segment at index without telling the listener. */
    fun setInitialCheckedIndex(index: Int) {
        val listener = segmentChecked
        segmentChecked = null
        check(getChildAt(index).id)
        segmentChecked = listener
    }
}
