package com.landelin.core.preference

import com.landelin.core.models.AthleteId
import com.landelin.core.models.DeviceRegistrationInfo
import com.landelin.core.models.LoyaltyAndPointInfo
import kotlinx.coroutines.flow.Flow

/**
 * Defines the contract for reading and writing app preferences.
 */
interface DatastoreManager {
    /**
     * Saves the promo schedules map as JSON.
     */
    suspend fun saveHashMap(promoSchedules: HashMap<String, String>)

    /**
     * Saves the checkout key (the same entry as saveStringValue).
     */
    suspend fun saveHashMap(checkoutKey: String)

    fun getDeliveryZipcode(): Flow<String?>

    /**
     * The delivery zip code, "" until one is saved.
     */
    fun observeSettingsB(): Flow<String>

    /**
     * Saves how many onboarding pages were shown.
     */
    suspend fun saveIntValue(value: Int)

    /**
     * Saves the checkout key.
     */
    suspend fun saveStringValue(value: String)

    /**
     * The checkout key, null until one is saved.
     */
    fun observeStringValues(): Flow<String?>

    fun getLocaleFlow(): Flow<String?>

    suspend fun clearAll()

    suspend fun loadState()

    suspend fun saveList(list: ArrayList<String>)

    /**
     * Saves the score card number.
     */
    suspend fun loadString(value: String)

    /**
     * Removes the score card number.
     */
    suspend fun resetState()

    /**
     * The saved cookie values joined with "; ".
     */
    suspend fun fetchState(): String

    suspend fun getCookies(): String

    fun observeCookies(): Flow<HashMap<String, String>?>

    /**
     * The value of the saved cookie named [name] (without "name="), or null when none is saved.
     */
    suspend fun readString(name: String): String?

    suspend fun getHeaderPair(): Pair<String, String>

    fun getRequireBrandTokenRefresh(): Flow<Boolean?>

    /**
     * Asks for a brand token refresh (clearAll drops the request).
     */
    suspend fun setRequireBrandTokenRefresh()

    /**
     * Saves the cart item count.
     */
    suspend fun loadInt(value: Int)

    suspend fun setCartItemCount(count: Int)

    suspend fun resetBadgeCount()

    suspend fun setCartLaunchedFirstTime()

    suspend fun setCartLaunched()

    suspend fun loadInitialData()

    /**
     * Flow emitting the flag that tells whether the location permission rationale was already handled.
     */
    fun observeLocationRationaleFlag(): Flow<Boolean?>

    /**
     * Builds the user agent from [value] and saves it.
     */
    suspend fun awaitString(value: String)

    suspend fun saveUserAgent(value: String)

    /**
     * Saves the click-through promo id.
     */
    suspend fun removeString(value: String)

    suspend fun saveInStorePromoSchedules(inStorePromoSchedules: HashMap<String, String>)

    suspend fun saveInStoreMap(inStorePromoSchedules: HashMap<String, String>)

    fun isCartLaunchedFirstTime(): Flow<Boolean?>

    fun observeMapS(): Flow<Boolean?>

    fun isAutoSwipeShown(): Flow<Boolean?>

    suspend fun setHasSeenNewFavoritesScreen()

    suspend fun setViewedNewFavoritesScreen(viewed: Boolean = true)

    suspend fun setNewFavoritesScreenViewed()

    suspend fun markNewFavoritesScreenViewed()

    fun isFavoriteIntroShownFlow(): Flow<Boolean?>

    /**
     * Removes the athlete id.
     */
    suspend fun clearCache()

    suspend fun removeCookies()

    fun getExperienceCloudId(): Flow<String?>

    fun isReturnUser(): Flow<Boolean>

    /**
     * Saves whether the user is logged in.
     */
    suspend fun saveBoolean(value: Boolean)

    suspend fun setExperienceCloudId(value: String)

    fun getUserAgent(): Flow<String?>

    /**
     * PermissionUtility calls this only when the system offers no rationale and the flag is not
     * true.
     */
    suspend fun clearLocationRationaleFlag()

    /**
     * Removes the saved offers.
     */
    suspend fun getLastSyncTime()

    suspend fun saveLoyaltyInfo(info: LoyaltyAndPointInfo)

    fun getCartItemCount(): Flow<Int>

    suspend fun clearSessionData()

    fun isUserLoggedIn(): Flow<Boolean?>

    fun observeSignedIn(): Flow<Boolean?>

    fun observeUserLoggedIn(): Flow<Boolean?>

