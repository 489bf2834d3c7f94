package com.landelin.repositories.scheduler.model

/**
 * The calendar pages hold the days of the available-days call.
 */
typealias CalendarDaysData = SchedulerDateSlots
