/*
 * A ScrollView that declines to take over a touch gesture once its total horizontal travel exceeds
 * its vertical travel, so child views can handle sideways swipes.
 */
package FSM.UI.Utility

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class verticalScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private var xDistance : Float = 0f
    private var yDistance : Float = 0f
    private var lastX : Float = 0f
    private var lastY : Float = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN -> {
                // Each new gesture starts its totals from zero at the touch-down point.
                xDistance = 0f
                yDistance = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y

                // Totals add absolute steps, so back-and-forth moves count: steps of (+5,+1) then
                // (-5,+1) give 10 horizontal against 2 vertical.
                xDistance += Math.abs(curX - lastX)
                yDistance += Math.abs(curY - lastY)
                lastX = curX
                lastY = curY

                // Leave mostly horizontal gestures to the children
                if (xDistance > yDistance)
                    return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
