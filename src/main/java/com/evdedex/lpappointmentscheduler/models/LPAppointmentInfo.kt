package com.evdedex.lpappointmentscheduler.models

/**
 * The slots offered in one scheduler, earliest first.
 */
data class LPAppointmentInfo(val appointments: List<AppointmentSlot>)
