/*
 * Forwards a compound button's checked state to one target, and kind decides the target's type and
 * what happens. Most kinds pass isChecked to a listener, callback or property on the target. Kinds
 * 8 through 12 and the default pass the target, the button and the state to a function of the
 * target's class. Target is cast on every change, so a target that does not match its kind throws
 * ClassCastException at that moment.
 */
package app.widget.listeners

import android.widget.CompoundButton
import com.landelin.cart.widget.GiftingToggleTileWidget
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import com.landelin.reusuableui.widget.SameDayDeliveryMethodRowWidget
import com.landelin.reusuableui.widget.SameDayRowEffect
import com.landelin.scheduler.fragment.SchedulerReviewFragment
import com.landelin.shop.reviews.view.CheckboxInputWidget
import com.landelin.shop.widget.FilterBarWidget
import com.google.android.material.chip.Chip
import com.obrito.plugin.h8
import com.obrito.plugin.n0
import com.obrito.plugin.o5
import com.obrito.plugin.s6
import com.obrito.plugin.v1
import com.obrito.plugin.payments.view.a_2

class CheckedChangeDispatcher(val target: Any, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // There is no branch for 1, so kind 1 takes the else branch and casts target to v1, as
        // does any value below 0 or above 12.
        when (kind) {
            0 -> {
                val widget = target as GiftingToggleTileWidget
                widget.giftingStateListener?.invoke(isChecked)
            }
            2 -> {
                val widget = target as SameDayDeliveryMethodRowWidget
                // When the effect handler is set, buttonView must be non-null or the !! throws
                // NullPointerException.
                widget.onHandleSameDayRowEffect
                    ?.invoke(
                        SameDayRowEffect.SameDayRadioButtonStatusChanged(
                            buttonView!!,
                            isChecked
                        )
                    )
            }
            3 -> {
                (target as SchedulerReviewFragment).updateConfirmButton(isChecked)
            }
            4 -> {
                (target as ReviewSubmissionFormField).selectedValueBoolean = isChecked
            }
            5 -> {
                (target as CheckboxInputWidget).checkedChangeListener?.invoke(isChecked)
            }
            6 -> {
                val filterBarWidget = target as FilterBarWidget
                // The field is set before the callback runs, so the callback sees the new
                // inStoreHidden value.
                filterBarWidget.inStoreHidden = isChecked
                filterBarWidget.filterChangeCallback?.invoke(isChecked)
            }
            7 -> {
                (target as Chip).isChecked = isChecked
            }
            8 -> {
                h8.a(target as h8, buttonView, isChecked)
            }
            9 -> {
                n0.b(target as n0, buttonView, isChecked)
            }
            10 -> {
                o5.a(target as o5, buttonView, isChecked)
            }
            11 -> {
                a_2.j(
                    target as a_2,
                    buttonView,
                    isChecked
                )
            }
            12 -> {
                s6.a(target as s6, buttonView, isChecked)
            }
            else -> {
                v1.a(target as v1, buttonView, isChecked)
            }
        }
    }
}
