/*
 * Handles the draw entry sheet's buttons. Action 0 submits a regular entry, action 1 submits a
 * second-chance entry, and any other value dismisses the sheet.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.shop.R

internal class DrawEntryClickListener(val fragment: DrawEntryBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // "Entering draw" label
                fragment.binding?.submitButton?.showProgress(fragment.getString(R.string.draw_entry_entering_label))
                fragment.drawEntryViewModel.submitEntry()
            }
            1 -> {
                // Second chance loading label
                fragment.binding?.submitButton?.showProgress(fragment.getString(R.string.draw_entry_second_chance_entering_label))
                fragment.drawEntryViewModel.submitEntry(isSecondChance = true)
            }
            else -> fragment.dismiss()
        }
    }
}
