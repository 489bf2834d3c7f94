/*
 * Bundles three optional strings with the list of Drop items they accompany.
 */
package com.landelin.reusuableui.composables.components

import com.landelin.repositories.content.model.Drop

data class DropsUiContent(
    val title: String?,
    val backgroundImageUrl: String?,
    val backgroundColorHex: String?,
    val dropsItemUiState: List<Drop>
)
