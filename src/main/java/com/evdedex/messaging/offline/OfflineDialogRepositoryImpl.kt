package com.evdedex.messaging.offline

import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.database.BaseDBRepository
import com.evdedex.messaging.model.AmsDialogs
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.offline.api.OfflineDialogRepository

class OfflineDialogRepositoryImpl(
    val dialogsCacheProvider: AmsDialogs
) : BaseDBRepository("dialogs"), OfflineDialogRepository {

    /**
     * Returns the first open dialog of the brand that is neither a temporary nor an offline dialog.
     * Will be null in case of error or not exists
     */
    override fun findOfflineDialog(brandId: String): Dialog? {
        // The two placeholder dialog ids are excluded, so only a real dialog can be returned.
        val selection =
            "brand_id = ? AND state = ? AND dialog_id != ? AND dialog_id != ?"
        val selectionArgs =
            arrayOf(
                brandId,
                DialogState.OPEN.ordinal.toString(),
                "TEMP_DIALOG",
                "OFFLINE_DIALOG"
            )
        return try {
            // Limit "1" reads only the first match, and use closes the cursor.
            dbUtilities.query(selection, null, selectionArgs, "1")?.use {
                if (it.moveToFirst()) {
                    Dialog(it)
                } else
                    null
            }
        } catch (e: Throwable) {
            // Any failure, including one while building the Dialog from the row, is reported as no
            // dialog.
            null
        }
    }

    companion object {
        const val TAG = "OfflineDialogRepositoryImpl"
    }
}
