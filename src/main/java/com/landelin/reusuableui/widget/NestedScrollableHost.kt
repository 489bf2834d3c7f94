/*
 * Wraps one child inside a ViewPager2 so the child can keep drags along the pager's axis while it
 * can still scroll. On ACTION_DOWN it records the touch point and stops ancestors from
 * intercepting. On ACTION_MOVE, once past the touch slop, it either gives the gesture back to the
 * pager or keeps it, based on direction and on whether the child can scroll. initialX and initialY
 * carry state from DOWN to MOVE. It always returns the FrameLayout result and only changes what
 * the parent may intercept.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var initialX = 0f

    private var initialY = 0f

    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    // Nearest ViewPager2 among the view ancestors, or null if there is none
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View

            while (v != null && v !is ViewPager2) {

                v = v.parent as? View
            }

            return v as? ViewPager2
        }

    private fun canChildScroll(delta: Float, orientation: Int): Boolean {

        // The sign is flipped: a finger delta of +10f gives direction -1, which checks scrolling
        // toward the start; a zero delta gives direction 0.
        val direction = -delta.sign.toInt()

        return when (orientation) {

            // 0 and 1 match ViewPager2.ORIENTATION_HORIZONTAL and ORIENTATION_VERTICAL; any other
            // value throws.
            0 -> child?.canScrollHorizontally(direction) ?: false

            1 -> child?.canScrollVertically(direction) ?: false

            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        parentViewPager?.run {

            // If the child cannot scroll either way along the pager's axis, nothing is requested
            // and the pager handles the touch as usual.
            if (canChildScroll(-1f, orientation) || canChildScroll(1f, orientation)) {

                when (e.action) {

                    MotionEvent.ACTION_DOWN -> {

                        initialX = e.x

                        initialY = e.y

                        // Blocking interception at once stops the pager from taking the gesture
                        // before its direction is known.
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {

                        val dx = e.x - initialX // total dx since the ACTION_DOWN event

                        val dy = e.y - initialY // total dy since the ACTION_DOWN event

                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                        // Movement along the pager's axis is halved. In a horizontal pager, dx=40
                        // and dy=10 give scaledDx=20 and scaledDy=10.
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f

                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {

                            // In a horizontal pager, a drag where scaledDy exceeds twice scaledDx
                            // hands the gesture back. With the 20/10 example, 10 > 40 is false, so
                            // the else branch runs.
                            if (isVpHorizontal == (scaledDy > scaledDx*2)) {

                                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)

                            } else {

                                // The child keeps the gesture only if it can scroll in the drag's
                                // direction; otherwise the pager may intercept.
                                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(
                                    canChildScroll(if (isVpHorizontal) dx else dy, orientation))
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }
}
