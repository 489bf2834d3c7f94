package com.evdedex.messaging.offline.api

import com.evdedex.messaging.model.Dialog

/**
 * Finds the dialogs that offline messages are sent into.
 */
interface OfflineDialogRepository {
    fun findOfflineDialog(brandId: String): Dialog?
}
