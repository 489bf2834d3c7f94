package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

internal class AttributeRowViewPreviewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn {
            // Runs the preview items against this LazyColumn's own list scope.
            AttributeRowViewPreviewItems(this)
        }
    }
}
