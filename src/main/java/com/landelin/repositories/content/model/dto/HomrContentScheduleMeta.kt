package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

/**
 * Four optional promo schedules, each defaulting to null, so the class can be built with no
 * arguments.
 */
@Keep
class HomrContentScheduleMeta(
    val promoSchedule: HomrPromoSchedule? = null,
    val promoSchedule2: HomrPromoSchedule? = null,
    val promoSchedule3: HomrPromoSchedule? = null,
    val promoSchedule4: HomrPromoSchedule? = null
)
