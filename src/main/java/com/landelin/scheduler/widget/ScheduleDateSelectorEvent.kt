/*
 * Events a date selector emits: loading started, loading ended, or a date slot chosen.
 */
package com.landelin.scheduler.widget

import com.landelin.repositories.scheduler.model.SchedulerDateSlots

sealed interface ScheduleDateSelectorEvent {
    data object OnLoading: ScheduleDateSelectorEvent
    data object OnNotLoading: ScheduleDateSelectorEvent
    /**
     * Carries the chosen date slot.
     */
    data class OnDateSelect(val dateSlot: SchedulerDateSlots): ScheduleDateSelectorEvent
}
