package com.landelin.analytics

import com.landelin.core.preference.DatastoreManager
import com.landelin.core.utils.ApplicationScopeProvider
import com.landelin.database.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fields are filled asynchronously by collectors started in init. Reads straight after
 * construction see null or false.
 */
class AppDataProviderImp(
    val appDatabase: AppDatabase,
    val scopeProvider: ApplicationScopeProvider,
    val datastoreManager: DatastoreManager,
) : AppDataProvider {

    private var gold: Boolean? = null
    private var loggedIn = false
    private var moveConnected: Boolean? = null
    private var dsRecommended = false

    override var userId: String? = null

    override var athleteId: String? = null

    private var nikeConnected: Boolean? = null
    private var storeMode: Boolean? = null

    init {
        // Each flow runs in its own coroutine because collectLatest keeps suspending while its
        // flow is active. Sharing one coroutine would keep later collectors from ever starting.
        scopeProvider.applicationScope.launch(Dispatchers.IO) {
            observeUserStoreChanges(this@AppDataProviderImp)
        }

        scopeProvider.applicationScope.launch(Dispatchers.IO) {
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

    override val isLoggedIn: Boolean get() = loggedIn
    override val isDsRecommended: Boolean get() = dsRecommended
    override val isMoveConnected: Boolean? get() = moveConnected
    override val isGold: Boolean? get() = gold
    override val isNikeConnected: Boolean? get() = nikeConnected
    override val isStoreMode: Boolean? get() = storeMode
}
