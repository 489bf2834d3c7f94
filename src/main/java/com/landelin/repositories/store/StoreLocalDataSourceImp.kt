/*
 * Keeps a local copy of store records and converts between three shapes: StoreEntity rows read and
 * written through appDatabase.storeDao(), StoreModel objects used by callers, and StoreModelDto
 * responses. Entities hold each day's hours as "HHmm-HHmm" strings, which formatHours writes and
 * parseHours reads back into StoreHours, so the two must agree on that layout. The write paths
 * stamp lastUpdated with the current local time, and getStoreByEcode relies on that stamp to
 * ignore stale rows. Store mode state lives separately in datastoreManager, which disableStoreMode
 * and updateInStoreTracking change.
 */
package com.landelin.repositories.store

import com.landelin.core.extensions.toIntOrZero
import com.landelin.core.models.StoreLocationInfo
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.tracker.InStoreTracker
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.OperationalHours
import com.landelin.database.entity.StoreEntity
import com.landelin.database.entity.StoreEntityType
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreHours
import com.landelin.repositories.model.storelocatormodel.StoreHoursDto
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreModelDto
import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.model.storelocatormodel.TimeOfDay
import com.landelin.repositories.model.storelocatormodel.Weekday

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Holds no state of its own: every read and write goes to appDatabase or datastoreManager, and the
 * companion functions are pure conversions that can be called without an instance.
 */
