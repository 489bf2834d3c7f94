package com.evdedex.messaging.offline.api

/**
 * The messages written while offline and the ids of those already handed over for sending.
 */
interface OfflineMessagesRepository {
    fun hasOfflineMessages(brandId: String): Boolean

    fun getOfflineEventIds(brandId: String): MutableSet<String>

    fun removeOfflineEvents(brandId: String)

    fun saveOfflineEventIds(brandId: String, eventIds: MutableSet<String>)

    fun notifyDialogTimeRange(dialogId: String)
}
