/*
 * Delegates both operations to the injected DatastoreManager: saving passes the zip code to
 * loadGroup, and observing returns observeSettingsB's flow.
 */
package com.landelin.repositories.zipcode

import com.landelin.core.preference.DatastoreManager
import kotlinx.coroutines.flow.Flow

class DeliveryZipcodeRepositoryImpl(val datastoreManager: DatastoreManager) :
    DeliveryZipcodeRepository {
    override suspend fun saveZipcode(zipcode: String) {
        datastoreManager.loadGroup(zipcode)
    }

    override  fun getZipcodeFlow(): Flow<String> {
        return datastoreManager.observeSettingsB()
    }
}
