package com.landelin.reusuableui.utils

import android.content.Context
import android.view.KeyEvent
import android.view.View
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import kotlin.jvm.internal.Ref

class InputLengthKeyListener(
    val isPositiveEnabled: Ref.BooleanRef,
    val binding: InputDialogWidgetBinding,
    val context: Any
) : View.OnKeyListener {

    override fun onKey(view: View?, keycode: Int, event: KeyEvent?): Boolean {
        // Enabled only when the length exactly equals the field's limit, the ZIP code's size (as the
        // caller's length filter); context must be a Context.
        isPositiveEnabled.element = binding.inputEditText.text?.length == (context as Context).resources.getInteger(R.integer.zip_code_size)
        binding.negativeButton.isEnabled = isPositiveEnabled.element
        binding.negativeButton.alpha = if (isPositiveEnabled.element) 1f else 0.2f
        return false
    }
}
