package com.landelin.repositories.product

import com.landelin.core.extensions.containsIgnoreCase
import com.landelin.core.network.model.APIResponse
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.perf_monitoring.CustomPerformanceMonitorEvent
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.FavoriteProductsEntity
import com.landelin.database.entity.GuestFavoriteEntity
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.favorites.FavoritesLocalDataSource
import com.landelin.repositories.product.favoritesmodel.AddToFavoriteProduct
import com.landelin.repositories.product.favoritesmodel.AddToFavoritesRequest
import com.landelin.repositories.product.favoritesmodel.DefAttributesModel
import com.landelin.repositories.product.favoritesmodel.FavoriteFailureModel
import com.landelin.repositories.product.favoritesmodel.FavoriteProductsResponse
import com.landelin.repositories.product.favoritesmodel.FavoritesByEcodeResponse
import com.landelin.repositories.product.productmodel.PromotionsResponse
import com.landelin.repositories.product.services.FavoriteService
import com.landelin.repositories.utils.ProductUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
class FavoritesRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val favoriteService: FavoriteService,
    private val authenticationRepository: AuthenticationRepository,
    private val favoritesLocalDataSource: FavoritesLocalDataSource,
    private val performanceMonitor: ApplicationPerformanceMonitor,
) : FavoritesRepository {

    private val cache = HashMap<String, Any>()

    /**
     * Each inner list is looked up and promoted in turn, so saved favorites come before guest
     * favorites in the result. A failed lookup adds nothing instead of failing the whole list.
     */
    private suspend fun getFavoriteProductList(requestList: ArrayList<List<String>>): ArrayList<FavoritesByEcodeResponse> {
        val responseList = ArrayList<FavoritesByEcodeResponse>()
        requestList.map { list ->
            coroutineScope {
                val products = ArrayList(getFavoritesByEcode(list).asList())
                responseList.addAll(applyPromotions(products))
            }
        }
        return responseList
    }

    /**
     * A non-success response or null data yields an empty array, so callers never see the error.
     */
    private suspend fun getFavoritesByEcode(productList: List<String>): Array<FavoritesByEcodeResponse> {
        val promotionResponse = favoriteService.lookupFavoritesByIds(productList)
        return when (promotionResponse) {
            is APIResponse.Success -> promotionResponse.data?.let { it as Array<FavoritesByEcodeResponse> } ?: arrayOf()
            else -> arrayOf()
        }
    }

    /**
     * Promotions are applied in place on productList, and only when the response carries a
     * non-empty promo map. Otherwise the list comes back unchanged.
     */
    private suspend fun applyPromotions(productList: ArrayList<FavoritesByEcodeResponse>): ArrayList<FavoritesByEcodeResponse> {
        val promotionResponse = favoriteService.lookupPromotions(productList)
        if (promotionResponse is APIResponse.Success) {
            val response = promotionResponse.data as PromotionsResponse?
            response?.let {
                val promoMap = it.data?.promoDetailsMap
                if (!promoMap.isNullOrEmpty()) {
                    ProductUtil.applyPromotions(response, productList)
                }
            }
        }
        return productList
    }

    /**
     * Returns true when no saved list has been emitted yet, or when any record is more than an
     * hour old. For example, at 12:00 a record stamped 10:59 is before 11:00, so it counts as
     * expired. An empty list finds nothing and counts as not expired.
     */
    private suspend fun isCacheExpired(): Boolean {
        val keys = favoritesLocalDataSource.favoriteItems.firstOrNull()?.map { product ->
            product.recordModifiedTime
        } ?: return true
        val lastModifiedTime = keys.find { key ->
            key.isBefore(LocalDateTime.now().minus(Duration.ofHours(1)))
        }
        return (lastModifiedTime != null)
    }

    /**
     * A null list becomes empty, so combine still receives a value.
     */
    private fun processFavorites(favoriteItems: Flow<List<FavoriteProductsEntity>?>): Flow<List<String>> =
        favoriteItems.map { savedProducts ->
            savedProducts?.map { it.eCode }.orEmpty()
        }

    private fun processGuestFavorites(guestFavorites: Flow<List<GuestFavoriteEntity>?>): Flow<List<String>> =
        guestFavorites.map { guestProducts ->
            guestProducts?.map { it.partNumber }.orEmpty()
        }

    override suspend fun isFavoriteProduct(partNumber: String): Boolean {
        val savedProductDeletedCount = appDatabase.favoriteProductsDao.deleteProduct(partNumber)
        if (savedProductDeletedCount == 1) {
            return true
        }

        val guestProductDeletedCount = appDatabase.guestFavoriteProductDao.deleteProduct(partNumber)
        return guestProductDeletedCount == 1
    }

    /**
     * Saved favorites are removed on the server by their id. A code not among saved items is then
     * looked for among guest favorites and removed locally only.
     */
    override suspend fun removeFromFavorites(productCode: String): RemoveFavoritesActionResult {
        if (!authenticationRepository.isUserSignedIn()) {
            return RemoveFavoritesActionResult.UserNotSignedIn
        }

        // The server call needs the saved item's id, not the product code, so the first item with
        // a matching eCode supplies it.
        val id = favoritesLocalDataSource.favoriteItems.firstOrNull()?.firstOrNull { savedProduct ->
            savedProduct.eCode == productCode
        }?.id

        if (id != null) {
            val removeFavoriteResponse = favoriteService.removeFromFavorites(id)

            return when (removeFavoriteResponse) {
                is APIResponse.Success -> {
                    updateAllFavoriteProducts() // Force fetch from server
                    RemoveFavoritesActionResult.RemoveFromFavoritesSuccess
                }
                else -> RemoveFavoritesActionResult.RemoveFromFavoritesFailure
            }
        } else {
            // If the product is a guest favorite, remove it from the local database
            val guestFavorites = favoritesLocalDataSource.guestFavoriteIds.firstOrNull()
            val guestFavorite = guestFavorites?.firstOrNull { it.partNumber == productCode }
            if (guestFavorite != null) {
                favoritesLocalDataSource.removeFavorite(productCode)
                return RemoveFavoritesActionResult.RemoveFromFavoritesSuccess
            }
            return RemoveFavoritesActionResult.RemoveFromFavoritesFailure
        }
    }

    override suspend fun addToFavorites(productCode: String): AddToFavoritesActionResult {
        if (!authenticationRepository.isUserSignedIn()) {
            return AddToFavoritesActionResult.UserNotSignedIn
        }

        val addToFavoriteProduct = AddToFavoriteProduct(productCode)
        val addToFavoritesRequest = AddToFavoritesRequest(productsList = listOf(addToFavoriteProduct))
        val addToFavoritesResponse = favoriteService.addToFavoritesList(addToFavoritesRequest)

        return when (addToFavoritesResponse) {
            is APIResponse.Success -> {
                updateAllFavoriteProducts() // Refresh the list of favorites from the server after adding
                AddToFavoritesActionResult.AddToFavoritesSuccess
            }

            is APIResponse.Failure -> {
                val data = addToFavoritesResponse.error.body
                // A null or malformed error body becomes null here, so the result falls back to
                // AddToFavoritesFailure.
                val favoriteFailure = runCatching {
                    val listOfValues = listOf("java.util.List", "java.lang.String[]", "java.util.ArrayList", "java.util.Arrays", "java.util.Map")
                    var type: java.lang.reflect.Type = FavoriteFailureModel::class.java

                    // Collection-like model types need a TypeToken to keep their generic information
                    if (listOfValues.any { str -> str.containsIgnoreCase(FavoriteFailureModel::class.java.typeName) }) {
                        type = object : TypeToken<FavoriteFailureModel>() {}.type
                    }

                    val gson = Gson()
                    gson.fromJson<FavoriteFailureModel>(data, type)
                }.getOrNull()

                // Only OVER_CAPACITY_EXCEPTION maps to MaxSizeReached. The size passed is null, so
                // the guest count in the log message reads "null".
                when (favoriteFailure?.errorIdentifier) {
                    "OVER_CAPACITY_EXCEPTION" -> {
                        sendMaxFavoritesLog("Favorites Max Limit Reached", null)
                        AddToFavoritesActionResult.MaxSizeReached
                    }

                    else -> AddToFavoritesActionResult.AddToFavoritesFailure
                }
            }

            else -> AddToFavoritesActionResult.AddToFavoritesFailure
        }
    }

    /**
     * Local favorites are replaced only on success; any failure leaves them as they were. Entries
     * missing eCode or id are dropped, and duplicates keep the first item per eCode. Each row is
     * stamped with the current time, which isCacheExpired compares against.
     */
    override suspend fun updateAllFavoriteProducts() {
        val response = favoriteService.getFavoritesList()
        if (response is APIResponse.Success) {
            val products = (response.data as FavoriteProductsResponse?)?.list?.products.orEmpty()
            val savedFavoriteProducts = products.mapNotNull { product ->
                val eCode = product?.eCode
                val id = product?.id

                if (eCode != null && id != null)
                    FavoriteProductsEntity(
                        eCode = eCode,
                        id = id,
                        recordModifiedTime = LocalDateTime.now(ZoneId.systemDefault())
                    )
                else null
            }.distinctBy { it.eCode }

            favoritesLocalDataSource.saveFavorites(savedFavoriteProducts)
        }
    }

    /**
     * Migrates the guest favorites stored locally to the signed-in user's server-side favorites.
     *
     * - Sends at most the first 200 guest favorites in a single batch API call.
     * - On success, or when the server reports it is over capacity, the local guest favorites
     *   are cleared and the saved favorites are refreshed from the server.
     * - On any other failure or exception the failure is logged and the local guest favorites
     *   are kept.
     */
    override suspend fun migrateFavorites() {
        if (!authenticationRepository.isUserSignedIn()) {
            return // User is not logged in, no migration possible.
        }

        val guestFavorites = favoritesLocalDataSource.guestFavoriteIds.firstOrNull() ?: return
        // Only the first 200 guest favorites are sent, all in one request.
        val favoritesToMigrate = guestFavorites.take(200)

        if (favoritesToMigrate.isEmpty()) {
            return // Nothing to migrate.
        }

        val productsList = favoritesToMigrate.map { AddToFavoriteProduct(it.partNumber) }
        val request = AddToFavoritesRequest(productsList = productsList)

        val response = favoriteService.addToFavoritesList(request)

        when (response) {
            is APIResponse.Success -> {
                // Local guest items are cleared before refreshing, so they are not offered for
                // migration again.
                favoritesLocalDataSource.clearFavorites()
                updateAllFavoriteProducts()
            }
            is APIResponse.Failure -> {
                // Over capacity is detected by a substring match on the raw body here, while
                // addToFavorites parses errorIdentifier. A null body counts as an ordinary
                // failure.
                if (response.error.body?.contains("OVER_CAPACITY_EXCEPTION") == true) {
                    // Server is over capacity, treat as a soft failure. Clear local items.
                    sendMaxFavoritesLog("Favorites Max Limit Reached - Migration", favoritesToMigrate.size)
                    favoritesLocalDataSource.clearFavorites()
                    updateAllFavoriteProducts()
                } else {
                    // For other API failures, log it but do not clear the local guest items.
                    sendMigrationFailureLog(favoritesToMigrate.size, response.error.body)
                }
            }
            is APIResponse.Exception -> {
                // For network or other exceptions, log the error but do not clear the local items.
                sendMigrationFailureLog(favoritesToMigrate.size, response.throwable.message)
            }
            else -> Unit // We don't handle other APIResponse types.
        }
    }

    /**
     * combine emits only after both sources have emitted once. Any change to either list triggers
     * the lookups and promotion calls again.
     */
    override fun observeFavorites(): Flow<List<FavoritesByEcodeResponse>> = combine(
        processFavorites(favoritesLocalDataSource.favoriteItems),
        processGuestFavorites(appDatabase.guestFavoriteProductDao.observeGuestFavorites())
    ) { savedFavoriteProducts, guestFavoriteProducts ->
        getFavoriteProductList(arrayListOf(savedFavoriteProducts, guestFavoriteProducts))
    }

    companion object {
        /**
         * Colors are read only when the first attribute is named Color, in any case. Its value is
         * split on "|", so "Red|Blue" gives ["Red", "Blue"]. Attributes in other positions are
         * never read.
         */
        fun parseColorValues(defAttributes: ArrayList<DefAttributesModel>?): Array<String> {
            return if (!defAttributes.isNullOrEmpty() &&
                defAttributes.firstOrNull()?.name.equals("Color", ignoreCase = true)
            ) {
                defAttributes[0].value?.split("|")?.toTypedArray() ?: emptyArray()
            } else {
                emptyArray()
            }
        }
    }

    /**
     * Determines if the current user is eligible for favorites migration.
     * This is true if the user is signed in and the guest favorites list is either unavailable
     * or not empty.
     *
     * @return `true` if the user is eligible, `false` otherwise.
     */
    override suspend fun canMigrate(): Boolean {
        if (!authenticationRepository.isUserSignedIn()) {
            return false
        }

        // A null guest list counts as eligible, so the result is false only when the list is known
        // to be empty.
        return favoritesLocalDataSource.guestFavoriteIds.firstOrNull()?.isNotEmpty() ?: true
    }

    private suspend fun sendMaxFavoritesLog(key: String, size: Int?) {
        // With no saved list available the count reads "null".
        val ecodeCount = favoritesLocalDataSource.favoriteItems.firstOrNull()?.size.toString()
        val message = "Guest Favorites Count: $size ; Saved Favorites Count: $ecodeCount"
        val event = CustomPerformanceMonitorEvent.InfoEvent(info = message)
        performanceMonitor.reportCustomEvent(eventKey = key, event = event)
    }

    private fun sendMigrationFailureLog(size: Int, message: String?) {
        val info = "Guest Favorites Count: $size"
        val event = CustomPerformanceMonitorEvent.InfoEvent(message = message, info = info)
        performanceMonitor.reportCustomEvent(eventKey = "Favorites Migration Failure", event = event)
    }
}
