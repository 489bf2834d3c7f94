/*
 * Keeps a shopper's favorite products in step between the server, reached through FavoriteService,
 * and a local store reached through FavoritesLocalDataSource and AppDatabase. Signed-in favorites
 * are fetched by updateAllFavoriteProducts, which fills both the in-memory savedItems flow (with
 * skus and list ids) and the stored FavoriteProductsEntity rows, each stamped with the fetch time.
 * Guest favorites live only locally and are moved to the server by migrateFavorites. Add and
 * remove calls go to the server and then refetch; the sku-level ones also reload the favorite
 * lists once those have been loaded. Read flows combine stored ids with server product and
 * promotion lookups, and refreshMutex stops refreshFavorites from running twice at once.
 */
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
import com.landelin.repositories.product.favoritesmodel.FavoriteList
import com.landelin.repositories.product.favoritesmodel.FavoriteProductItem
import com.landelin.repositories.product.favoritesmodel.UpsertFavoritesListRequest
import com.landelin.repositories.product.model.CardModel
import com.landelin.repositories.product.model.FavoriteListModel
import com.landelin.repositories.product.model.FavoriteProductIdentifierModel
import com.landelin.repositories.product.model.ListVisibilitySettings
import com.landelin.repositories.product.productmodel.ProductCardModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

/**
 * Server results arrive as untyped APIResponse data and are cast to concrete response types, so
 * unchecked casts are suppressed for the whole class. savedItems, favoriteLists and listCapacity
 * live only in this instance, so callers see the same favorites only when they share one instance.
 */
