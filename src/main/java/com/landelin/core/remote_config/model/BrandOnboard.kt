package com.landelin.core.remote_config.model

import androidx.annotation.Keep

/**
 * Brand connect pages keyed by brand.
 */
@Keep
data class BrandOnboard(
    val nike: OnboardConfig? = null,
)
