package com.evdedex.lpappointmentscheduler

import android.content.Context
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.logger.LogLevel
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import org.json.JSONObject

/**
 * Entry to the appointment scheduler: reads the slots an agent offered and keeps the operations
 * the scheduler's views call back into.
 */
object LPAppointmentScheduler {

    private const val KEY_SLOTS = "slots"
    private const val KEY_ID = "id"
    private const val KEY_START = "start"
    private const val KEY_END = "end"
    private const val KEY_TITLE = "title"
    private const val KEY_DESCRIPTION = "description"
    private const val KEY_IMAGE_URL = "imageUrl"

    /**
     * The operations of the conversation that showed the scheduler last; null before the first
     * initialize.
     */
    @Volatile
    var operations: AppointmentSchedulerOperations? = null
        private set

    /**
     * Reads the offered slots from [data] ({"slots": [{"id", "start", "end", "title",
     * "description", "imageUrl"}]}, times in seconds) in time order, and keeps [operations].
     * Throws if [data] has no slots array or a slot has no id or start time.
     */
    @JvmStatic
    fun initialize(context: Context, data: JSONObject, operations: AppointmentSchedulerOperations): LPAppointmentInfo {
        this.operations = operations
        val slotsJson = data.getJSONArray(KEY_SLOTS)
        val slots = (0 until slotsJson.length()).map { index ->
            val slot = slotsJson.getJSONObject(index)
            AppointmentSlot(
                id = slot.getString(KEY_ID),
                startTime = slot.getLong(KEY_START) * 1000,
                endTime = slot.optLong(KEY_END, 0L) * 1000,
                title = slot.optString(KEY_TITLE).takeIf { it.isNotEmpty() },
                description = slot.optString(KEY_DESCRIPTION).takeIf { it.isNotEmpty() },
                imageUrl = slot.optString(KEY_IMAGE_URL).takeIf { it.isNotEmpty() }
            )
        }.sortedBy { it.startTime }
        LPAppointmentLog.log(LogLevel.DEBUG, "Appointment scheduler initialized with ${slots.size} slots")
        return LPAppointmentInfo(slots)
    }
}