@Suppress("UNCHECKED_CAST")
class FavoritesRepositoryImpl(
    private val appDatabase: AppDatabase,
    private val favoriteService: FavoriteService,
    private val authenticationRepository: AuthenticationRepository,
    private val favoritesLocalDataSource: FavoritesLocalDataSource,
    private val performanceMonitor: ApplicationPerformanceMonitor,
) : FavoritesRepository {

    internal val cache = HashMap<String, CardModel>()

    /**
     * Each inner list is looked up and then given promotions, and the results are appended in the
     * order of the inner lists. With [saved, guest], the saved products come first. The map result
     * is discarded and serves only as a loop. Each coroutineScope finishes before the next list
     * starts, so the lookups run one after another. An inner list whose lookup fails adds nothing.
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
     * Any non-success response, and a success with null data, yields an empty array, so callers
     * cannot tell a failed lookup from no matches.
     */
    private suspend fun getFavoritesByEcode(productList: List<String>): Array<FavoritesByEcodeResponse> {
        val promotionResponse = favoriteService.lookupFavoritesByIds(productList)
        return when (promotionResponse) {
            is APIResponse.Success -> promotionResponse.data?.let { it as Array<FavoritesByEcodeResponse> } ?: arrayOf()
            else -> arrayOf()
        }
    }

    /**
     * Promotion messages are written into the given products in place, and the same list is
     * returned. Each product's catEntryId is the key into promoDetailsMap. A product with no match
     * gets its promotionMessage set to null, replacing any earlier value. After a failed lookup or
     * an empty map, the list comes back unchanged.
     */
    private suspend fun applyPromotions(productList: ArrayList<FavoritesByEcodeResponse>): ArrayList<FavoritesByEcodeResponse> {
        val promotionResponse = favoriteService.lookupPromotions(productList)
        if (promotionResponse is APIResponse.Success) {
            val response = promotionResponse.data as PromotionsResponse?
            response?.let {
                val promoMap = it.data?.promoDetailsMap
                if (!promoMap.isNullOrEmpty()) {
                    productList.forEach { it.favoriteProduct?.promotionMessage = promoMap[it.favoriteProduct?.catEntryId]?.promoDesc }
                }
            }
        }
        return productList
    }

    /**
     * The stored favorites count as stale when the store gives no value or any row was created
     * more than one hour ago; an empty list is not stale. Example: a row stamped 10:00 and checked
     * at 11:30 lies before 10:30, so the cache is expired; checked at 10:45, it is not.
     */
    private suspend fun isCacheExpired(): Boolean {
        val keys = favoritesLocalDataSource.favoriteItems.firstOrNull()?.map { product ->
            product.createdTime
        } ?: return true
        val lastModifiedTime = keys.find { key ->
            key.isBefore(LocalDateTime.now().minus(Duration.ofHours(1)))
        }
        return (lastModifiedTime != null)
    }

    /**
     * Reduces each emission of stored rows to their eCodes. A null emission becomes an empty list,
     * so combine in observeFavorites still receives a value.
     */
    private fun processFavorites(favoriteItems: Flow<List<FavoriteProductsEntity>?>): Flow<List<String>> =
        favoriteItems.map { savedProducts ->
            savedProducts?.map { it.eCode }.orEmpty()
        }

    /**
     * Same as processFavorites but for guest rows, keyed by part number.
     */
    private fun processGuestFavorites(guestFavorites: Flow<List<GuestFavoriteEntity>?>): Flow<List<String>> =
        guestFavorites.map { guestProducts ->
            guestProducts?.map { it.partNumber }.orEmpty()
        }

    override suspend fun isFavoriteProduct(partNumber: String): Boolean {
        val savedProductDeletedCount = appDatabase.favoriteProductsDao.deleteProduct(partNumber)
        if (savedProductDeletedCount == 1) {
            return true
        }

        // When no saved row was matched, the guest favorites decide, comparing part numbers
        // without regard to case.
        val guestProducts = favoritesLocalDataSource.guestFavoriteIds.firstOrNull().orEmpty()
        return guestProducts.any { it.partNumber.equals(partNumber, ignoreCase = true) }
    }

    /**
     * Finds the server id of the stored row whose eCode equals productCode exactly; case matters
     * here, unlike in isFavorite. A found row is removed on the server and the favorites are
     * refetched. With no such row, the code falls back to guest favorites, even for a signed-in
     * user.
     */
    override suspend fun removeFromFavorites(productCode: String): RemoveFavoritesActionResult {
        if (!authenticationRepository.isUserSignedIn()) {
            return RemoveFavoritesActionResult.UserNotSignedIn
        }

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
            // Part numbers are compared exactly here, so a code in a different letter case gives
            // RemoveFromFavoritesFailure.
            val guestFavorite = guestFavorites?.firstOrNull { it.partNumber == productCode }
            if (guestFavorite != null) {
                favoritesLocalDataSource.removeFavorite(productCode)
                return RemoveFavoritesActionResult.RemoveFromFavoritesSuccess
            }
            return RemoveFavoritesActionResult.RemoveFromFavoritesFailure
        }
    }

    /**
     * Product-level add: sends a one-item request that carries only the code. On success, the
     * favorites are refetched before the result is returned, so the stored rows reflect the server
     * after the add.
     */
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
                // The error body is parsed as a FavoriteFailureModel. A parse error turns into
                // null through runCatching and getOrNull, and so does a null body, since Gson
                // returns null for null input. Either case ends in AddToFavoritesFailure.
                val data = addToFavoritesResponse.error.body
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

                // Only the OVER_CAPACITY_EXCEPTION identifier is told apart. Any other identifier,
                // or no parsed model, is a plain failure.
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
     * Fetches the full favorites list and writes it two ways, only on success. savedItems gets
     * every non-null product with its sku and list ids. The local store gets one row per eCode
     * that has a server id, all with the same timestamp. Example: products A/sku1 with id 1,
     * A/sku2 with id 2, and B with no id leave three items in savedItems but only row A with id 1
     * in the store. On failure, both stay as they were.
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
                        createdTime = LocalDateTime.now(ZoneId.systemDefault())
                    )
                else null
            }.distinctBy { it.eCode }

            // savedItems keeps the duplicates and the id-less items that the store drops, which
            // findSavedItem needs in order to match a sku.
            savedItems.value = products.filterNotNull()
            favoritesLocalDataSource.saveFavorites(ArrayList(savedFavoriteProducts))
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
        // Example: 250 guest favorites produce a request of 200 products, and any log reports 200.
        val favoritesToMigrate = guestFavorites.take(200)

        if (favoritesToMigrate.isEmpty()) {
            return // Nothing to migrate.
        }

        val productsList = favoritesToMigrate.map { AddToFavoriteProduct(it.partNumber) }
        val request = AddToFavoritesRequest(productsList = productsList)

        val response = favoriteService.addToFavoritesList(request)

        when (response) {
            is APIResponse.Success -> {
                favoritesLocalDataSource.clearFavorites()
                updateAllFavoriteProducts()
            }
            is APIResponse.Failure -> {
                // The raw error body is searched for the identifier text here, unlike the parsed
                // model used in the product-level addToFavorites.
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
     * Re-runs the lookups whenever either the stored saved favorites or the guest favorites emit,
     * and emits nothing until both have emitted once. Guest ids come straight from the guest DAO
     * rather than from the local data source.
     */
    override fun observeFavorites(): Flow<List<FavoritesByEcodeResponse>> = combine(
        processFavorites(favoritesLocalDataSource.favoriteItems),
        processGuestFavorites(appDatabase.guestFavoriteProductDao.observeGuestFavorites())
    ) { savedFavoriteProducts, guestFavoriteProducts ->
        getFavoriteProductList(arrayListOf(savedFavoriteProducts, guestFavoriteProducts))
    }

    companion object {
        /**
         * Splits the pipe-separated value of the first attribute, but only when that attribute is
         * named Color in any case. Example: [Color = "Red|Blue"] gives ["Red", "Blue"]. A first
         * attribute named Size, a null value, or no attributes give an empty array, even if a
         * Color attribute comes later.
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

        // firstOrNull waits for the first emission; a flow that completes without emitting, or
        // emits null, yields true.
        return favoritesLocalDataSource.guestFavoriteIds.firstOrNull()?.isNotEmpty() ?: true
    }

    /**
     * The saved count is the number of stored rows when the log is sent. size is null for a direct
     * add, so that part of the message reads "null".
     */
    private suspend fun sendMaxFavoritesLog(key: String, size: Int?) {
        // A store with no emission also gives the text "null", since toString is called on a
        // nullable Int.
        val ecodeCount = favoritesLocalDataSource.favoriteItems.firstOrNull()?.size.toString()
        val message = "Guest Favorites Count: $size ; Saved Favorites Count: $ecodeCount"
        val event = CustomPerformanceMonitorEvent.InfoEvent(customInfo = message)
        performanceMonitor.reportCustomEvent(eventName = key, event = event)
    }

    /**
     * The server's error body or the exception message goes into value, and the number of guests
     * attempted goes into customInfo.
     */
    private fun sendMigrationFailureLog(size: Int, message: String?) {
        val info = "Guest Favorites Count: $size"
        val event = CustomPerformanceMonitorEvent.InfoEvent(value = message, customInfo = info)
        performanceMonitor.reportCustomEvent(eventName = "Favorites Migration Failure", event = event)
    }

    // The part below serves the product cards, the favorite lists and the sku-level favorites.

    internal val database: AppDatabase get() = appDatabase

    /** The saved favorites as the server last sent them, with their skus and list ids. */
    private val savedItems = MutableStateFlow<List<FavoriteProductItem>>(emptyList())

    /** The favorite lists as the server last sent them; null until first fetched. */
    private val favoriteLists = MutableStateFlow<List<FavoriteListModel>?>(null)

    /** How many lists the user may have, as the server last sent it. */
    private var listCapacity: Int? = null

    /**
     * Guards refreshFavorites only; other writers to savedItems and favoriteLists do not take it.
     */
    private val refreshMutex = Mutex()

    /**
     * A single lookup without promotions; a failed lookup returns an empty list.
     */
    internal suspend fun checkFavoriteLists(ids: List<String>): List<FavoritesByEcodeResponse> =
        getFavoritesByEcode(ids).asList()

    /**
     * Delegates to the companion, so instance callers get the same parsing.
     */
    internal fun parseColorValues(defAttributes: ArrayList<DefAttributesModel>?): Array<String> =
        Companion.parseColorValues(defAttributes)

    /**
     * Looks up the promotions of the cards by their catalog entry ids and sets each card's
     * promotion message in place.
     */
    @JvmName("applyCardPromotions")
    internal suspend fun applyPromotions(productList: ArrayList<CardModel>): ArrayList<CardModel> {
        // The cards are matched with promotions by ProductUtil; on any non-success, they come back
        // untouched. The JvmName keeps this overload apart from the FavoritesByEcodeResponse one,
        // since both take an ArrayList and would otherwise share one JVM signature.
        val promotionResponse = favoriteService.lookupFavoritesByCatEntryIds(productList)
        if (promotionResponse is APIResponse.Success) {
            ProductUtil.applyPromotions(promotionResponse.data, productList)
        }
        return productList
    }

    /**
     * Matches case-insensitively against stored saved rows first, then against guest ids. No
     * server call is made, so the answer is only as fresh as the store.
     */
    override suspend fun isFavorite(eCode: String): Boolean {
        val saved = favoritesLocalDataSource.favoriteItems.firstOrNull().orEmpty()
        if (saved.any { it.eCode.equals(eCode, ignoreCase = true) }) return true
        val guest = favoritesLocalDataSource.guestFavoriteIds.firstOrNull().orEmpty()
        return guest.any { it.partNumber.equals(eCode, ignoreCase = true) }
    }

    /**
     * An empty sku becomes null, so the request carries a product-level favorite.
     */
    override suspend fun addToFavorites(productId: String, sku: String): AddToFavoritesActionResult =
        addProducts(listOf(AddToFavoriteProduct(productId, sku.ifEmpty { null })), null)

    override suspend fun addToFavorites(
        eCode: String,
        sku: String,
        listsIdsSelected: List<String>,
    ): AddToFavoritesActionResult =
        addProducts(listOf(AddToFavoriteProduct(eCode, sku.ifEmpty { null })), listsIdsSelected)

    /**
     * Shared by both sku-level adds; a null or empty listIds sends no list ids. After success, the
     * favorites are refetched, and the lists are reloaded only if they were loaded before, so list
     * counts stay current without a first list load.
     */
    private suspend fun addProducts(products: List<AddToFavoriteProduct>, listIds: List<String>?): AddToFavoritesActionResult {
        if (!authenticationRepository.isUserSignedIn()) {
            return AddToFavoritesActionResult.UserNotSignedIn
        }
        val request = AddToFavoritesRequest(productsList = products, listIds = listIds?.takeIf { it.isNotEmpty() })
        return when (val response = favoriteService.addToFavoritesList(request)) {
            is APIResponse.Success -> {
                updateAllFavoriteProducts()
                if (favoriteLists.value != null) loadFavoriteLists()
                AddToFavoritesActionResult.AddToFavoritesSuccess
            }
            is APIResponse.Failure -> if (response.error.body?.contains("OVER_CAPACITY_EXCEPTION") == true) {
                sendMaxFavoritesLog("Favorites Max Limit Reached", null)
                AddToFavoritesActionResult.MaxSizeReached
            } else {
                AddToFavoritesActionResult.AddToFavoritesFailure
            }
            else -> AddToFavoritesActionResult.AddToFavoritesFailure
        }
    }

    override suspend fun removeFromFavorites(productId: String, sku: String): RemoveFavoritesActionResult =
        removeSavedItem(productId, sku, null)

    override suspend fun removeFromFavorites(
        eCode: String,
        sku: String,
        listsIdsSelected: List<String>,
    ): RemoveFavoritesActionResult = removeSavedItem(eCode, sku, listsIdsSelected)

    /**
     * A sku-level favorite is found by eCode and sku; an empty sku finds the product-level one.
     * Guest favorites have no sku and no list, so they are removed by eCode.
     */
    private suspend fun removeSavedItem(eCode: String, sku: String, listIds: List<String>?): RemoveFavoritesActionResult {
        if (!authenticationRepository.isUserSignedIn()) {
            return RemoveFavoritesActionResult.UserNotSignedIn
        }
        // An empty savedItems, for example right after start, is filled first so findSavedItem has
        // something to match. A user with no favorites causes a fetch on every call.
        if (savedItems.value.isEmpty()) updateAllFavoriteProducts()
        // With no match for this eCode and sku, the call falls back to the product-level
        // removeFromFavorites, which also handles guest favorites. That path does not reload the
        // lists.
        val item = findSavedItem(eCode, sku)
            ?: return removeFromFavorites(eCode)
        // A matched item without a server id cannot be removed.
        val id = item.id ?: return RemoveFavoritesActionResult.RemoveFromFavoritesFailure
        return when (favoriteService.removeFromFavorites(id, listIds?.takeIf { it.isNotEmpty() })) {
            is APIResponse.Success -> {
                updateAllFavoriteProducts()
                if (favoriteLists.value != null) loadFavoriteLists()
                RemoveFavoritesActionResult.RemoveFromFavoritesSuccess
            }
            else -> RemoveFavoritesActionResult.RemoveFromFavoritesFailure
        }
    }

    /**
     * eCode ignores case, but sku must match exactly, with a null sku equal to the empty string.
     * Example: ("ab1", "") matches an item with eCode "AB1" and sku null, but not one with sku
     * "S1".
     */
    private fun findSavedItem(eCode: String, sku: String): FavoriteProductItem? =
        savedItems.value.firstOrNull { it.eCode.equals(eCode, ignoreCase = true) && it.sku.orEmpty() == sku }

    override suspend fun addFavorite(productId: String): AddToFavoritesActionResult = addToFavorites(productId)

    override suspend fun removeFavorite(productId: String): RemoveFavoritesActionResult = removeFromFavorites(productId)

    /**
     * Always refetches first. An empty sku asks the stored rows and guest ids through isFavorite;
     * a non-empty sku asks savedItems for that exact sku.
     */
    override suspend fun updateFavorite(productId: String, sku: String): Boolean {
        updateAllFavoriteProducts()
        return if (sku.isEmpty()) isFavorite(productId) else findSavedItem(productId, sku) != null
    }

    /**
     * A signed-in user's favorites and lists are fetched again; a guest has no lists.
     */
    override suspend fun syncFavorites() {
        if (authenticationRepository.isUserSignedIn()) {
            updateAllFavoriteProducts()
            loadFavoriteLists()
        } else {
            // An empty list rather than null marks the lists as loaded, so getFavoriteLists emits
            // it without calling the server.
            favoriteLists.value = emptyList()
        }
    }

    override suspend fun refreshFavorites(): RefreshFavoritesResult {
        // tryLock returns at once instead of waiting, so a second refresh started during one in
        // progress gets RefreshInProgress. The finally block releases the lock even when
        // syncFavorites throws.
        if (!refreshMutex.tryLock()) return RefreshFavoritesResult.RefreshInProgress
        try {
            syncFavorites()
            val saved = favoritesLocalDataSource.favoriteItems.firstOrNull().orEmpty()
            val guest = favoritesLocalDataSource.guestFavoriteIds.firstOrNull().orEmpty()
            val lists = favoriteLists.value.orEmpty()
            // A list whose productCount text does not parse counts as zero. Example: no saved or
            // guest favorites and lists with counts "0" and "x" give NoFavorites; one list with
            // "2" gives HasFavorites.
            return if (saved.isEmpty() && guest.isEmpty() && lists.all { it.productCount.toIntOrNull() ?: 0 == 0 }) {
                RefreshFavoritesResult.NoFavorites
            } else {
                RefreshFavoritesResult.HasFavorites
            }
        } finally {
            refreshMutex.unlock()
        }
    }

    /**
     * Sign-in status is checked at the start of each collection, and a running collection does not
     * switch between saved and guest mode. The stored rows are refetched only when isCacheExpired
     * says so, and this repository is passed to the flow classes.
     */
    override fun getAllFavorites(): Flow<List<CardModel>> = flow {
        if (authenticationRepository.isUserSignedIn()) {
            if (isCacheExpired()) updateAllFavoriteProducts()
            emitAll(ProcessFavoritesFlow(favoritesLocalDataSource.favoriteItems.map { it.orEmpty() }, this@FavoritesRepositoryImpl))
        } else {
            emitAll(GuestFavoritesFlow(favoritesLocalDataSource.guestFavoriteIds.map { it.orEmpty() }, this@FavoritesRepositoryImpl))
        }
    }

    /**
     * Takes only the first emission and keeps just the ProductCardModel cards.
     */
    override suspend fun getFavorites(): List<ProductCardModel> =
        getAllFavorites().first().filterIsInstance<ProductCardModel>()

    /**
     * Guests get their part numbers with no id and an empty sku. Signed-in users get savedItems,
     * refetched when it is empty or the stored rows are over an hour old; items without an eCode
     * are skipped.
     */
    override suspend fun getFavoriteIdentifiers(): List<FavoriteProductIdentifierModel> {
        if (!authenticationRepository.isUserSignedIn()) {
            return favoritesLocalDataSource.guestFavoriteIds.firstOrNull().orEmpty().map {
                FavoriteProductIdentifierModel(eCode = it.partNumber, id = null, sku = "")
            }
        }
        if (savedItems.value.isEmpty() || isCacheExpired()) updateAllFavoriteProducts()
        return savedItems.value.mapNotNull { item ->
            item.eCode?.let { FavoriteProductIdentifierModel(eCode = it, id = item.id, sku = item.sku.orEmpty()) }
        }
    }

    /**
     * canMigrate treats a missing guest emission as eligible, and the second check turns that case
     * into false. The result is therefore true only for a signed-in user with at least one guest
     * favorite.
     */
    override suspend fun shouldMigrateFavorites(): Boolean =
        canMigrate() && favoritesLocalDataSource.guestFavoriteIds.firstOrNull().orEmpty().isNotEmpty()

    /**
     * Fetches the lists from the server and publishes them; a failed fetch keeps the last ones.
     */
    private suspend fun loadFavoriteLists(): List<FavoriteListModel> {
        val response = favoriteService.getFavoriteLists()
        if (response is APIResponse.Success) {
            val lists = response.data?.lists.orEmpty()
            // The capacity comes from the first list that reports one. With none reported, it
            // becomes null, which canCreateNewList reads as no limit.
            listCapacity = lists.firstNotNullOfOrNull { it.listCapacity }
            // Each list's position in the server response becomes its listDBId, so these ids
            // follow the server order.
            favoriteLists.value = lists.mapIndexed { index, list -> list.toModel(index) }
        }
        // Before the first success, this returns an empty list while favoriteLists stays null.
        return favoriteLists.value.orEmpty()
    }

    private fun FavoriteList.toModel(index: Int): FavoriteListModel {
        // A missing productCount counts as 0, and a list is full once the count reaches
        // productCapacity. Example: a count of 50 with a capacity of 50 is full and 49 is not; a
        // list with no capacity is never full.
        val count = productCount ?: 0
        return FavoriteListModel(
            name = displayName.orEmpty(),
            productCount = count.toString(),
            isDefault = isDefaultList == true,
            isFull = productCapacity != null && count >= productCapacity,
            listDBId = index,
            listServiceId = id.orEmpty(),
            listVisibilitySettings = when {
                // A visibility of null or false gives a private list. A visible list with a token
                // is shared; one without a token is public.
                listVisibility != true -> ListVisibilitySettings.PrivateList
                !accessToken.isNullOrEmpty() -> ListVisibilitySettings.SharedList(accessToken)
                else -> ListVisibilitySettings.PublicList
            },
        )
    }

    /**
     * Loads the lists on the first collection only. After that, it replays favoriteLists and
     * follows every later change, skipping the null start value. Being a StateFlow, it does not
     * emit equal consecutive lists twice.
     */
    override fun getFavoriteLists(): Flow<List<FavoriteListModel>> = flow {
        if (favoriteLists.value == null) loadFavoriteLists()
        emitAll(favoriteLists.filterNotNull())
    }

    override fun getFavoriteListsFlow(): Flow<List<FavoriteListModel>> = getFavoriteLists()

    /**
     * Refetches favorites when savedItems is empty, then recomputes on every change to the lists
     * or saved items. The list ids of every saved item with this eCode (any case) and this exact
     * sku are gathered, and the lists whose service id is among them are emitted.
     */
    override fun getFavoriteListsForProduct(eCode: String, sku: String): Flow<List<FavoriteListModel>> = flow {
        if (savedItems.value.isEmpty()) updateAllFavoriteProducts()
        emitAll(getFavoriteLists().combine(savedItems) { lists, items ->
            val listIds = items.filter { it.eCode.equals(eCode, ignoreCase = true) && it.sku.orEmpty() == sku }
                .flatMap { it.listIds.orEmpty() }
            lists.filter { it.listServiceId in listIds }
        })
    }

    /**
     * Uses the loaded lists and fetches only when none have been loaded yet.
     */
    override suspend fun getFavoriteList(listServiceId: String): FavoriteListModel? =
        (favoriteLists.value ?: loadFavoriteLists()).firstOrNull { it.listServiceId == listServiceId }

    /**
     * The checks run before any request: a blank name, then a case-insensitive duplicate among the
     * known lists, then the list limit. Example: with "Gifts" already present, " gifts " is
     * trimmed and rejected as a duplicate.
     */
    override suspend fun createFavoriteList(listName: String, isPublic: Boolean): CreateFavoriteListResult {
        val name = listName.trim()
        if (name.isEmpty()) return CreateFavoriteListResult.InvalidListName
        val lists = favoriteLists.value ?: loadFavoriteLists()
        if (lists.any { it.name.equals(name, ignoreCase = true) }) return CreateFavoriteListResult.DuplicateListName
        if (!canCreateNewList()) return CreateFavoriteListResult.MaxListCountReached
        return when (val response = favoriteService.createFavoriteList(UpsertFavoritesListRequest(name = name, listVisibility = isPublic))) {
            is APIResponse.Success -> {
                loadFavoriteLists()
                CreateFavoriteListResult.CreateListSuccess
            }
            is APIResponse.Failure -> when {
                // Server errors are classified by searching the body text in this order, so a body
                // containing both DUPLICATE and INVALID is reported as a duplicate.
                response.error.body?.contains("DUPLICATE", ignoreCase = true) == true -> CreateFavoriteListResult.DuplicateListName
                response.error.body?.contains("INVALID", ignoreCase = true) == true -> CreateFavoriteListResult.InvalidListName
                response.error.body?.contains("OVER_CAPACITY_EXCEPTION") == true -> CreateFavoriteListResult.MaxListCountReached
                else -> CreateFavoriteListResult.CreateListFailure
            }
            else -> CreateFavoriteListResult.CreateListFailure
        }
    }

    override suspend fun updateFavoriteList(listName: String, listServiceId: String, isPublic: Boolean): UpdateFavoriteListResult {
        val name = listName.trim()
        if (name.isEmpty()) return UpdateFavoriteListResult.InvalidListName
        val lists = favoriteLists.value ?: loadFavoriteLists()
        val current = lists.firstOrNull { it.listServiceId == listServiceId }
        // current is null when the id is unknown. In that case wasPublic is true, since null is
        // not a PrivateList, and the unchanged check below is skipped.
        val wasPublic = current?.listVisibilitySettings !is ListVisibilitySettings.PrivateList
        // The same exact name and visibility means nothing is sent. A name that changes only in
        // letter case counts as a change.
        if (current != null && current.name == name && wasPublic == isPublic) return UpdateFavoriteListResult.ListUnchanged
        // The list being renamed is excluded, so it may keep its own name in another case.
        if (lists.any { it.listServiceId != listServiceId && it.name.equals(name, ignoreCase = true) }) {
            return UpdateFavoriteListResult.DuplicateListName
        }
        val request = UpsertFavoritesListRequest(name = name, listVisibility = isPublic, id = listServiceId)
        return when (val response = favoriteService.updateFavoriteList(listServiceId, request)) {
            is APIResponse.Success -> {
                loadFavoriteLists()
                UpdateFavoriteListResult.UpdateListSuccess
            }
            is APIResponse.Failure -> when {
                response.error.body?.contains("DUPLICATE", ignoreCase = true) == true -> UpdateFavoriteListResult.DuplicateListName
                response.error.body?.contains("INVALID", ignoreCase = true) == true -> UpdateFavoriteListResult.InvalidListName
                else -> UpdateFavoriteListResult.UpdateListFailure
            }
            else -> UpdateFavoriteListResult.UpdateListFailure
        }
    }

    override suspend fun shareFavoriteList(listServiceId: String): ShareFavoriteListResult {
        val response = favoriteService.shareFavoriteList(listServiceId)
        // Success is judged only by a non-empty access token, so a success response without one
        // counts as failure. The lists are reloaded so the shared list shows its new visibility.
        val accessToken = (response as? APIResponse.Success)?.data?.accessToken
        return if (!accessToken.isNullOrEmpty()) {
            loadFavoriteLists()
            ShareFavoriteListResult.ShareFavoritesListSuccess(accessToken)
        } else {
            ShareFavoriteListResult.ShareFavoritesListFailure
        }
    }

    override suspend fun getPublicList(accessToken: String): PublicListResult =
        when (val response = favoriteService.getPublicList(accessToken)) {
            is APIResponse.Success -> {
                val list = response.data
                // A success with null data counts as missing, and one with listVisibility false
                // counts as private. A null visibility is treated as public.
                when {
                    list == null -> PublicListResult.PublicListDoesNotExist
                    list.listVisibility == false -> PublicListResult.PublicListNowPrivate
                    else -> PublicListResult.PublicListSuccess(products = list.products.orEmpty(), listName = list.displayName.orEmpty())
                }
            }
            is APIResponse.Failure -> when (response.code) {
                // Failures map 404 to missing and 403 to private; any other code is an error.
                404 -> PublicListResult.PublicListDoesNotExist
                403 -> PublicListResult.PublicListNowPrivate
                else -> PublicListResult.PublicListError
            }
            else -> PublicListResult.PublicListError
        }

    /**
     * Only a signed-in user has lists; with no known capacity a new list may always be created.
     */
    override suspend fun canCreateNewList(): Boolean {
        if (!authenticationRepository.isUserSignedIn()) return false
        val lists = favoriteLists.value ?: loadFavoriteLists()
        // Example: a capacity of 5 with 4 lists allows a new one; with 5 lists it does not.
        return listCapacity?.let { lists.size < it } ?: true
    }

    /**
     * Loads the lists when they have not been loaded yet; a failed first load gives false.
     */
    override suspend fun hasMultipleLists(): Boolean = (favoriteLists.value ?: loadFavoriteLists()).size > 1

    /**
     * True only when the item with this exact eCode and sku sits in two or more lists; no match
     * counts as zero lists.
     */
    override suspend fun isInMultipleLists(productId: String, sku: String): Boolean {
        if (savedItems.value.isEmpty()) updateAllFavoriteProducts()
        return (findSavedItem(productId, sku)?.listIds?.size ?: 0) > 1
    }

    /**
     * The optional row follows the same rule as creating a new list.
     */
    override suspend fun isOptionalRowEnabled(): Boolean = canCreateNewList()
}
