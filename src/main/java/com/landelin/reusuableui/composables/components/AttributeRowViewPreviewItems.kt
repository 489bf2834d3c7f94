package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.lazy.LazyListScope

internal object AttributeRowViewPreviewItems : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Passes null for both leading arguments and an empty trailing block.
            c(
                null,
                null,
                { },
            )
        }
    }
}
