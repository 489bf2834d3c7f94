package com.landelin.reusuableui.fragments

import androidx.compose.foundation.text2.input.InputTransformation
import androidx.compose.foundation.text2.input.TextFieldBuffer
import androidx.compose.foundation.text2.input.TextFieldCharSequence

object CustomInputTransformation : InputTransformation {
    override fun transformInput(originalValue: TextFieldCharSequence, valueWithChanges: TextFieldBuffer) {
        // Rejects any edit that makes the text longer than 50 characters
        if (valueWithChanges.length > 50) {
            // The whole edit is undone, not truncated, so pasting 60 characters keeps the previous
            // text.
            valueWithChanges.revertAllChanges()
        }
    }
}
