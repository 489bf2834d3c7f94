/*
 * Animates a layout between hidden and its full measured height by clipping that height to a 0..1
 * expansion fraction. animateExpansion runs a ValueAnimator whose updates call setExpansion, which
 * derives the state, sets visibility and requests layout. onMeasure then shrinks the measured
 * height to match.
 */
package com.landelin.reusuableui.expandablelayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.landelin.reusuableui.enums.ExpandableState
import kotlin.math.roundToInt

class ExpandableLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var state = ExpandableState.COLLAPSED
        private set
    /**
     * The fraction of full height shown, where 0 is collapsed and 1 is fully expanded.
     */
    private var expansion = 0f
    private val interpolator: FastOutSlowInInterpolator = FastOutSlowInInterpolator()
    /**
     * The running animation, if any, which is cancelled before a new one starts.
     */
    private var animator: ValueAnimator? = null
    private var expandListener: (() -> Unit)? = null

    private fun setExpansion(expansion: Float) {
        if (this.expansion == expansion) {
            return
        }
        // Reaching an endpoint decides the state before direction does. For example, 0.4 to 0.3
        // gives delta -0.1 and COLLAPSING, while any move that lands on 1 gives EXPANDED.
        val delta = expansion - this.expansion
        state = when {
            expansion == 0f -> ExpandableState.COLLAPSED
            expansion == 1f -> ExpandableState.EXPANDED
            delta < 0 -> ExpandableState.COLLAPSING
            delta > 0 -> ExpandableState.EXPANDING
            else -> state
        }
        visibility = if (state == ExpandableState.COLLAPSED) View.GONE else View.VISIBLE
        this.expansion = expansion
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always measure the content view fully to determine the height of the final state.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredHeight: Int = measuredHeight
        visibility = if (expansion == 0f && measuredHeight == 0) View.GONE else View.VISIBLE
        // For example, a full height of 200 at expansion 0.25 rounds to 50 shown, so 150 is
        // clipped and 50 is reported.
        val clippedAmount = measuredHeight - (measuredHeight * expansion).roundToInt()
        setMeasuredDimension(measuredWidth, measuredHeight - clippedAmount)
    }

    fun expandWithCallback() {
        this.animateExpansion(true, true)
        // Runs right after the animation starts, not when it ends. If the layout is already
        // expanding, animateExpansion returns early but this listener still runs.
        expandListener?.invoke()
    }

    fun expandFully() {
        // Jumps straight to full height without cancelling a running animator.
        this.setExpansion(1f)
    }

    fun setOnExpandListener(listener: () -> Unit) {
        expandListener = listener
    }

    /** Same as [isExpanding], for callers that read it as a property. */
    val expanding: Boolean get() = isExpanding()

    fun isExpanding(): Boolean {
        return state == ExpandableState.EXPANDING || state == ExpandableState.EXPANDED
    }

    fun animateExpansion(expand: Boolean, withAnimation: Boolean) {
        // Expanding while EXPANDING or EXPANDED, or collapsing while COLLAPSING or COLLAPSED, does
        // nothing.
        if (expand == this.isExpanding()) {
            return
        }
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
        if (!withAnimation) {
            setExpansion(if (expand) 1f else 0f)
            return
        }
        // Starts from the current fraction, so a reversal partway through continues from the
        // present height over 500 ms.
        animator = ValueAnimator.ofFloat(this.expansion, if (expand) 1.0f else 0.0f).apply {
            interpolator = this@ExpandableLayout.interpolator
            duration = 500
            addUpdateListener { animation ->
                setExpansion(animation.animatedValue as Float)
            }
            start()
        }
    }

    fun toggle() {
        if (this.isExpanding()) {
            this.animateExpansion(false, true)
        } else {
            expandWithCallback()
        }
    }

}
