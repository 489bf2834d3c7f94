/*
 * Reply of a Homr promo schedule request, wrapping nullable schedule metadata.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class HomrPromoScheduleResponseDTO(
    val contentScheduleMeta: HomrContentScheduleMeta?
)
