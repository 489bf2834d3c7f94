/*
 * Persists the app's settings, session identifiers, cookies and promo data in a Preferences
 * DataStore, and copies a listed set of keys from a legacy SharedPreferences file the first time
 * the store is used. Each setter runs one edit transaction on datastoreEncrypted. Each getter maps
 * the store's data flow to one key, decodes JSON with Gson where the value is a model, list or
 * map, and drops repeats with distinctUntilChanged. Many overrides only forward to another method,
 * so several interface names read or write the same key. Cookie and promo strings are built from
 * several keys for requests, and clearSessionData removes a fixed group of session keys.
 */
package com.landelin.core.preference

import android.app.Application
import android.os.Build
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.landelin.core.models.AthleteId
import com.landelin.core.models.DeviceRegistrationInfo
import com.landelin.core.models.LoyaltyAndPointInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The class keeps no copy of any value; every getter reads the DataStore file's current snapshot.
 * Each suspending setter returns only after DataStore has written the edit, so a read started
 * afterwards sees the new value.
 */
class DatastoreManagerImpl(private val application: Application) : DatastoreManager {

    /**
     * SharedPreferencesMigration copies only these names from the SharedPreferences file
     * "<package>.prefs", with the types they had there, and then removes them from that file. A
     * copied value is read only through a companion key of the same name, such as
     * "SCORE_CARD_NUMBER" through scoreCardNumberKey.
     */
    private val migrations: List<DataMigration<Preferences>> = listOf(
        SharedPreferencesMigration(
            context = application,
            sharedPreferencesName = application.applicationContext.packageName + ".prefs",
            keysToMigrate = setOf(
                "SCORE_CARD_NUMBER",
                "IDENTITY_ID",
                "PREFERENCE_ATHLETE_ID",
                "SHORT_CUT_MENU",
                "LAST_INSTALLED_APP_VERSION",
                "RequireBrandTokenRefresh",
                "EXPERIENCE_CLOUD_ID",
                "ACE_REFRESH_TIMESTAMP",
                "RETURN_USER",
                "ON_BOARDING",
                "MOVE_SHOWN_ONBOARDING",
                "PUSH_TOKEN_KEY",
                "OSVersion",
                "IsLoggedIn",
                "Timezone",
                "AppVersion",
                "PREFERENCE_PROMO_SCHEDULES",
                "CHECKOUT_ADDRESS_AUTO_POPULATED",
                "CART_LAUNCHED_FIRST_TIME",
                "hasSeenNewFavoritesScreen",
                "CHECKOUT_KEY",
                "USER_AGENT",
                "PREFERENCE_SAVED_COOKIE",
                "DeviceIdKey"
            )
        )
    )

