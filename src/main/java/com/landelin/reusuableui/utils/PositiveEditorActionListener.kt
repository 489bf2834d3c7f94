/*
 * On the keyboard's Done action, when the shared enabled flag is set, sends the field's text to
 * the callback and then cancels the dialog. Both mode branches behave the same.
 */
package com.landelin.reusuableui.utils

import android.app.Dialog
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import kotlin.jvm.internal.Ref

class PositiveEditorActionListener(
    val isPositiveEnabled: Ref.BooleanRef,
    val positiveCallback: (str: String) -> Unit,
    val binding: InputDialogWidgetBinding,
    val dialog: Dialog,
    val mode: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode){
            0 -> {
                // Returns false after handling Done; otherwise it returns true, consuming the
                // action, so the editor's default handling does not run.
                return if (actionId == EditorInfo.IME_ACTION_DONE && isPositiveEnabled.element) {
                    positiveCallback.invoke(binding.inputEditText.text.toString())
                    dialog.cancel()
                    false
                } else {
                    true
                }
            }
            else -> {
                return if (actionId == EditorInfo.IME_ACTION_DONE && isPositiveEnabled.element) {
                    positiveCallback.invoke(binding.inputEditText.text.toString())
                    dialog.cancel()
                    false
                } else {
                    true
                }
            }
        }
    }
}
