package com.landelin.repositories.move.models

import androidx.annotation.Keep

/**
 * Image urls of a tracker app in three sizes; any size may be absent.
 */
@Keep
data class Images(
    val imageLargeUrl: String?,
    val imageMediumUrl: String?,
    val imageSmallUrl: String?
)