    /**
     * A key's name string is its identity in the file, and keys compare by name, so renaming one
     * leaves its stored value unreachable. The keys are public, so code outside this class can
     * refer to them.
     */
    companion object {

        // Plain first name; together with the encrypted copy and its IV it is listed in
        // sessionKeys, so clearSessionData removes all three at once.
        val firstNameKey = stringPreferencesKey(name = "USER_FIRST_NAME")

        val encryptedFirstNameKey = stringPreferencesKey(name = "ENCRYPTED_USER_FIRST_NAME")

        val firstNameIvKey = stringPreferencesKey(name = "FIRST_NAME_ENCRYPT_IV")

        // The encrypted contact text and its IV are not in sessionKeys, so clearSessionData leaves
        // them in place.
        val encryptedContactKey = stringPreferencesKey(name = "ENCRYPTED_CONTACT_INFO")

        val contactIvKey = stringPreferencesKey(name = "CONTACT_INFO_ENCRYPT_IV")

        val scoreCardNumberKey = stringPreferencesKey(name = "SCORE_CARD_NUMBER")

        val identityIdKey = stringPreferencesKey(name = "IDENTITY_ID")

        val athleteIdKey = stringPreferencesKey(name = "PREFERENCE_ATHLETE_ID")

        val offersKey = stringPreferencesKey(name = "OFFERS_ID")

        // Typed as Int, so the migrated entry of the same name is read through an int key.
        val lastInstalledAppVersionKey = intPreferencesKey(name = "LAST_INSTALLED_APP_VERSION")

        val requireBrandTokenRefreshKey = booleanPreferencesKey(name = "RequireBrandTokenRefresh")

        val experienceCloudIdKey = stringPreferencesKey(name = "EXPERIENCE_CLOUD_ID")

        // Long timestamp, listed in sessionKeys and therefore dropped on clearSessionData.
        val aceRefreshTimestampKey = longPreferencesKey(name = "ACE_REFRESH_TIMESTAMP")

        val deviceIdKey = stringPreferencesKey(name = "DeviceIdKey")

        val deliveryZipcodeKey = stringPreferencesKey(name = "DELIVERY_ZIPCODE")

        val storeModeKey = booleanPreferencesKey(name = "Store_Mode")

        // The stored name "Value_Promp" is used exactly as written; changing its spelling would
        // leave the saved flag unread.
        val valuePromptKey = booleanPreferencesKey(name = "Value_Promp")

        val isInCartDataScienceExperimentKey =
            booleanPreferencesKey(name = "isInCartDataScienceExperiment")

        val deviceRegistrationKey = stringPreferencesKey(name = "DeviceRegistration")

        val returnUserKey = booleanPreferencesKey(name = "RETURN_USER")

        val getStartedKey= booleanPreferencesKey(name = "GET_STARTED")

        val pagesShownKey = intPreferencesKey(name = "PAGES_SHOWN")

        val onBoardingKey = booleanPreferencesKey(name = "ON_BOARDING")

        val moveShownOnboardingKey = booleanPreferencesKey(name = "MOVE_SHOWN_ONBOARDING")

        val shortCutMenuKey = stringPreferencesKey(name = "SHORT_CUT_MENU")

        val promoSchedulesKey = stringPreferencesKey(name = "PREFERENCE_PROMO_SCHEDULES")

        val clickThroughPromoKey = stringPreferencesKey(name = "CLICKTHROUGH_PROMO")

        val inStorePromoKey = stringPreferencesKey(name = "IN_STORE_PROMO")

        val cartLaunchedFirstTimeKey = booleanPreferencesKey(name = "CART_LAUNCHED_FIRST_TIME")

        val checkoutKey = stringPreferencesKey(name = "CHECKOUT_KEY")

        val userAgentKey = stringPreferencesKey(name = "USER_AGENT")

        val savedCookieKey = stringPreferencesKey(name = "PREFERENCE_SAVED_COOKIE")

        val hasSeenNewFavoritesScreenKey =
            booleanPreferencesKey(name = "hasSeenNewFavoritesScreen")

        val loyaltyAndPointSummaryKey = stringPreferencesKey(name = "loyaltyAndPointSummary")

        val moveConnectedStatusKey = booleanPreferencesKey(name = "moveConnectedStatus")

        val hasDeniedLocationPermissionsKey =
            booleanPreferencesKey(name = "hasDeniedLocationPermissions")

        val isUserLoggedInKey = booleanPreferencesKey(name = "isUserLoggedIn")

        val cartItemCountKey = intPreferencesKey(name = "cartItemCount")

        val maxFavoriteMigrationRetryCountKey =
            intPreferencesKey(name = "maxFavoriteMigrationRetryCount")

        val orderIdKey = stringPreferencesKey(name = "ORDER_ID")

        val cartIdKey = stringPreferencesKey(name = "CART_ID")

        val skuToECodeKey = stringPreferencesKey(name = "SKU_TO_ECODE")

        val aemPreviewDateKey = stringPreferencesKey(name = "AEM_PREVIEW_DATE")

        // Thirteen keys that clearSessionData removes in one transaction; cookies, device id, cart
        // id, order id, user agent and onboarding flags are not listed and remain after it.
        val sessionKeys = listOf(
            loyaltyAndPointSummaryKey,
            offersKey,
            moveConnectedStatusKey,
            firstNameKey,
            scoreCardNumberKey,
            identityIdKey,
            athleteIdKey,
            requireBrandTokenRefreshKey,
            aceRefreshTimestampKey,
            isUserLoggedInKey,
            firstNameIvKey,
            encryptedFirstNameKey,
            isInCartDataScienceExperimentKey
        )
    }

