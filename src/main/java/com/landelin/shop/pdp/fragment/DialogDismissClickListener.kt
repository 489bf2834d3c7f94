/*
 * Dismisses one of two dialog fragments. Action 0 treats the fragment as a
 * ProductCustomizerFragment, and any other action treats it as a SizeChartFragment.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.fragment.app.DialogFragment

internal class DialogDismissClickListener(val fragment: DialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // The fragment passed in must match the action, or the cast throws ClassCastException.
            defaultIndex -> (fragment as ProductCustomizerFragment).dismiss()
            else -> (fragment as SizeChartFragment).dismiss()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
