/*
 * Body of the nearby-stores call; stores is null when absent.
 */
package com.landelin.repositories.scheduler.model

import androidx.annotation.Keep

@Keep
data class SchedulerStoresModel(
    val stores: List<SchedulerStore>? = null,
)
