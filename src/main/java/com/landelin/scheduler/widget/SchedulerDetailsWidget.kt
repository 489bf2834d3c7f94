/*
 * A compound view that inflates its layout into itself and shows a title above two lists, one of
 * session items and one of confirmation items. Each call to showSessionDetails sets the title,
 * gives each list a divider decoration once, and installs new adapters fed with the given lists.
 */
package com.landelin.scheduler.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.utils.ItemDecoratorWithoutLastDivider
import com.landelin.scheduler.R
import com.landelin.scheduler.adapter.AppointmentConfirmationListAdapter
import com.landelin.scheduler.adapter.SchedulerSessionListAdapter
import com.landelin.scheduler.databinding.SchedulerDetailsWidgetBinding
import com.landelin.scheduler.model.SchedulerDetailsItemModel

class SchedulerDetailsWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent places the inflated views inside this ConstraintLayout, so the
     * widget has no separate root view.
     */
    private val binding: SchedulerDetailsWidgetBinding =
        SchedulerDetailsWidgetBinding.inflate(LayoutInflater.from(context), this)

    fun showSessionDetails(
        sessionTitle: String,
        sessionList: List<SchedulerDetailsItemModel>,
        confirmationList: List<SchedulerDetailsItemModel>
    ) {
        binding.sessionTitleText.text = sessionTitle
        binding.sessionRecyclerView.apply {
            // The count check keeps repeated calls from stacking dividers; without it a second
            // call would draw two lines between rows.
            if (itemDecorationCount == 0) addItemDecoration(
                ItemDecoratorWithoutLastDivider(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.line_divider
                    )
                )
            )
            // A fresh adapter is made on every call, so submitList diffs against an empty list and
            // the old adapter's items are dropped, not updated.
            val sessionAdapter = SchedulerSessionListAdapter()
            adapter = sessionAdapter
            sessionAdapter.submitList(sessionList)
        }
        binding.confirmationRecyclerView.apply {
            if (itemDecorationCount == 0) addItemDecoration(
                ItemDecoratorWithoutLastDivider(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.line_divider
                    )
                )
            )
            val confirmationAdapter = AppointmentConfirmationListAdapter(null)
            adapter = confirmationAdapter
            confirmationAdapter.submitList(confirmationList)
        }
    }
}
