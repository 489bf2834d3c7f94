/*
 * Coordinates the home screen's background work on a single IO-dispatched coroutine scope. It
 * triggers promo, cart, athlete and notification refreshes and runs a retry-capped favorites
 * migration whose attempt counter lives in the datastore. It also turns nearby-store updates into
 * one-off store-mode effects and sends tab selections to analytics. ensureActiveScope swaps in a
 * fresh scope when the current one is inactive.
 */
package com.landelin.golfgalaxy.viewModel

import androidx.lifecycle.asLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.orZero
import com.landelin.core.preference.DatastoreManager
import com.landelin.golfgalaxy.R
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.cart.repository.CartRepository
import com.landelin.repositories.content.ContentRepository
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.store.StoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

/**
 * Upper bound on stored migration attempts: with counts 0, 1 and 2 a migration runs, and at 3 it
 * stops.
 */
const val MAX_RETRIES = 3

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val datastoreManager: DatastoreManager,
    private val accountRepository: AccountRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val contentRepository: ContentRepository,
    private val cartRepository: CartRepository,
    private val storeRepository: StoreRepository,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val favoritesRepository: FavoritesRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Built from ioDispatcher plus createJob(). It is var so ensureActiveScope can replace it, but
     * storeModeEffects stays shared in the scope that existed when it was created.
     */
    private var coroutineScope = CoroutineScope(ioDispatcher + createJob())
    private var storeModeState: StoreModeState? = null

    /**
     * Lazy, so the cart-count flow is converted to LiveData only on first access.
     */
    val _cartItemCountObservable by lazy { cartRepository.observeCartItemCount().asLiveData() }

    // Emits OnChangeToShopMode when store mode switches from enabled to anything else.
    val storeModeEffects: Flow<StoreModeEffect> = storeRepository
        .observeNearbyStores()
        .shareIn(coroutineScope, SharingStarted.Lazily)
        .map { state ->
            val action = when {
                // storeModeState starts null, so the first emission always yields
                // NoActionRequired.
                storeModeState is StoreModeState.StoreModeEnabled &&
                state !is StoreModeState.StoreModeEnabled -> StoreModeEffect.OnChangeToShopMode
                else -> StoreModeEffect.NoActionRequired
            }
            // Stored after deciding, so each emission is compared with the previous one; all
            // collectors share this one field.
            storeModeState = state
            action
        }

    /**
     * A missing count becomes 0 via orZero, so the first call saves 1, and a stored 2 becomes 3.
     */
    suspend fun incrementFavoriteMigrationRetry() {
        val retryCount = datastoreManager.observeFavoritesMigrationRetryCount().first().orZero() + 1
        datastoreManager.saveMarker(retryCount)
    }

    /**
     * Does nothing unless the repository reports that migration is needed.
     */
    fun checkFavoritesMigrationRetry(){
        coroutineScope.launch {
            if(!favoritesRepository.shouldMigrateFavorites())
                return@launch

            val retryCount = datastoreManager.observeFavoritesMigrationRetryCount().first().orZero()
            if (retryCount < MAX_RETRIES) {
                // The counter is bumped before migrating, so an attempt that fails or never
                // finishes still counts toward MAX_RETRIES.
                incrementFavoriteMigrationRetry()
                favoritesRepository.migrateFavorites()
            }
        }
    }


    fun fetchPromoSchedules(){
        coroutineScope.launch {
            contentRepository.fetchPromoSchedules()
        }
    }

    /**
     * Acts only for a logged-in user; runCatching swallows any failure and the result is
     * discarded.
     */
    fun getAthleteId() {
        if (authenticationRepository.isLoggedIn()) {
            ensureActiveScope()
            coroutineScope.launch { runCatching { accountRepository.getAthleteId() } }
        }
    }

    fun refreshCartItemCount(){
        ensureActiveScope()
        coroutineScope.launch {
            cartRepository.refreshCartItemCount()
        }
    }

    fun refreshCustomerIdentityInfo(){
        coroutineScope.launch {
            athleteManagementRepository.updateNotificationPreference(false)
        }
    }

    /**
     * Reads isActive on the scope's context, so a cancelled scope is replaced with a new one on
     * ioDispatcher.
     */
    private fun ensureActiveScope(){
        if(!coroutineScope.isActive){
            val jobTracker = createJob()
            coroutineScope = CoroutineScope(ioDispatcher + jobTracker)
        }
    }

    /**
     * Unknown item ids map to null, so the let block is skipped and nothing is sent.
     */
    fun trackTabSelection(itemId: Int) {
        when (itemId) {
            R.id.cartFragment -> "TabNav:Cart"
            R.id.navigation_account -> "TabNav:Account"
            R.id.schedulerFragment -> "TabNav:Scheduler"
            R.id.homeFragment -> "TabNav:Home"
            else -> null
        }?.let { name -> analyticsManager.clearAthleteId(name) }
    }
}
