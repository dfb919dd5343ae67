/*
 * Resizes a MaskedView's clRoot by dragging. A press records the touch point and the view's
 * left/top, and each move adds the offset from that point to the layout size, clamps it, and
 * reapplies the saved position as margins. Width is kept between 70 and screenWidth and height
 * between 45 and screenHeight, with both minimums scaled by GeneralUtil.screentPointOfApp.
 */
package com.evvovia.aicartoon.widget

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.evvovia.aicartoon.util.GeneralUtil

//拖动调整大小逻辑
class ResizeTouchListener(private val maskedView: MaskedView) : View.OnTouchListener {
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                maskedView.rotation
                lastTouchX = event.x
                lastTouchY = event.y
                maskedView.pendingOffsetX = maskedView.left
                maskedView.pendingOffsetY = maskedView.top
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - lastTouchX
                val deltaY = event.y - lastTouchY
                val set: View = maskedView.clRoot
                val layoutParams = set.layoutParams as FrameLayout.LayoutParams
                layoutParams.width += deltaX.toInt()
                layoutParams.height += deltaY.toInt()
                // For example, with a scale of 3 a width shrunk to 150 is raised to 210, and one
                // wider than screenWidth is cut to it.
                if (layoutParams.width < GeneralUtil.screentPointOfApp * 70) {
                    layoutParams.width = (GeneralUtil.screentPointOfApp * 70).toInt()
                }else if (layoutParams.width > maskedView.screenWidth) {
                    layoutParams.width = maskedView.screenWidth
                }
                if (layoutParams.height < GeneralUtil.screentPointOfApp * 45) {
                    layoutParams.height = (GeneralUtil.screentPointOfApp * 45).toInt()
                }else if (layoutParams.height > maskedView.screenHeight) {
                    layoutParams.height = maskedView.screenHeight
                }
                // The margins restore the left/top captured at press, so a size change leaves the
                // top-left corner in place.
                layoutParams.leftMargin = maskedView.pendingOffsetX
                layoutParams.topMargin = maskedView.pendingOffsetY
                val set1: View = maskedView.clRoot
                set1.layoutParams = layoutParams
            }
            else -> {

            }
        }
        // Returning true for the press keeps this listener receiving the rest of the gesture.
        return true
    }
}