class StoreLocalDataSourceImp(
    private val appDatabase: AppDatabase,
    private val datastoreManager: DatastoreManager
) : StoreLocalDataSource {


    /**
     * The flag is switched off first and the stored store mode data cleared second, so if the
     * first suspend call throws, the data is left in place.
     */
    override suspend fun disableStoreMode() {
        datastoreManager.setStoreModeEnabled(false)
        datastoreManager.clearStoreModeData()
    }

    override suspend fun getStores(): List<StoreEntity> {
        return appDatabase.storeDao().getStores()
    }

    /**
     * Emits whatever the DAO's user-store query emits, including null when there is no matching
     * row.
     */
    override fun observeStores(): Flow<StoreEntity?> {
        return appDatabase.storeDao().observeUserStore()
    }

    /**
     * Backed by the DAO's session-store query, and null emissions pass through unchanged.
     */
    override fun observeFavoriteStores(): Flow<StoreEntity?> {
        return appDatabase.storeDao().observeSessionStore()
    }

    /**
     * Returns null when the DAO has no selected store; otherwise the row goes through
     * toStoreModel2, so every weekday gets parsed hours.
     */
    override suspend fun getSelectedStore(): StoreModel? {
        return appDatabase.storeDao().getSelectedStore()?.let { toStoreModel2(it) }
    }

    /**
     * Maps every row, whatever its type, to its storeNumber, and duplicates in the DAO result stay
     * duplicated.
     */
    override suspend fun getStoredStoreIds(): List<String> =
        appDatabase.storeDao().getStores().map { it.storeNumber }

    /**
     * Exposes the datastore's store mode flag, which disableStoreMode and updateInStoreTracking
     * write.
     */
    override fun observeStoreDetails() = datastoreManager.storeModeEnabled()

    override suspend fun getStoreByEcode(ecode: String): StoreModel? {
        // Cached entries older than 24 hours are treated as missing.
        return appDatabase.storeDao().getStoreByEcode(ecode)?.takeIf {
            // HOURS.between counts only whole hours, so a row stamped 23 hours 59 minutes ago
            // gives 23 and is kept, while one 24 hours old gives 24 and yields null. The clock is
            // the system default zone, the same one the write paths use for lastUpdated.
            ChronoUnit.HOURS.between(
                it.lastUpdated,
                LocalDateTime.now(ZoneId.systemDefault())
            ) < 24
        }?.let { toStoreModel2(it) }
    }

    /**
     * Public entry point for the companion conversion, so callers going through the interface get
     * the same mapping.
     */
    override fun toStoreModel(storeEntity: StoreEntity): StoreModel {
        return toStoreModel2(storeEntity)
    }

    /**
     * Whatever timestamp the entity carries is replaced with now, so the 24-hour window in
     * getStoreByEcode starts at this write; the row is passed to the DAO's updateStore call.
     */
    override suspend fun insertStore(entity: StoreEntity): Unit {
        appDatabase.storeDao().updateStore(
            entity.copy(
                lastUpdated = LocalDateTime.now(ZoneId.systemDefault())
            )
        )

    }

    /**
     * Rebuilds a full entity from the model: the store type maps one to one, each weekday of both
     * hour maps is formatted back to "HHmm-HHmm" with missing days becoming "", and the status
     * code goes through toIntOrZero.
     */
    override suspend fun updateStore(model: StoreModel): Unit {
        val phId = StoreEntity(
            model.storeId,
            when (model.storeType) {
                StoreType.USER_STORE -> StoreEntityType.USER_STORE
                StoreType.SESSION_STORE -> StoreEntityType.SESSION_STORE
                StoreType.STORE -> StoreEntityType.STORE
            },
            model.name,
            model.streetAddressLine1,
            model.streetAddressLine2,
            model.phone,
            model.city,
            model.state,
            model.zip,
            model.state,
            model.latitude,
            model.longitude,
            OperationalHours(
                formatHours(model.storeHours[Weekday.Sunday]),
                formatHours(model.storeHours[Weekday.Monday]),
                formatHours(model.storeHours[Weekday.Tuesday]),
                formatHours(model.storeHours[Weekday.Wednesday]),
                formatHours(model.storeHours[Weekday.Thursday]),
                formatHours(model.storeHours[Weekday.Friday]),
                formatHours(model.storeHours[Weekday.Saturday]),
            ),
            OperationalHours(
                sunday = formatHours(model.curbsideHours[Weekday.Sunday]),
                monday = formatHours(model.curbsideHours[Weekday.Monday]),
                tuesday = formatHours(model.curbsideHours[Weekday.Tuesday]),
                wednesday = formatHours(model.curbsideHours[Weekday.Wednesday]),
                thursday = formatHours(model.curbsideHours[Weekday.Thursday]),
                friday = formatHours(model.curbsideHours[Weekday.Friday]),
                saturday = formatHours(model.curbsideHours[Weekday.Saturday])
            ),
            model.operationalStatus.code.toIntOrZero(),
            model.chain.id,
            LocalDateTime.now(ZoneId.systemDefault())
        )
        // Routing through insertStore stamps lastUpdated a second time, so the stored stamp is the
        // moment of the write.
        insertStore(phId)
    }

    /**
     * Reads only the first location value from the tracker. Store mode is turned on only when that
     * value is CurrentlyInsideStore and isInStore is true; every other case changes nothing, and
     * this method never turns store mode off.
     */
    override suspend fun updateInStoreTracking(tracker: InStoreTracker, isInStore: Boolean) {
        when (val s = tracker.locationInfoFlow.first()) {
            is StoreLocationInfo.CurrentlyInsideStore -> if (isInStore) {
                datastoreManager.setStoreModeEnabled(true)
                return
            }

            else -> {}
        }

    }

    /**
     * Writes through the DAO's insertStore with type STORE, turning missing text fields into ""
     * and missing coordinates into 0f. Unlike toStoreDetailState, latitude and longitude use
     * toFloat here, so a present but non-numeric value throws instead of falling back to 0f.
     */
    override suspend fun cacheStoreDto(dto: StoreModelDto) {
        appDatabase.storeDao().insertStore(
            StoreEntity(
                dto.storeNumber ?: "",
                StoreEntityType.STORE,
                dto.name ?: "",
                addressLineOne = dto.addressLineOne ?: "",
                addressLineTwo = dto.addressLineTwo ?: "",
                phone = dto.phone ?: "",
                city = dto.city ?: "",
                state = dto.state ?: "",
                zipCode = dto.zipCode ?: "",
                country = dto.country ?: "",
                latitude = dto.latitude?.toFloat() ?: 0f,
                longitude = dto.longitude?.toFloat() ?: 0f,
                storeHours = toOperationalHours(dto.storeHours),
                curbsideHours = toOperationalHours(dto.curbsideHours),
                status = dto.status.toIntOrZero(),
                chain = dto.chain ?: "",
                lastUpdated = LocalDateTime.now(
                    ZoneId.systemDefault()
                )
            )
        )
    }

    override fun toStoreDetailState(dto: StoreModelDto): StoreDetailState {
        // Only an exact match on this error text yields ServiceFailure; any other error value
        // still builds a StoreDetail from whatever fields are present.
        if (dto.error == "Server error.") return StoreDetailState.ServiceFailure
        // Nulls become "" or 0f, an unparsable coordinate also becomes 0f, and absent hour sets
        // give midnight to midnight for every day through toHoursMap.
        val model = StoreModel(
            dto.storeNumber ?: "",
            dto.name ?: "",
            dto.addressLineOne ?: "",
            dto.addressLineTwo ?: "",
            dto.phone ?: "",
            dto.city ?: "",
            dto.state ?: "",
            dto.zipCode ?: "",
            dto.latitude?.toFloatOrNull() ?: 0f,
            dto.longitude?.toFloatOrNull() ?: 0f,
            toHoursMap(dto.storeHours),
            toHoursMap(dto.curbsideHours),
            "",
            StoreType.STORE,
            StoreOperationalStatus.fromCode(dto.status),
            null,
            StoreModel.fromChainId(dto.chain ?: "")
        )
        return StoreDetailState.StoreDetail(model)
    }

    /**
     * Text fields keep the entity's value only where the dto field is null. Both hour sets,
     * however, are always taken from the dto, so a dto without hours leaves every day as "", which
     * later parses to midnight to midnight.
     */
    override fun mergeStore(entity: StoreEntity, dto: StoreModelDto): StoreModel {
        val mergedEntity = entity.copy(
            storeNumber = dto.storeNumber ?: entity.storeNumber,
            name = dto.name ?: entity.name,
            addressLineOne = dto.addressLineOne ?: entity.addressLineOne,
            addressLineTwo = dto.addressLineTwo ?: entity.addressLineTwo,
            phone = dto.phone ?: entity.phone,
            city = dto.city ?: entity.city,
            state = dto.state ?: entity.state,
            zipCode = dto.zipCode ?: entity.zipCode,
            storeHours = toOperationalHours(dto.storeHours),
            curbsideHours = toOperationalHours(dto.curbsideHours),
            status = dto.status?.takeIf { it.isNotEmpty() && it.all { c -> c.isDigit() } }
                ?.toIntOrNull() ?: entity.status,
            lastUpdated = LocalDateTime.now(ZoneId.systemDefault())
        )
        // Status changes only for a non-empty, all-digit string that fits in an Int: "12" gives
        // 12, while "-1", "abc" or a digit string too long for Int keep entity.status. The merged
        // entity is converted and returned but not written to the database.
        return toStoreModel2(mergedEntity)
    }

    override suspend fun clearStores() {
        appDatabase.storeDao().clearStores()
    }

    /**
     * Which rows count as session stores is decided by the DAO query.
     */
    override suspend fun deleteSessionStores() {
        appDatabase.storeDao().deleteSessionStores()
    }

    companion object{
        /**
         * Writes two-digit hour and minute pairs in the form parseHours reads: opening 9:30 and
         * closing 21:00 give "0930-2100". A null entry gives "".
         */
        fun formatHours(hours: StoreHours?): String {
            return hours?.let {
                "%02d%02d-%02d%02d".format(
                    hours.openingTime.hourOfDay,
                    hours.openingTime.minuteOfDay,
                    hours.closingTime.hourOfDay,
                    hours.closingTime.minuteOfDay
                )
            } ?: ""
        }

        /**
         * Copies each day's string unchanged and unchecked, so hours are stored as they came and
         * only interpreted later by parseHours.
         */
        fun toOperationalHours(dto: StoreHoursDto?): OperationalHours {
            return OperationalHours(
                sunday = dto?.sunday ?: "",
                monday = dto?.monday ?: "",
                tuesday = dto?.tuesday ?: "",
                wednesday = dto?.wednesday ?: "",
                thursday = dto?.thursday ?: "",
                friday = dto?.friday ?: "",
                saturday = dto?.saturday ?: ""
            )
        }

        // Parses "HHmm-HHmm"; anything else yields midnight to midnight.
        fun parseHours(hours: String): StoreHours {

            // Any string without exactly one "-" falls back to midnight, including "" (split gives
            // one element) and "0900-1700-2000".
            val arr = hours.split("-")
            if (arr.size != 2) return StoreHours(
                openingTime = TimeOfDay(0, 0),
                closingTime = TimeOfDay(0, 0)
            )
            // Each side is read as one number in HHmm form: "0930" gives 930, so the hour is 930 /
            // 100 = 9 and the minute is 930 - 900 = 30.
            val openingMinutes = arr[0].toIntOrZero()
            val closingMinutes = arr[1].toIntOrZero()
            return StoreHours(
                openingTime = TimeOfDay(
                    openingMinutes / 100,
                    openingMinutes - (openingMinutes / 100) * 100
                ),
                closingTime = TimeOfDay(
                    closingMinutes / 100,
                    closingMinutes - (closingMinutes / 100) * 100
                )
            )
        }
        /**
         * Every weekday key is always filled in both maps, and a day stored as "" becomes midnight
         * to midnight. The int status is turned back into a string for fromCode, and a null
         * addressLineTwo becomes "".
         */
        fun toStoreModel2(entity: StoreEntity): StoreModel = StoreModel(
            storeId = entity.storeNumber,
            name = entity.name,
            streetAddressLine1 = entity.addressLineOne,
            streetAddressLine2 = entity.addressLineTwo ?: "",
            phone = entity.phone,
            city = entity.city,
            state = entity.state,
            zip = entity.zipCode,
            latitude = entity.latitude,
            longitude = entity.longitude,
            storeHours = HashMap<Weekday, StoreHours>().apply {
                this[Weekday.Sunday] = parseHours(entity.storeHours.sunday)
                this[Weekday.Monday] = parseHours(entity.storeHours.monday)
                this[Weekday.Tuesday] = parseHours(entity.storeHours.tuesday)
                this[Weekday.Wednesday] = parseHours(entity.storeHours.wednesday)
                this[Weekday.Thursday] = parseHours(entity.storeHours.thursday)
                this[Weekday.Friday] = parseHours(entity.storeHours.friday)
                this[Weekday.Saturday] = parseHours(entity.storeHours.saturday)
            },
            curbsideHours = HashMap<Weekday, StoreHours>().apply {
                this[Weekday.Sunday] = parseHours(entity.curbsideHours.sunday)
                this[Weekday.Monday] = parseHours(entity.curbsideHours.monday)
                this[Weekday.Tuesday] = parseHours(entity.curbsideHours.tuesday)
                this[Weekday.Wednesday] = parseHours(entity.curbsideHours.wednesday)
                this[Weekday.Thursday] = parseHours(entity.curbsideHours.thursday)
                this[Weekday.Friday] = parseHours(entity.curbsideHours.friday)
                this[Weekday.Saturday] = parseHours(entity.curbsideHours.saturday)
            },
            null,
            storeType = when (entity.type) {
                StoreEntityType.STORE -> StoreType.STORE
                StoreEntityType.USER_STORE -> StoreType.USER_STORE
                StoreEntityType.SESSION_STORE -> StoreType.SESSION_STORE
            },
            operationalStatus = StoreOperationalStatus.fromCode(
                entity.status.toString()
            ),
            null,
            chain = StoreModel.fromChainId(chain = entity.chain)
        )


        /**
         * Uses the same per-day parsing as toStoreModel2 but reads dto strings, so a null dto or a
         * null day gives midnight to midnight for that day.
         */
        fun toHoursMap(dto: StoreHoursDto?): HashMap<Weekday, StoreHours> =
            HashMap<Weekday, StoreHours>().apply {
                this[Weekday.Sunday] = parseHours(dto?.sunday ?: "")
                this[Weekday.Monday] = parseHours(dto?.monday ?: "")
                this[Weekday.Tuesday] = parseHours(dto?.tuesday ?: "")
                this[Weekday.Wednesday] = parseHours(dto?.wednesday ?: "")
                this[Weekday.Thursday] = parseHours(dto?.thursday ?: "")
                this[Weekday.Friday] = parseHours(dto?.friday ?: "")
                this[Weekday.Saturday] = parseHours(dto?.saturday ?: "")
            }
    }

}
