/*
 * Declares the events the conversation view reports to its host: closing, scrolling to the bottom,
 * message list updates and readiness. It also covers requests to show a calendar or an
 * appointment, and file-sharing details (type, name, path, size, id and MIME type). It defines no
 * behaviour itself.
 */
package com.evdedex.infra.messaging_ui.fragment

import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.background.filesharing.FileSharingType

internal interface ConversationViewCallback {
    fun onConversationClosed()

    fun onScrollToBottom()

    fun showCalendar(calendarInitInfo: CalendarInitInfo)

    /**
     * On file shared event [FileSharingType]
     */
    fun onFileSharing(fileSharingType: FileSharingType, fileName: String, filePath: String, fileSize: Long, fileId: Long, mimeType: String)

    /**
     * Show appointment
     * @param appointmentInfo [LPAppointmentInfo]
     */
    fun showAppointment(appointmentInfo: LPAppointmentInfo)

    /**
     * On message list is updated
     */
    fun onMessageListUpdated()

    fun onConversationReady()
}
