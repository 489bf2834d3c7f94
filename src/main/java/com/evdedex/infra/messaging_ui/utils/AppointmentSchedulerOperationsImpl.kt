/*
 * Implements AppointmentSchedulerOperations by holding a context, a brand id and a
 * ConversationFragment; it defines no members apart from an empty companion object.
 */
package com.evdedex.infra.messaging_ui.utils

import android.content.Context

import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.lpappointmentscheduler.AppointmentSchedulerOperations

class AppointmentSchedulerOperationsImpl(private val context: Context, private val brandId: String, private val conversationViewCallback: ConversationFragment): AppointmentSchedulerOperations {

    companion object
}
