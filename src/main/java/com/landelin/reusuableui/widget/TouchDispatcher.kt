/*
 * Handles a touch event in one of eleven ways chosen by caseIndex, casting target to the type that
 * case expects, so a target of the wrong type throws ClassCastException. Case 0 sets a button's
 * pressed, rest and default looks and fires clicks itself, consuming every event. Cases 1 to 8
 * hide the keyboard or react to the gesture, then return false so the view still gets the event.
 * The last two hand both the event and the return value to df.a and fd.a.
 */
package com.landelin.reusuableui.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.scheduler.fragment.SchedulerDetailFragment
import com.landelin.scheduler.fragment.SchedulerQuestionFragment
import com.landelin.shop.bopisonmyway.fragment.CurbsideTabFragment
import com.landelin.shop.databinding.QuestionAndAnswerViewBinding
import com.landelin.shop.rating.AskQuestionFragment
import com.landelin.shop.rating.SubmitReviewFragment
import com.landelin.shop.widget.ReviewSortWidget
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import com.obrito.plugin.df
import com.obrito.plugin.fd

/**
 * Touch listener shared by several screens; [caseIndex] selects which behavior applies to [target].
 */
class TouchDispatcher(
    private val target: Any,
    private val caseIndex: Int
) : View.OnTouchListener {

    /**
     * Returning true marks the event as consumed; returning false lets the view's own onTouchEvent
     * run as well.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (caseIndex) {
            0 -> {
                val button = target as EmbeddedProgressIndicatorButton
                // This case always returns true, so the view's own click handling never runs and
                // clicks are fired here with performClick. A selectable disabled button is clicked
                // at once on down; an enabled one is clicked on up.
                if (motionEvent.action == MotionEvent.ACTION_DOWN && button.isButtonEnabled) {
                    button.animateToState(view, button.activeState, 50L)
                    button.binding.buttonText.setTextColor(button.resources.getColor(button.activeTextColor, null))
                    ViewCompat.setElevation(button, 0f)
                } else if (motionEvent.action == MotionEvent.ACTION_DOWN && !button.isButtonEnabled && button.isSelectable) {
                    button.animateToState(view, button.restState, 50L)
                    button.binding.buttonText.setTextColor(button.resources.getColor(button.restTextColor, null))
                    ViewCompat.setElevation(button, 0f)
                    view.performClick()
                } else if (MotionEvent.ACTION_UP == motionEvent.action && button.isButtonEnabled) {
                    button.animateToState(view, button.defaultState, 50L)

                    ViewCompat.setElevation(button, button.resources.getDimensionPixelSize(R.dimen.embedded_button_elevation).toFloat())
                    view.performClick()
                } else if (MotionEvent.ACTION_CANCEL == motionEvent.action && button.isButtonEnabled) {
                    // A cancelled gesture restores the default look and elevation without a click.
                    button.animateToState(view, button.defaultState, 50L)

                    ViewCompat.setElevation(button, button.resources.getDimensionPixelSize(R.dimen.embedded_button_elevation).toFloat())
                }
                // Events not matched above, such as a move or an up on a disabled button, change
                // nothing but are still consumed.
                return true
            }
            1 -> {
                val fragment = target as SchedulerDetailFragment
                hideKeyboard(fragment.binding!!.root)
                return false
            }
            2 -> {
                val fragment = target as SchedulerQuestionFragment
                hideKeyboard(fragment.binding!!.root)
                return false
            }
            3 -> {
                val fragment = target as CurbsideTabFragment
                // Unlike cases 1, 2, 4, 5 and 7, this case does not hide the keyboard itself but
                // leaves the reaction to the fragment.
                fragment.onViewTouched()
                return false
            }
            4 -> {
                val binding = target as QuestionAndAnswerViewBinding
                hideKeyboard(binding.answerList)
                return false
            }
            5 -> {
                val fragment = target as AskQuestionFragment
                hideKeyboard(fragment.binding!!.root)
                return false
            }
            6 -> {
                val fragment = target as SubmitReviewFragment
                // The keyboard is hidden only while a finger moves, and the step is skipped when
                // the fragment has no view.
                if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                    val viewFromFragment = fragment.view
                    viewFromFragment?.let {
                        hideKeyboard(viewFromFragment)
                    }
                }
                return false
            }
            7 -> {
                val widget = target as ReviewSortWidget
                hideKeyboard(widget.findViewById<View>(com.landelin.shop.R.id.reviewSortSpinner))
                return false
            }
            8 -> {
                val message = target as AmsEnterMessage
                val action = motionEvent.action
                val handler = message.holdHandler
                // Raw action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as move or
                // cancel, do nothing here.
                if (action != 0) {
                    if (action == 1) {
                        // Removing the pending 117 message on release means a touch shorter than
                        // the delay never triggers it; any open recording popup is closed as well.
                        handler.removeMessages(117)
                        val popupWindow = message.recordingPopup
                        if (popupWindow != null && popupWindow.isShowing) {
                            popupWindow.dismiss()
                        }
                    }
                } else {
                    // The delayed message is queued only when message.s() is false and
                    // accessibility is off. The delay comes from the evdedex_animation_slow
                    // integer resource.
                    val systemService = message.context.getSystemService("accessibility") as AccessibilityManager
                    if (!message.hasTextToSend() && !systemService.isEnabled) {
                        handler.sendEmptyMessageDelayed(117, message.resources.getInteger(R.integer.evdedex_animation_slow).toLong())
                    }
                }
                return false
            }
            // These cases return whatever the delegate returns instead of a fixed false.
            9 -> return df.a(target as ViewGroup, view, motionEvent)
            else -> return fd.a(target as fd, view, motionEvent)
        }
    }
}