    // Never read here; all reads and writes go through datastoreEncrypted.
    private val Application.datastore: DataStore<Preferences> by preferencesDataStore(
        name = "preferences",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { migrations }
    )

    /**
     * ReplaceFileCorruptionHandler swaps an unreadable file for empty preferences, so after
     * corruption every getter returns null or its default rather than failing, and all stored ids
     * and cookies are gone. The migrations run before the first read or edit completes.
     */
    val Application.datastoreEncrypted: DataStore<Preferences> by preferencesDataStore(
        name = "preferencesEncrypted",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { migrations }
    )

    /**
     * The whole map is stored as one JSON string and replaces any earlier map; nothing is merged.
     * getPromoSchedulesString decodes it, and removePromoSchedules or clearHashMap delete it.
     */
    override suspend fun saveHashMap(promoSchedules: HashMap<String, String>) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[promoSchedulesKey] = Gson().toJson(promoSchedules)
        }
    }

    /**
     * Emits null until loadGroup saves a zipcode.
     */
    override fun getDeliveryZipcode() = application.datastoreEncrypted.data.map { preferences ->
        preferences[deliveryZipcodeKey]
    }.distinctUntilChanged()

    /**
     * Written here and read back by getPagesShown and observeOnboardingPageIndex.
     */
    override suspend fun saveIntValue(value: Int) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[pagesShownKey] = value
        }
    }

    /**
     * Also reached through the saveHashMap(String) overload; observeStringValues and getLocaleFlow
     * read this key, and loadState removes it.
     */
    override suspend fun saveStringValue(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[checkoutKey] = value
        }
    }

    override fun observeStringValues() = application.datastoreEncrypted.data.map { preferences ->
        preferences[checkoutKey]
    }.distinctUntilChanged()

    /**
     * Only sets the brand-token refresh flag to false; no other key is removed or changed.
     */
    override suspend fun clearAll() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[requireBrandTokenRefreshKey] = false
        }
    }

    /**
     * Removes the checkout value and a boolean key built inline. It matches the migrated
     * "CHECKOUT_ADDRESS_AUTO_POPULATED" entry by name, so that copied value is deleted as well.
     */
    override suspend fun loadState() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(checkoutKey)
            preferences.remove(booleanPreferencesKey("CHECKOUT_ADDRESS_AUTO_POPULATED"))
        }
    }

    /**
     * Stored as a JSON array; getOffers decodes it, while getLastSyncTime and clearSessionData
     * remove it.
     */
    override suspend fun saveList(list: ArrayList<String>) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[offersKey] = Gson().toJson(list)
        }
    }

    /**
     * Writes the scorecard number that getScoreCardNumber and its four aliases read; resetState
     * and clearSessionData remove it.
     */
    override suspend fun loadString(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[scoreCardNumberKey] = value
        }
    }

    override suspend fun resetState() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(scoreCardNumberKey)
        }
    }

    /**
     * Joins the saved cookie values in HashMap iteration order, so the order is not fixed. For
     * example, {"a": "a=1", "b": "b=2"} gives "a=1; b=2" or "b=2; a=1", and a missing map gives
     * "".
     */
    override suspend fun fetchState(): String {
        return getCookiesMap().first()?.let { cookiesMap ->
            cookiesMap.values.joinToString("; ")
        } ?: ""
    }

    /**
     * Emits null, not false, until setRequireBrandTokenRefresh or clearAll first writes the flag.
     */
    override fun getRequireBrandTokenRefresh() = application.datastoreEncrypted.data.map { preferences ->
        preferences[requireBrandTokenRefreshKey]
    }.distinctUntilChanged()

    override suspend fun setRequireBrandTokenRefresh() {
        application.datastoreEncrypted.edit { preferences -> preferences[requireBrandTokenRefreshKey] = true }
    }

    /**
     * Also used by setCartItemCount and by resetBadgeCount, which writes 0.
     */
    override suspend fun loadInt(value: Int) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[cartItemCountKey] = value
        }
    }

    override suspend fun setCartLaunchedFirstTime() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[cartLaunchedFirstTimeKey] = true
        }
    }

    /**
     * Emits null until clearLocationRationaleFlag stores true; no method here stores false.
     */
    override fun observeLocationRationaleFlag() = application.datastoreEncrypted.data.map { preferences ->
        preferences[hasDeniedLocationPermissionsKey]
    }.distinctUntilChanged()

    override suspend fun awaitString(value: String) {
        // Fixed text around the caller's value, the OS release and the brand, for example "App"
        // gives "App/2.5.5 (Android 14; Build/<brand>)". getUserAgent and getHeaderPair read it
        // back.
        val userAgent = "$value/2.5.5 (Android ${Build.VERSION.RELEASE}; Build/${Build.BRAND})"
        application.datastoreEncrypted.edit { preferences ->
            preferences[userAgentKey] = userAgent
        }
    }

    /**
     * Stores the click-through promo id that getCookiesWithPromoSchedules appends as
     * "promoId=<value>"; removeClickThroughPromo deletes it.
     */
    override suspend fun removeString(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[clickThroughPromoKey] = value
        }
    }

    /**
     * Only the values are kept, joined as cookie-style text, and the keys are dropped. For example
     * {"a": "x=1", "b": "y=2"} is stored as "x=1; y=2" in HashMap order, and an empty map is
     * stored as an empty string, not removed.
     */
    override suspend fun saveInStorePromoSchedules(inStorePromoSchedules: HashMap<String, String>) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[inStorePromoKey] = inStorePromoSchedules.values.joinToString("; ")
        }
    }

    /**
     * Emits null until setCartLaunchedFirstTime stores true; observeMapS and isAutoSwipeShown
     * forward here.
     */
    override fun isCartLaunchedFirstTime(): Flow<Boolean?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[cartLaunchedFirstTimeKey]
        }.distinctUntilChanged()
    }

    override suspend fun setHasSeenNewFavoritesScreen() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[hasSeenNewFavoritesScreenKey] = true
        }
    }

    /**
     * Removes only the stored athlete id.
     */
    override suspend fun clearCache() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(athleteIdKey)
        }
    }

    /**
     * After this, fetchState returns "" and getCookiesMap emits null.
     */
    override suspend fun removeCookies() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(savedCookieKey)
        }
    }

    override fun getExperienceCloudId() = application.datastoreEncrypted.data.map { preferences ->
        preferences[experienceCloudIdKey]
    }.distinctUntilChanged()

    /**
     * A missing flag maps to false before distinctUntilChanged, so a change from missing to false
     * emits nothing new.
     */
    override fun isReturnUser(): Flow<Boolean> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[returnUserKey] ?: false
        }.distinctUntilChanged()
    }

    override suspend fun saveBoolean(value: Boolean) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[isUserLoggedInKey] = value
        }
    }

    /**
     * getExperienceCloudId reads this value; it is not in sessionKeys.
     */
    override suspend fun setExperienceCloudId(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[experienceCloudIdKey] = value
        }
    }

    override fun getUserAgent() = application.datastoreEncrypted.data.map { preferences ->
        preferences[userAgentKey]
    }.distinctUntilChanged()

    /**
     * Stores true; this class never stores false for the flag, so only removing the key would
     * reset it.
     */
    override suspend fun clearLocationRationaleFlag() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[hasDeniedLocationPermissionsKey] = true
        }
    }

    /**
     * Removes only the offers list.
     */
    override suspend fun getLastSyncTime() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(offersKey)
        }
    }

    /**
     * The whole summary is stored as JSON; getLoyaltyAndPointSummary and its aliases decode it.
     */
    override suspend fun saveLoyaltyInfo(info: LoyaltyAndPointInfo) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[loyaltyAndPointSummaryKey] = Gson().toJson(info)
        }
    }

    /**
     * A missing count maps to 0.
     */
    override fun getCartItemCount(): Flow<Int> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[cartItemCountKey] ?: 0
        }.distinctUntilChanged()
    }

    /**
     * All removals happen in one transaction, so collectors never see only part of the session
     * cleared.
     */
    override suspend fun clearSessionData() {
        application.datastoreEncrypted.edit { preferences ->
            sessionKeys.forEach { key -> preferences.remove(key) }
        }
    }

    /**
     * Emits null when the flag has never been written or was removed by clearSessionData.
     */
    override fun isUserLoggedIn() = application.datastoreEncrypted.data.map { preferences ->
        preferences[isUserLoggedInKey]
    }.distinctUntilChanged()

    override fun getMoveConnectedStatus(): Flow<Boolean?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[moveConnectedStatusKey]
        }.distinctUntilChanged()
    }

    override fun storeModeEnabled(): Flow<Boolean?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[storeModeKey]
        }.distinctUntilChanged()
    }

    override fun observeEntries(): Flow<Boolean?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[hasSeenNewFavoritesScreenKey]
        }.distinctUntilChanged()
    }

    /**
     * Each emission decodes a new AthleteId from JSON; whether distinctUntilChanged drops equal
     * repeats depends on AthleteId's equals.
     */
    override fun getAthleteId(): Flow<AthleteId?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[athleteIdKey]?.let { json -> Gson().fromJson(json, AthleteId::class.java) }
        }.distinctUntilChanged()
    }

    /**
     * observeHandle decodes this JSON back into DeviceRegistrationInfo.
     */
    override suspend fun saveDeviceRegistration(info: DeviceRegistrationInfo) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[deviceRegistrationKey] = Gson().toJson(info)
        }
    }

    /**
     * Writes the zipcode that getDeliveryZipcode and observeSettingsB read.
     */
    override suspend fun loadGroup(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[deliveryZipcodeKey] = value
        }
    }

    /**
     * Gson throws JsonSyntaxException on malformed JSON, and that error reaches the collector
     * through the flow. The decoded HashMap compares by content, so a rewrite of an equal map is
     * dropped.
     */
    override fun getCookiesMap(): Flow<HashMap<String, String>?> = application.datastoreEncrypted.data.map { preferences ->
        preferences[savedCookieKey]?.let { json ->
            Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
        }
    }.distinctUntilChanged()

    override fun getScoreCardNumber() = application.datastoreEncrypted.data.map { preferences ->
        preferences[scoreCardNumberKey]
    }.distinctUntilChanged()

    override fun observeHandle() = application.datastoreEncrypted.data.map { preferences ->
        preferences[deviceRegistrationKey]?.let { json -> Gson().fromJson(json, DeviceRegistrationInfo::class.java) }
    }.distinctUntilChanged()

    /**
     * Stores true; hasStoreModeValuePromptBeenDisplayed reads it, and clearStoreModeData does not
     * remove it.
     */
    override suspend fun setStoreModeValuePromptPageDisplayed() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[valuePromptKey] = true
        }
    }

    /**
     * storeModeEnabled emits this value, or null before the first write.
     */
    override suspend fun setStoreModeEnabled(value: Boolean) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[storeModeKey] = value
        }
    }

    override suspend fun saveAthleteId(id: AthleteId) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[athleteIdKey] = Gson().toJson(id)
        }
    }

    /**
     * Writes the same flag that getMoveConnectedStatus and isMoveConnectedFlow read.
     */
    override suspend fun setTrackersFlag(value: Boolean) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[moveConnectedStatusKey] = value
        }
    }

    /**
     * Writes the device id that getDeviceId and observeDeviceId read.
     */
    override suspend fun saveKeyValue(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[deviceIdKey] = value
        }
    }

    /**
     * Sets the get-started flag to true and removes nothing.
     */
    override suspend fun clearKeys() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[getStartedKey] = true
        }
    }

    override suspend fun removePromoSchedules() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(promoSchedulesKey)
        }
    }

    /**
     * observeOnboardingShown and observeIntroCompleted both forward here.
     */
    override fun isGetStartedVisited(): Flow<Boolean?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[getStartedKey]
        }.distinctUntilChanged()
    }

    /**
     * Writes the favorites migration retry count; clearGuestFavorites removes it.
     */
    override suspend fun saveMarker(value: Int) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[maxFavoriteMigrationRetryCountKey] = value
        }
    }

    override fun getPagesShown() = application.datastoreEncrypted.data.map { preferences ->
        preferences[pagesShownKey]
    }.distinctUntilChanged()

    /**
     * Decodes the JSON array written by saveList, or emits null when none is stored.
     */
    override fun getOffers() = application.datastoreEncrypted.data.map { preferences ->
        preferences[offersKey]?.let { json ->
            Gson().fromJson<ArrayList<String>>(json, object : TypeToken<ArrayList<String>>() {}.type)
        }
    }.distinctUntilChanged()

    override fun getDeviceId() = application.datastoreEncrypted.data.map { preferences ->
        preferences[deviceIdKey]
    }.distinctUntilChanged()

    /**
     * Decodes the JSON map and joins its values. For example {"p": "promo=1"} gives "promo=1",
     * while a missing map gives "".
     */
    suspend fun getPromoSchedulesString(): String {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[promoSchedulesKey]?.let { json ->
                Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
            }
        }.distinctUntilChanged().first()?.let { map ->
            map.values.joinToString("; ")
        } ?: ""
    }

    /**
     * Builds one cookie header from four parts, each separated by "; ". For example cookies "a=1",
     * in-store "s=2", no promo schedules and click-through "77" give "a=1; s=2; promoId=77".
     */
    override suspend fun getCookiesWithPromoSchedules(): String {
        val cookies = StringBuilder(fetchState())
        // Each first() takes its own snapshot, so an edit made between these reads can mix old and
        // new values.
        application.datastoreEncrypted.data.map { preferences ->
            preferences[inStorePromoKey]
        }.distinctUntilChanged().first()?.let {
            // A stored in-store value is appended even when it is an empty string.
            cookies.append("; $it")
        }
        getPromoSchedulesString().let {
            if (it.isNotEmpty()) {
                // Empty promo schedules are skipped, so no trailing separator is added.
                cookies.append("; $it")
            }
        }
        application.datastoreEncrypted.data.map { preferences ->
            preferences[clickThroughPromoKey]
        }.distinctUntilChanged().first()?.let {
            // The click-through id gets a "promoId=" prefix here, unlike the other parts.
            cookies.append("; promoId=$it")
        }
        return cookies.toString()
    }

    override fun isOnBoardingCompleted(): Flow<Boolean?> {
        return application.datastoreEncrypted.data.map { preferences ->
            preferences[onBoardingKey]
        }.distinctUntilChanged()
    }

    override suspend fun setReturnUser() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[returnUserKey] = true
        }
    }

    override suspend fun setOnBoardingCompleted() {
        application.datastoreEncrypted.edit { preferences ->
            preferences[onBoardingKey] = true
        }
    }

    override suspend fun removeInStorePromoSchedules() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(inStorePromoKey)
        }
    }

    /**
     * Replaces the whole saved cookie map with this one.
     */
    override suspend fun setCookies(map: HashMap<String, String>) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[savedCookieKey] = Gson().toJson(map)
        }
    }

    /**
     * Emits null until setStoreModeValuePromptPageDisplayed stores true.
     */
    override fun hasStoreModeValuePromptBeenDisplayed() = application.datastoreEncrypted.data.map { preferences ->
        preferences[valuePromptKey]
    }.distinctUntilChanged()

    override suspend fun removeClickThroughPromo() {
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(clickThroughPromoKey)
        }
    }

    override fun getLoyaltyAndPointSummary() =
        application.datastoreEncrypted.data.map { preferences ->
            preferences[loyaltyAndPointSummaryKey]?.let { json -> Gson().fromJson(json, LoyaltyAndPointInfo::class.java) }
        }.distinctUntilChanged()

    override fun getIsInCartDataScienceExperiment() = application.datastoreEncrypted.data.map { preferences ->
        preferences[isInCartDataScienceExperimentKey]
    }.distinctUntilChanged()

    override fun getFavoriteMigrationRetryCount() = application.datastoreEncrypted.data.map { preferences ->
        preferences[maxFavoriteMigrationRetryCountKey]
    }.distinctUntilChanged()

    /**
     * An overload told apart by its parameter type; it writes the checkout key, not the promo
     * schedules.
     */
    override suspend fun saveHashMap(checkoutKey: String) = saveStringValue(checkoutKey)

    /**
     * Maps a missing zipcode to an empty string for callers that need non-null text.
     */
    override fun observeSettingsB(): Flow<String> = getDeliveryZipcode().map { it.orEmpty() }

    override fun getLocaleFlow() = observeStringValues()

    /**
     * Same joined cookie text as fetchState.
     */
    override suspend fun getCookies() = fetchState()

    override fun observeCookies() = getCookiesMap()

    /**
     * A saved cookie value is a complete "name=value" text, possibly followed by attributes. The
     * map key is tried first, then any value that starts with "name=".
     */
    override suspend fun readString(name: String): String? {
        val cookies = getCookiesMap().first() ?: return null
        val cookie = cookies[name] ?: cookies.values.firstOrNull { it.startsWith("$name=") } ?: return null
        // Keeps the text before the first ";" and then strips "name=". For example name "sid" with
        // value "sid=abc; Path=/" returns "abc". A value found by its map key without that prefix
        // is returned up to ";".
        return cookie.substringBefore(";").removePrefix("$name=")
    }

    /**
     * The saved user agent as a header, so a request carries the same agent as the app's other
     * calls. An empty value is sent when none was saved yet.
     */
    override suspend fun getHeaderPair(): Pair<String, String> =
        "User-Agent" to getUserAgent().first().orEmpty()

    override suspend fun setCartItemCount(count: Int) = loadInt(count)

    /**
     * Writes a count of 0 rather than removing the key, so getCartItemCount emits 0 either way.
     */
    override suspend fun resetBadgeCount() = loadInt(0)

    override suspend fun setCartLaunched() = setCartLaunchedFirstTime()

    /**
     * Only sets the cart-launched flag; it loads nothing else.
     */
    override suspend fun loadInitialData() = setCartLaunchedFirstTime()

    /**
     * The fixed user agent text is built in awaitString.
     */
    override suspend fun saveUserAgent(value: String) = awaitString(value)

    override suspend fun saveInStoreMap(inStorePromoSchedules: HashMap<String, String>) =
        saveInStorePromoSchedules(inStorePromoSchedules)

    /**
     * Both this and isAutoSwipeShown read the cart-launched flag.
     */
    override fun observeMapS() = isCartLaunchedFirstTime()

    override fun isAutoSwipeShown() = isCartLaunchedFirstTime()

    /**
     * Unlike setHasSeenNewFavoritesScreen, this can also store false.
     */
    override suspend fun setViewedNewFavoritesScreen(viewed: Boolean) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[hasSeenNewFavoritesScreenKey] = viewed
        }
    }

    override suspend fun setNewFavoritesScreenViewed() = setHasSeenNewFavoritesScreen()

    override suspend fun markNewFavoritesScreenViewed() = setHasSeenNewFavoritesScreen()

    /**
     * Reads the favorites-screen flag written by the setters above.
     */
    override fun isFavoriteIntroShownFlow() = observeEntries()

    override fun observeSignedIn() = isUserLoggedIn()

    override fun observeUserLoggedIn() = isUserLoggedIn()

    override fun isMoveConnectedFlow() = getMoveConnectedStatus()

    override fun observeAthleteId() = getAthleteId()

    /**
     * This and the next three methods all read the scorecard number key.
     */
    override fun observeLoyaltyId() = getScoreCardNumber()

    override fun getLoyaltyId() = getScoreCardNumber()

    override fun getShopperId() = getScoreCardNumber()

    override fun observeScorecardToken() = getScoreCardNumber()

    /**
     * Emits null until saveIdentityId runs; clearSessionData removes the value.
     */
    override fun observeIdentityId() = application.datastoreEncrypted.data.map { preferences ->
        preferences[identityIdKey]
    }.distinctUntilChanged()

    override suspend fun saveIdentityId(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[identityIdKey] = value
        }
    }

    /**
     * Store mode keeps its in-store promo schedules; they go with it. The value prompt flag stays,
     * so the prompt is not shown again.
     */
    override suspend fun clearStoreModeData() = removeInStorePromoSchedules()

    /**
     * Removes only the JSON promo schedules, not the in-store or click-through values.
     */
    override suspend fun clearHashMap() = removePromoSchedules()

    override fun observeOnboardingShown() = isGetStartedVisited()

    override fun observeIntroCompleted() = isGetStartedVisited()

    override fun observeFavoritesMigrationRetryCount() = getFavoriteMigrationRetryCount()

    /**
     * Guest favorites are merged into the account after sign-in; the retry count of that
     * migration is dropped so the next guest session starts again from zero.
     */
    override suspend fun clearGuestFavorites() {
        // Removes the key, so observeFavoritesMigrationRetryCount emits null rather than 0.
        application.datastoreEncrypted.edit { preferences ->
            preferences.remove(maxFavoriteMigrationRetryCountKey)
        }
    }

    override fun observeOnboardingPageIndex() = getPagesShown()

    override fun observeDeviceId() = getDeviceId()

    /**
     * Emits null until setOnBoardingCompleted or setOnboardingFinished stores true.
     */
    override fun observeOnboardingCompleted() = isOnBoardingCompleted()

    override suspend fun setOnboardingFinished() = setOnBoardingCompleted()

    override suspend fun clearInStoreMap() = removeInStorePromoSchedules()

    override suspend fun clearClickThroughPromos() = removeClickThroughPromo()

    /**
     * This and the next four methods all read the same decoded summary.
     */
    override fun observeLoyaltyAndPointInfo() = getLoyaltyAndPointSummary()

    override fun getLoyaltyAndPointInfo() = getLoyaltyAndPointSummary()

    override fun getLoyaltyAndPointInfoFlow() = getLoyaltyAndPointSummary()

    override fun loyaltyAndPointInfoFlow() = getLoyaltyAndPointSummary()

    override fun observeLoyaltyInfo() = getLoyaltyAndPointSummary()

    /**
     * Emits null when no summary is stored; summaries that differ but have the same isGold value
     * emit once.
     */
    override fun isGoldFlow() = getLoyaltyAndPointSummary().map { info -> info?.isGold }.distinctUntilChanged()

    /**
     * A missing flag maps to false.
     */
    override fun dsRecommendFlow() = getIsInCartDataScienceExperiment().map { it ?: false }.distinctUntilChanged()

    /**
     * getOrderId and guestGuidFlow read this value; it is not in sessionKeys.
     */
    override suspend fun saveOrderId(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[orderIdKey] = value
        }
    }

    override fun getOrderId() = application.datastoreEncrypted.data.map { preferences ->
        preferences[orderIdKey]
    }.distinctUntilChanged()

    override fun guestGuidFlow() = getOrderId()

    /**
     * The cart id is not in sessionKeys, so it remains after clearSessionData.
     */
    override suspend fun saveCartId(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[cartIdKey] = value
        }
    }

    override fun getCartId() = application.datastoreEncrypted.data.map { preferences ->
        preferences[cartIdKey]
    }.distinctUntilChanged()

    /**
     * Read, add and write happen in one edit transaction, so concurrent saves don't lose pairs.
     */
    override suspend fun saveStringToCode(sku: String, eCode: String) {
        application.datastoreEncrypted.edit { preferences ->
            val map = preferences[skuToECodeKey]?.let { json ->
                Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
            } ?: HashMap()
            // A repeated sku replaces its earlier code. For example, saving ("123", "E1") and then
            // ("123", "E2") leaves {"123": "E2"}.
            map[sku] = eCode
            preferences[skuToECodeKey] = Gson().toJson(map)
        }
    }

    /**
     * Emits the whole sku-to-code map, or null before the first saveStringToCode.
     */
    override fun observeReviewAndOrderCache(): Flow<HashMap<String, String>?> = application.datastoreEncrypted.data.map { preferences ->
        preferences[skuToECodeKey]?.let { json ->
            Gson().fromJson<HashMap<String, String>>(json, object : TypeToken<HashMap<String, String>>() {}.type)
        }
    }.distinctUntilChanged()

    override fun aemPreviewDateFlow() = application.datastoreEncrypted.data.map { preferences ->
        preferences[aemPreviewDateKey]
    }.distinctUntilChanged()

    /**
     * Stored as plain text; aemPreviewDateFlow emits it.
     */
    override suspend fun setAemPreviewDate(value: String) {
        application.datastoreEncrypted.edit { preferences ->
            preferences[aemPreviewDateKey] = value
        }
    }
}
