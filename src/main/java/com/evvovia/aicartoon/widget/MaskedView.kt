/*
 * Overlay view that the user drags with a finger, kept inside the screen. The screen size is read
 * once at construction. onTouchEvent records the touch point on down and, on each move, shifts the
 * view by the finger's offset with layout(), clamping each edge. Touches on the ivZoom handle go
 * to a ResizeTouchListener that is given this view.
 */
package com.evvovia.aicartoon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.blankj.utilcode.util.ScreenUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.util.GeneralUtil

/**
 * 遮罩水印
 */
class MaskedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // 控制点
    lateinit var ivZoom: View
    lateinit var clRoot: View

    // 自己
    private lateinit var rootView: View
    private lateinit var maskedView: View

    var pendingOffsetX = 0
    var pendingOffsetY = 0
    /**
     * Screen size in pixels, taken once at construction and used as the drag bounds.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * Touch point at ACTION_DOWN, in this view's own coordinates.
     */
    private var downX = 0f
    private var downY = 0f

    init {
        ScreenUtils.getScreenWidth()
        GeneralUtil.screentPointOfApp
        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
        ScreenUtils.getScreenHeight()
        ScreenUtils.getScreenHeight()

        initView()
    }

    private fun initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.masked_view, this)

        ivZoom = findViewById(R.id.ivZoom)!!
        clRoot = findViewById(R.id.clRoot)!!
        maskedView = findViewById(R.id.viewMasked)!!

        ivZoom.setOnTouchListener(ResizeTouchListener(this))

    }

    /**
     * 允许拖动
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        // Returning false leaves the event unconsumed while the view is disabled.
        if (!isEnabled)
            return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // 重新计算view应在的位置
                val disX = event.x - downX
                val disY = event.y - downY
                // No movement on either axis returns early.
                if (disX == 0F && disY == 0F)
                    return true

                // toInt truncates the fraction, so sub-pixel offsets are dropped.
                var newLeft: Int = (left + disX).toInt()
                var newRight: Int = (right + disX).toInt()
                var newTop: Int = (top + disY).toInt()
                var newBottom: Int = (bottom + disY).toInt()

                // 限制view左边不能超出屏幕最左方
                if (newLeft < 0) {
                    newLeft = 0
                    newRight = width
                }
                // 限制view顶部不能超出屏幕最上方
                if (newTop < 0) {
                    newTop = 0
                    newBottom = height
                }
                // 限制view右边不能超出屏幕最右方
                if (newRight > screenWidth) {
                    // Example: width 200 and screenWidth 1080 with a new left of 950 gives right
                    // 1150 > 1080, so the view is pinned at left 880, right 1080.
                    newLeft = screenWidth - width
                    newRight = screenWidth
                }
                // 限制view底部不能超出屏幕最下方
                if (newBottom > screenHeight) {
                    newTop = screenHeight - height
                    newBottom = screenHeight
                }
                // Sets the position directly without changing layout params, so a later layout
                // pass by the parent may place the view again.
                layout(newLeft, newTop, newRight, newBottom)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Clears the pressed state when the gesture ends or is cancelled.
                isPressed = false
            }

            else ->  return true
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }


    var shuiyinListener: WidgetMarkerA? = null
}
