/*
 * Connects the appointment scheduler library to the conversation screen. loadAppointmentScheduler
 * initializes the library from a JSON payload with this handler as its callback, then shows the
 * slots through ConversationViewCallback or reports failure with a toast and a log entry. The
 * library later calls back to confirm a slot, load slot images and scroll the conversation. On
 * confirmation, the handler sends a chat message that describes the slot and carries structured
 * metadata. Each new handler also puts its own logger into the library's shared logger list.
 */
package com.evdedex.infra.messaging_ui.utils

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.fragment.ConversationViewCallback
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform
import com.evdedex.infra.utils.LocaleUtils
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations
import com.evdedex.lpappointmentscheduler.LPAppointmentScheduler
import com.evdedex.lpappointmentscheduler.logger.AppointmentSchedulerLog
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.logger.LogLevel
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.messaging.MessagingFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class LPAppointmentSchedulerHandler(
        private val context: Context,
        private val brandId: String,
        private val conversationViewCallback: ConversationViewCallback?
) : AppointmentSchedulerOperations {

    /**
     * The simple class name is used as the tag for every log line written here.
     */
    private val logTag: String = LPAppointmentSchedulerHandler::class.java.simpleName

    /**
     * Sends the library's log messages to LPLog, and errors always carry ERR_00000155.
     */
    private val appointmentSchedulerLog: AppointmentSchedulerLog = object : AppointmentSchedulerLog {
        override fun log(level: LogLevel, message: String) {
            // Levels are matched by their declaration order in LogLevel
            when (level.ordinal) {
                0 -> LPLog.e(logTag, ErrorCode.ERR_00000155, message)
                1 -> LPLog.v(logTag, message)
                2 -> LPLog.i(logTag, message)
                // Any ordinal not listed above is logged at debug level.
                4 -> LPLog.w(logTag, message)
                else -> LPLog.d(logTag, message)
            }
        }
    }

    /**
     * The logger is an instance of one anonymous class, so comparing runtime classes matches the
     * logger of any earlier handler, and the safe call skips null entries.
     */
    init {
        // Each handler created replaces the logger added by an earlier handler in the shared loggers list.
        LPAppointmentLog.loggers.removeAll { it?.javaClass == appointmentSchedulerLog.javaClass }
        LPAppointmentLog.loggers.add(appointmentSchedulerLog)
    }

    /**
     * Builds the slot metadata first, then the display text, and sends both in one message.
     */
    override fun onAppointmentConfirmed(slot: AppointmentSlot) {
        val appointmentStartTime = slot.startTime
        val appointmentEndTime = slot.endTime
        val description = slot.description
        val title = slot.title

        LPLog.i(logTag, "User confirmed appointment: $slot")

        // Update message metadata
        val scheduleMetadata = JSONObject()
        // If a put fails, the message is still sent with whatever keys were set before the
        // failure.
        try {
            with(scheduleMetadata) {
                put(JSON_TYPE_KEY, JSON_TYPE_VALUE)
                put(JSON_VALUE_ID, slot.id)
                // Slot times are in milliseconds, while the metadata stores whole seconds, so
                // 90500 ms becomes 90.
                put(JSON_VALUE_START_TIME, appointmentStartTime / 1000)
                // An end time of zero or less is left out, both here and in the text below.
                if (appointmentEndTime > 0) {
                    put(JSON_VALUE_END_TIME, appointmentEndTime / 1000)
                }
                if (!title.isNullOrEmpty()) {
                    put(JSON_VALUE_TITLE, title)
                }
                if (!description.isNullOrEmpty()) {
                    put(JSON_VALUE_DESCRIPTION, description)
                }
            }

            // Add image url metadata if exists
            val imageUrl = slot.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                scheduleMetadata.put(JSON_VALUE_IMAGE_URL, imageUrl)
            }
        } catch (e: JSONException) {
            LPLog.e(logTag, ErrorCode.ERR_00000156, "Failed to generate appointment response metadata. $e")
        }

        // Prepare date string
        val messageBuilder = StringBuilder()
        // The text is title, description, date and then the time range, one per line, such as
        // "Checkup", the date, and "10:00 - 10:30"; lines for an empty title or description are
        // left out.
        if (!TextUtils.isEmpty(title)) {
            messageBuilder.append(title)
            messageBuilder.append("\n")
        }
        if (!TextUtils.isEmpty(description)) {
            messageBuilder.append(description)
            messageBuilder.append("\n")
        }
        // Both patterns come from string resources, and the locale comes from LocaleUtils rather
        // than the system default.
        val dateFormat = context.getString(R.string.lp_appointment_date_format)
        val timeFormat = context.getString(R.string.lp_appointment_time_format)
        val dateTimeLocale = LocaleUtils.getInstance().locale
        val dateTimeStr = StringBuilder().apply {
            append(SimpleDateFormat(dateFormat, dateTimeLocale).format(Date(appointmentStartTime)))
            append("\n")
            append(SimpleDateFormat(timeFormat, dateTimeLocale).format(Date(appointmentStartTime)))
            if (appointmentEndTime > 0) {
                append(" - ")
                append(SimpleDateFormat(timeFormat, dateTimeLocale).format(Date(appointmentEndTime)))
            }
        }
        messageBuilder.append(dateTimeStr)

        // brandId is passed for both of the first two arguments, and the metadata travels as a
        // one-element JSONArray.
        MessagingFactory.getInstance().messaging
                .sendMessage(
                        brandId,
                        brandId,
                        messageBuilder.toString(),
                        DeliveryStatusUpdateInfo(JSONArray().put(scheduleMetadata))
                )
    }

    /**
     * Both paths crop the image to a circle, and the bundled drawable is used for an empty URL and
     * for a failed load alike.
     */
    override fun startImageLoading(imageView: ImageView, imageUrl: String?) {

        if (imageUrl.isNullOrEmpty()) {
            Picasso.get().load(R.drawable.ic_sweatshirt_icon)
                    .transform(CircleTransform())
                    .error(R.drawable.ic_sweatshirt_icon)
                    .into(imageView)
        } else {
            Picasso.get().load(imageUrl)
                    .transform(CircleTransform())
                    .error(R.drawable.ic_sweatshirt_icon)
                    .into(imageView, object : Callback {
                        // Nothing more is done on success or failure, because the error drawable
                        // already covers failure.
                        override fun onSuccess() {}

                        override fun onError(e: Exception) {}
                    })
        }
    }

    /**
     * This is ignored when no ConversationViewCallback was given.
     */
    override fun onScrollToBottom() {
        conversationViewCallback?.onScrollToBottom()
    }

    /**
     * Errors end at a toast and a log entry and are never thrown to the caller.
     */
    fun loadAppointmentScheduler(data: JSONObject) {

        // Initialize appointment scheduler
        val appointmentInfo: LPAppointmentInfo
        try {
            // The handler registers itself as the callback, so the confirmation and image calls
            // come back to this instance.
            appointmentInfo = LPAppointmentScheduler.initialize(context, data, this)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.appointment_scheduler_init_failed, Toast.LENGTH_SHORT).show()
            LPLog.e(logTag, ErrorCode.ERR_00000155, "Failed to initialize AppointmentScheduler. $e")
            // Returns early because appointmentInfo is unset when initialization fails.
            return
        }

        // Also catches exceptions thrown while the slots are being shown, and reports them as
        // failed initialization.
        try {
            // Start the appointment scheduler if possible
            when {
                appointmentInfo.appointments.isNotEmpty() -> {
                    // The log runs when this expression yields null, as it does when
                    // conversationViewCallback is null.
                    conversationViewCallback?.showAppointment(appointmentInfo)
                            ?: LPLog.e(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. conversationViewCallback is null")
                }
                appointmentInfo.appointments.isEmpty() -> {
                    // Show error no appointments available
                    Toast.makeText(context, R.string.no_appointments_slots_are_available, Toast.LENGTH_SHORT).show()
                    LPLog.e(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. No appointments available")
                }
                else -> {
                    Toast.makeText(context, R.string.appointment_scheduler_init_failed, Toast.LENGTH_SHORT).show()
                    LPLog.e(logTag, ErrorCode.ERR_00000155, "Failed to load AppointmentScheduler. LPAppointmentInfo is null")
                }
            }

        } catch (e: Exception) {
            Toast.makeText(context, R.string.appointment_scheduler_init_failed, Toast.LENGTH_SHORT).show()
            LPLog.e(logTag, ErrorCode.ERR_00000155, "Failed to initialize AppointmentScheduler. $e")
        }
    }

    /**
     * These are the keys of the metadata object sent with a confirmed slot; the type value marks
     * the object as a schedule slot.
     */
    companion object {
        private const val JSON_TYPE_KEY = "type"
        private const val JSON_TYPE_VALUE = "scheduleSlot"
        private const val JSON_VALUE_TITLE = "title"
        private const val JSON_VALUE_DESCRIPTION = "description"
        private const val JSON_VALUE_ID = "id"
        private const val JSON_VALUE_START_TIME = "start"
        private const val JSON_VALUE_END_TIME = "end"
        private const val JSON_VALUE_IMAGE_URL = "imageUrl"
    }
}
