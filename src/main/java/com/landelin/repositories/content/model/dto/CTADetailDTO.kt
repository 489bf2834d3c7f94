package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class CTADetailDTO(
    val link: String?,
    val linkTitle: String?
)
