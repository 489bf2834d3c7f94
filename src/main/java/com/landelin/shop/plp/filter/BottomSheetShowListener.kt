/*
 * When the filter dialog appears, this stretches its bottom sheet to the parent's full height,
 * opens it fully expanded and turns off dragging, so the sheet can't be swiped down or collapsed.
 */
package com.landelin.shop.plp.filter

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quantummetric.instrument.R

class BottomSheetShowListener(private val fragment: FilterFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // A null dialog, or a dialog with no view under design_bottom_sheet, ends the call with
        // nothing changed.
        val dialog = di as BottomSheetDialog? ?: return
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        val layoutParams = sheet.layoutParams
        layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assigning the params back is what makes the view lay out again with the new height.
        sheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
    }

}
