/*
 * Builds the tip explanation sheet in code: a column with a title, a body, the high and low tip
 * texts, and an OK button that dismisses it.
 */
package com.landelin.moderncart.checkout.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.landelin.cart.R

/**
 * Explains the same-day delivery tip: opened from the checkout's tip row, closed by its button.
 */
class TipAmountInfoBottomSheetDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 24 dp in pixels, truncated: at density 3 this is 72 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply {
                text = getString(R.string.tip_amount_info_title)
                textSize = 18f
            })
            addView(TextView(context).apply {
                text = getString(R.string.tip_amount_info_body)
                // Half the padding above and below sets the body apart from the title and from the
                // tip lines.
                setPadding(0, padding / 2, 0, padding / 2)
            })
            addView(TextView(context).apply { text = getString(R.string.tip_info_high_txt) })
            addView(TextView(context).apply { text = getString(R.string.tip_info_low_txt) })
            addView(Button(context).apply {
                text = getString(R.string.okay_button)
                // Closes the sheet through its fragment manager.
                setOnClickListener { dismiss() }
            })
        }
    }
}
