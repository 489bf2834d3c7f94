package com.landelin.reusuableui.fragments

import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldBuffer

object CustomInputTransformation : InputTransformation {
    override fun TextFieldBuffer.transformInput() {
        // Rejects any edit that makes the text longer than 50 characters
        if (length > 50) {
            // The whole edit is undone, not truncated, so pasting 60 characters keeps the previous
            // text.
            revertAllChanges()
        }
    }
}
