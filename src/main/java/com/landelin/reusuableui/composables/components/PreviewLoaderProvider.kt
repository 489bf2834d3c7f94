/*
 * Supplies AddressInfo preview parameters, but the sequence is empty, so it yields no values.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.landelin.repositories.atheletemanagment.model.AddressInfo

class PreviewLoaderProvider : PreviewParameterProvider<AddressInfo>{
    override val values: Sequence<AddressInfo>
        get() = sequenceOf()
}