    fun getMoveConnectedStatus(): Flow<Boolean?>

    fun isMoveConnectedFlow(): Flow<Boolean?>

    fun storeModeEnabled(): Flow<Boolean?>

    /**
     * Whether the new favorites screen was seen.
     */
    fun observeEntries(): Flow<Boolean?>

    fun getAthleteId(): Flow<AthleteId?>

    fun observeAthleteId(): Flow<AthleteId?>

    suspend fun saveDeviceRegistration(info: DeviceRegistrationInfo)

    /**
     * Saves the delivery zip code.
     */
    suspend fun loadGroup(value: String)

    fun getCookiesMap(): Flow<HashMap<String, String>?>

    fun getScoreCardNumber(): Flow<String?>

    fun observeLoyaltyId(): Flow<String?>

    fun getLoyaltyId(): Flow<String?>

    fun getShopperId(): Flow<String?>

    fun observeScorecardToken(): Flow<String?>

    fun observeIdentityId(): Flow<String?>

    suspend fun saveIdentityId(value: String)

    fun observeHandle(): Flow<DeviceRegistrationInfo?>

    suspend fun setStoreModeValuePromptPageDisplayed()

    suspend fun setStoreModeEnabled(value: Boolean)

    suspend fun clearStoreModeData()

    suspend fun saveAthleteId(id: AthleteId)

    /**
     * Saves whether a Move tracker is connected.
     */
    suspend fun setTrackersFlag(value: Boolean)

    /**
     * Saves the device id.
     */
    suspend fun saveKeyValue(value: String)

    /**
     * Marks the get-started intro as visited.
     */
    suspend fun clearKeys()

    suspend fun removePromoSchedules()

    suspend fun clearHashMap()

    fun isGetStartedVisited(): Flow<Boolean?>

    fun observeOnboardingShown(): Flow<Boolean?>

    fun observeIntroCompleted(): Flow<Boolean?>

    /**
     * Saves the favorites migration retry count.
     */
    suspend fun saveMarker(value: Int)

    fun getFavoriteMigrationRetryCount(): Flow<Int?>

    fun observeFavoritesMigrationRetryCount(): Flow<Int?>

    suspend fun clearGuestFavorites()

    fun getPagesShown(): Flow<Int?>

    fun observeOnboardingPageIndex(): Flow<Int?>

    fun getOffers(): Flow<ArrayList<String>?>

    fun getDeviceId(): Flow<String?>

    fun observeDeviceId(): Flow<String?>

    suspend fun getCookiesWithPromoSchedules(): String

    fun isOnBoardingCompleted(): Flow<Boolean?>

    fun observeOnboardingCompleted(): Flow<Boolean?>

    suspend fun setReturnUser()

    suspend fun setOnBoardingCompleted()

    suspend fun setOnboardingFinished()

    suspend fun removeInStorePromoSchedules()

    suspend fun clearInStoreMap()

    suspend fun setCookies(map: HashMap<String, String>)

    fun hasStoreModeValuePromptBeenDisplayed(): Flow<Boolean?>

    suspend fun removeClickThroughPromo()

    suspend fun clearClickThroughPromos()

    fun getLoyaltyAndPointSummary(): Flow<LoyaltyAndPointInfo?>

    fun observeLoyaltyAndPointInfo(): Flow<LoyaltyAndPointInfo?>

    fun getLoyaltyAndPointInfo(): Flow<LoyaltyAndPointInfo?>

    fun getLoyaltyAndPointInfoFlow(): Flow<LoyaltyAndPointInfo?>

    fun loyaltyAndPointInfoFlow(): Flow<LoyaltyAndPointInfo?>

    fun observeLoyaltyInfo(): Flow<LoyaltyAndPointInfo?>

    fun isGoldFlow(): Flow<Boolean?>

    fun getIsInCartDataScienceExperiment(): Flow<Boolean?>

    fun dsRecommendFlow(): Flow<Boolean>

    suspend fun saveOrderId(value: String)

    fun getOrderId(): Flow<String?>

    fun guestGuidFlow(): Flow<String?>

    suspend fun saveCartId(value: String)

    fun getCartId(): Flow<String?>

    /**
     * Adds one SKU to eCode pair to the map read back by observeReviewAndOrderCache.
     */
    suspend fun saveStringToCode(sku: String, eCode: String)

    fun observeReviewAndOrderCache(): Flow<HashMap<String, String>?>

    fun aemPreviewDateFlow(): Flow<String?>

    suspend fun setAemPreviewDate(value: String)
}
