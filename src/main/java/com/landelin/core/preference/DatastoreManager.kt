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
     * Values are Any?, so entries with null values are allowed in the map.
     */
    suspend fun saveHashMap(items: HashMap<String, Any?>)

    /**
     * Every reader except observeLocationRationaleFlag is untyped, so callers must cast what they
     * get.
     */
    fun observeSettings(): Flow<Any?>

    suspend fun saveIntValue(value: Int)

    suspend fun saveStringValue(value: String)

    fun observeEntries(): Flow<Any?>

    suspend fun refresh()

    suspend fun fetchValue(): Any?

    suspend fun saveList(items: ArrayList<HashMap<String, Any?>>)

    suspend fun saveKeyValue(key: String)

    suspend fun loadState(): Any?

    suspend fun fetchList(): Any?

    fun observeStates(): Flow<Any?>

    suspend fun saveMarker(id: Int)

    suspend fun getValue(): Any?

    /**
     * Flow emitting the flag that tells whether the location permission rationale was already handled.
     */
    fun observeLocationRationaleFlag(): Flow<Boolean?>

    suspend fun awaitString(key: String): Any?

    suspend fun loadString(key: String): Any?

    suspend fun replaceMap(map: HashMap<String, Any?>)

    fun observeHashMap(): Flow<Any?>

    suspend fun getSnapshot(): Any?

    suspend fun resetState()

    suspend fun refreshValues()

    fun observeStatus(): Flow<Any?>

    fun observeSnapshot(): Flow<Any?>

    suspend fun saveBoolean(enabled: Boolean)

    suspend fun saveString(token: String)

    fun observeIntValue(): Flow<Any?>

    /**
     * PermissionUtility calls this only when the system offers no rationale and the flag is not
     * true.
     */
    suspend fun clearLocationRationaleFlag()

    suspend fun clearAll()

    suspend fun saveLoyaltyAndPointInfo(info: LoyaltyAndPointInfo)

    fun observeConfig(): Flow<Any?>

    suspend fun clearKeys()

    fun observeFlag(): Flow<Any?>

    fun observeDetails(): Flow<Any?>

    fun observeBooleanValue(): Flow<Any?>

    fun observeOptions(): Flow<Any?>

    fun observeSelection(): Flow<Any?>

    suspend fun saveDeviceRegistrationInfo(info: DeviceRegistrationInfo)

    suspend fun loadGroup(name: String): Any?

    fun observeSummary(): Flow<Any?>

    fun observeContent(): Flow<Any?>

    fun observeRecords(): Flow<Any?>

    suspend fun clearCache()

    suspend fun setEnabled(enabled: Boolean)

    suspend fun saveAthleteId(athleteId: AthleteId)

    suspend fun saveTrackersFlag(hasTrackers: Boolean)

    suspend fun saveText(text: String)

    suspend fun clearState()

    suspend fun resetEntry()

    fun observeItems(): Flow<Any?>

    /**
     * loadInt takes an Int key, unlike loadString and awaitString, which take String keys.
     */
    suspend fun loadInt(key: Int): Any?

    fun observeValues(): Flow<Any?>

    fun observeData(): Flow<Any?>

    fun observeFlags(): Flow<Any?>

    suspend fun fetchState(): Any?

    fun observeMarker(): Flow<Any?>

    suspend fun getLastSyncTime(): Any?

    suspend fun loadSettings(): Any?

    suspend fun loadEntries(): Any?

    suspend fun saveMap(items: HashMap<String, Any?>)

    fun observeTotal(): Flow<Any?>

    suspend fun readFlag(): Any?

    fun observeCount(): Flow<Any?>

    fun observeStringValue(): Flow<Any?>

    fun observeInfo(): Flow<Any?>
}
