package com.landelin.shop.pdp.fragment

import android.view.View

internal class DrawEntryClickListener(val fragment: DrawEntryBottomSheetFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Actions 0 and 1 show progress and relabel the button before calling the view model, and
        // any other value dismisses. Binding is nullable, so the view updates are skipped when it
        // is null but the view model call still runs.
        when (action) {
            0 -> {
                fragment.binding?.progressIndicator?.visibility = View.VISIBLE
                // "Entering draw" label
                fragment.binding?.confirmButton?.updateLabel(fragment.getString(2132018870))
                fragment.drawEntryViewModel.enterDraw()
            }
            1 -> {
                fragment.binding?.progressIndicator?.visibility = View.VISIBLE
                // Second chance loading label
                fragment.binding?.confirmButton?.updateLabel(fragment.getString(2132017767))
                fragment.drawEntryViewModel.enterSecondChance()
            }
            else -> fragment.dismiss()
        }
    }
}
