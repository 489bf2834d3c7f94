/*
 * Keeps in-memory snapshots of user, account and store state. Construction launches coroutines on
 * the application scope, each collecting one database or datastore flow and writing one field. The
 * getters return whatever the latest emission stored, so before a flow first emits they return the
 * initial null or false. Each field is written only by its own collector.
 */
package com.landelin.analytics

import com.landelin.core.preference.DatastoreManager
import com.landelin.core.utils.ApplicationScopeProvider
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.NikeConnectedStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AppDataProviderImp(
    val appDatabase: AppDatabase,
    val scopeProvider: ApplicationScopeProvider,
    val datastoreManager: DatastoreManager,
) : AppDataProvider {

    /**
     * These backing fields stay at their initial values until the matching flow emits.
     */
    private var gold: Boolean? = null
    private var loggedIn = false
    private var moveConnected: Boolean? = null
    private var dsRecommended = false

    override var userId: String? = null

    override var athleteId: String? = null

    private var nikeConnected: Boolean? = null
    private var storeMode: Boolean? = null

    /**
     * Number of the last selected store seen; unlike userId it is kept when the selection is removed.
     */
    override var lastStoreId: String? = null

    /**
     * Eight collectors are launched on Dispatchers.IO, and each runs as long as applicationScope
     * is active.
     */
    init {
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            observeUserStoreChanges(this@AppDataProviderImp)
        }

        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            // Each emission simply replaces the stored value, so collectLatest never has pending
            // work to cancel.
            datastoreManager.isGoldFlow().collectLatest { gold = it }
        }

        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            datastoreManager.isMoveConnectedFlow().collectLatest { moveConnected = it }
        }
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            observeAthleteIdStatus(this@AppDataProviderImp)
        }
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            observeNikeConnectedStatus(this@AppDataProviderImp)
        }
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            observeLoggedInState(this@AppDataProviderImp)
        }
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            observeStoreModeState(this@AppDataProviderImp)
        }
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            datastoreManager.dsRecommendFlow().collectLatest { dsRecommended = it }
        }
    }

    /**
     * These getters expose the backing fields without setters, while userId, athleteId and
     * lastStoreId stay publicly writable vars.
     */
    override val isLoggedIn: Boolean get() = loggedIn
    override val isDsRecommended: Boolean get() = dsRecommended
    override val isMoveConnected: Boolean? get() = moveConnected
    override val isGold: Boolean? get() = gold
    override val isNikeConnected: Boolean? get() = nikeConnected
    override val isStoreMode: Boolean? get() = storeMode

    /**
     * userId follows the user's selected store (null when none is selected); lastStoreId keeps the
     * last one seen.
     */
    private suspend fun observeUserStoreChanges(provider: AppDataProviderImp) {
        provider.appDatabase.storeDao().observeUserStore().collectLatest { store ->
            provider.userId = store?.storeNumber
            store?.storeNumber?.let { provider.lastStoreId = it }
        }
    }

    private suspend fun observeAthleteIdStatus(provider: AppDataProviderImp) {
        // A null emission clears athleteId.
        provider.datastoreManager.observeAthleteId().collectLatest { provider.athleteId = it?.athleteId }
    }

    /**
     * Connected or not connected from the latest stored status; null with no status, an unavailable
     * feature or a failed check.
     */
    private suspend fun observeNikeConnectedStatus(provider: AppDataProviderImp) {
        provider.appDatabase.brandConnectedDao().getLatestStatus().collectLatest { status ->
            provider.nikeConnected = when (status?.nikeConnectedStatus) {
                NikeConnectedStatus.NIKE_CONNECTED -> true
                NikeConnectedStatus.NIKE_NOT_CONNECTED -> false
                else -> null
            }
        }
    }

    private suspend fun observeLoggedInState(provider: AppDataProviderImp) {
        // A null emission counts as logged out, so isLoggedIn is never null.
        provider.datastoreManager.observeUserLoggedIn().collectLatest { provider.loggedIn = it == true }
    }

    private suspend fun observeStoreModeState(provider: AppDataProviderImp) {
        // The emitted value is stored as-is, null included.
        provider.datastoreManager.storeModeEnabled().collectLatest { provider.storeMode = it }
    }
}
