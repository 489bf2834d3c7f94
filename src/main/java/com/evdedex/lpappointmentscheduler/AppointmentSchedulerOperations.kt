package com.evdedex.lpappointmentscheduler

import android.widget.ImageView
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * What the appointment scheduler asks of the conversation that shows it. Every operation does
 * nothing unless the implementer overrides it.
 */
interface AppointmentSchedulerOperations {

    /**
     * The user confirmed [slot].
     */
    fun onAppointmentConfirmed(slot: AppointmentSlot) {}

    /**
     * Loads the slot's image into [imageView]; a null or empty URL asks for the default image.
     */
    fun startImageLoading(imageView: ImageView, imageUrl: String?) {}

    /**
     * The scheduler grew and the conversation should scroll to its end.
     */
    fun onScrollToBottom() {}
}
