/*
 * Builds the dialog for full-screen bottom sheets that cannot be dismissed by dragging. The dialog
 * uses a fixed theme, and its behavior is pinned to the expanded state both when it is created and
 * after every later state change.
 */
package com.landelin.reusuableui.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.landelin.reusuableui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Every subclass gets the fullScreenBottomSheet style, which BottomSheetDialogFragment applies
     * when it builds the dialog in onCreateDialog.
     */
    override fun getTheme(): Int {
        return R.style.fullScreenBottomSheet;
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.apply {
            isHideable = false // prevent closing the dialog by swiping down
            state = BottomSheetBehavior.STATE_EXPANDED // open the sheet fully expanded
            skipCollapsed = true // prevent partially collapsed state
            // The flags above only set the starting state. This callback handles drags: any change
            // away from expanded, such as dragging or settling, is answered by setting
            // STATE_EXPANDED again.
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED // prevent collapsing or hiding
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return bottomSheetDialog
    }
}
