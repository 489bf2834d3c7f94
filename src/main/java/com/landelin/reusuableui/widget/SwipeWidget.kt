package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose front view (its last child, [draggedView]) slides left to uncover the actions laid
 * out behind it (the children before it). A drag past half of the actions' width opens the row;
 * a shorter one springs back.
 */
class SwipeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface SwipeActionsListener {
        fun onSwipeOpen()
        fun onSwipeClose()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: SwipeActionsListener? = null
    private var downX = 0f
    private var startTranslation = 0f
    private var dragging = false
    private var open = false

    /** The front view that slides; null before any child is added. */
    val draggedView: View?
        get() = if (childCount == 0) null else getChildAt(childCount - 1)

    /** How far the front view slides: the widest of the views behind it. */
    private val openOffset: Float
        get() = (0 until childCount - 1).maxOfOrNull { getChildAt(it).width }?.toFloat() ?: 0f

    fun setSwipeListener(listener: SwipeActionsListener?) {
        this.listener = listener
    }

    fun isClosed(): Boolean = !open

    /** Closes an open row; returns true when it was open. */
    fun closeIfOpen(): Boolean {
        if (!open) return false
        settle(false)
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startTranslation = draggedView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val front = draggedView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startTranslation = front.translationX
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                front.translationX = (startTranslation + event.x - downX).coerceIn(-openOffset, 0f)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                settle(-front.translationX > openOffset / 2)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun settle(toOpen: Boolean) {
        draggedView?.animate()?.translationX(if (toOpen) -openOffset else 0f)?.setDuration(200)?.start()
        if (toOpen != open) {
            open = toOpen
            if (toOpen) listener?.onSwipeOpen() else listener?.onSwipeClose()
        }
    }
}
