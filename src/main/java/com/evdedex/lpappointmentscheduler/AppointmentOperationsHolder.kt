/*
 * Keeps one shared operations implementation in a singleton; assign it before any read, or access
 * throws.
 */
package com.evdedex.lpappointmentscheduler

import com.evdedex.infra.messaging_ui.utils.AppointmentSchedulerOperationsImpl

internal object AppointmentOperationsHolder : AppointmentSchedulerOperations {
    lateinit var appointmentSchedulerOperationsImpl: AppointmentSchedulerOperationsImpl
}
