/*
 * Builds the data behind a fitness-tracker screen and maps each service reply to a UI status type.
 * Tracker lists come either from the network or from a database cache that is kept for four hours.
 * Each list is turned into TrackerApp items with icons, and a datastore flag records whether any
 * tracker is connected. The latest user activity is turned into display-ready values. Disconnect,
 * Garmin token and auth-detail calls are reduced to simple results. The tracker table and the
 * datastore flag are shared state: getTrackersList both reads and fills the table, and
 * refreshCachedTrackers empties the table and then calls getTrackersList to refill it.
 */
package com.landelin.repositories.move

import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.SubcategoriesDB
import com.landelin.database.entity.TrackerEntity
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.move.models.ActivityTypes
import com.landelin.repositories.move.models.ConnectTrackerStatus
import com.landelin.repositories.move.models.DisconnectTrackerStatus
import com.landelin.repositories.move.models.Images
import com.landelin.repositories.move.models.MoveUserActivity
import com.landelin.repositories.move.models.Subcategories
import com.landelin.repositories.move.models.TrackerApp
import com.landelin.repositories.move.models.TrackerId
import com.landelin.repositories.move.models.TrackerList
import com.landelin.repositories.move.models.Trackers
import com.landelin.repositories.move.models.TrackersDTO
import com.landelin.repositories.move.models.AuthDetails
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Every dependency is passed in through the constructor. Only getTrackersList moves its work onto
 * ioDispatcher. The flow from getUserActivities and the suspend functions run on the caller's
 * dispatcher.
 */
class MoveRepositoryImp(
    private val ioDispatcher: CoroutineDispatcher,
    private val moveServices: MoveServices,
    private val trackerServices: TrackerServices,
    private val resourceProvider: ResourceProvider,
    private val deviceInformationManger: DeviceInformationManager,
    private val appDatabase: AppDatabase,
    private val datastoreManager: DatastoreManager,
    private val authenticationRepository: AuthenticationRepository
) : MoveRepository {

    /**
     * Guards the write-back in getTrackersList so rows are inserted only when the table is empty.
     * Without it, a list that was just read from the cache would be written again with a new
     * timestamp, and the four-hour staleness check would keep being reset.
     */
    private suspend fun noTrackersAreCached(): Boolean {
        return appDatabase.trackerDao().getTrackerEntities().isEmpty()
    }

    /**
     * Authentication and a non-empty scorecard token are checked once, when the function is
     * called. If either check fails, the returned flow emits a single NetworkError, without any
     * database or network access and without changing the trackers flag.
     */
    override suspend fun getTrackersList(): Flow<TrackerList> {
        if (!authenticationRepository.isAuthenticated()) {
            return flow {
                emit(TrackerList.NetworkError)
            }.flowOn(ioDispatcher)
        }

        // The device id and the token are read before the flow is built. Every later collection of
        // the returned flow reuses these captured values rather than reading them again.
        val duid = deviceInformationManger.getDeviceId()
        val tok = datastoreManager.observeScorecardToken().first()
        if (tok.isNullOrEmpty()) {
            return flow {
                emit(TrackerList.NetworkError)
            }.flowOn(ioDispatcher)
        }

        // This is a cold flow that decides the source each time it is collected. An empty table
        // means a network fetch, stale rows mean clear and refetch, and fresh rows are served from
        // the cache.
        val initialResponse = flow<APIResponse<TrackersDTO>> {
            val cachedTackers = appDatabase.trackerDao().getTrackerEntities()
            if (cachedTackers.isEmpty()) {
                emit(moveServices.fetchTrackerStatus(tok, duid))
            } else {
                val currentTime = LocalDateTime.now(ZoneId.systemDefault())

                // Check if any tracker is older than 4 hours
                var isStale = false
                // One stale row makes the whole cache stale. For example, a row saved at 09:00
                // gets plus4 = 13:00. At 13:01 currentTime.isAfter is true, so the cache is stale.
                // At exactly 13:00 isAfter is false, so the rows are still used.
                for (tracker in cachedTackers) {
                    val plus4 = tracker.time.plusHours(4)
                    if (currentTime.isAfter(plus4)) {
                        isStale = true
                        break
                    }
                }

                if (isStale) {
                    // Clearing the table before the fetch matters for the map step below. It makes
                    // noTrackersAreCached return true there, so the fresh response is stored with
                    // new timestamps.
                    appDatabase.trackerDao().clearTrackers()
                    emit(moveServices.fetchTrackerStatus(tok, duid))
                } else {
                    // Rebuilds the service model from the stored entities. Null sub-category
                    // entries are dropped, and a null list becomes an empty list, so cached
                    // trackers never carry a null subCategories.
                    val trackersDTOs = cachedTackers.map { trackerDao ->
                        Trackers(
                            id = trackerDao.id,
                            accessTokenUrl = trackerDao.accessTokenUrl,
                            authorizeUrl = trackerDao.authorizeUrl,
                            callbackUrl = trackerDao.callbackUrl,
                            clientId = trackerDao.clientId,
                            connected = trackerDao.connected,
                            consumerKey = trackerDao.consumerKey,
                            consumerSecret = trackerDao.consumerSecret,
                            disconnectUrl = trackerDao.disconnectUrl,
                            hasSubCategories = trackerDao.hasSubCategories,
                            imageUrl = trackerDao.imageUrl,
                            images = Images(
                                imageLargeUrl = trackerDao.images.imageLargeUrl,
                                imageMediumUrl = trackerDao.images.imageMediumUrl,
                                imageSmallUrl = trackerDao.images.imageSmallUrl
                            ),
                            name = trackerDao.name,
                            oauthType = trackerDao.oauthType,
                            requestTokenUrl = trackerDao.requestTokenUrl,
                            responseType = trackerDao.responseType,
                            scope = trackerDao.scope,
                            sequenceNo = trackerDao.sequenceNo,
                            serverManaged = trackerDao.serverManaged,
                            state = trackerDao.state,
                            subCategories = trackerDao.subCategories?.mapNotNull {
                                // mapNotNull together with let skips null elements instead of
                                // failing on them.
                                it?.let { subCategory ->
                                    Subcategories(
                                        iconUrl = subCategory.iconUrl,
                                        sequenceNo = subCategory.sequenceNo,
                                        subCategoryId = subCategory.subCategoryId,
                                        subCategoryName = subCategory.subCategoryName
                                    )
                                }
                            } ?: emptyList()
                        )
                    }
                    // Cached data is wrapped as a Success with code 200. The mapping below
                    // therefore treats cached and fetched lists the same way, including the sort,
                    // the icon lookup and the flag update.
                    emit(APIResponse.Success(200, TrackersDTO(trackersDTOs)))
                }
            }
        }.flowOn(ioDispatcher)
        // Every failure variant of APIResponse sets the trackers flag to false. Nothing is cached
        // on failure, so the next collection tries the network again.
        return initialResponse.map { res ->
            when (res) {
                is APIResponse.NoNetworkException, is APIResponse.Exception, is APIResponse.Failure -> {
                    datastoreManager.setTrackersFlag(false)
                    TrackerList.NetworkError
                }

                is APIResponse.Success -> {
                    val trackers = res.body?.trackers
                    // A null body, a null list or an empty list all lead to NoTrackers. Nothing is
                    // written to the table, so later calls fetch from the network again.
                    if (trackers.isNullOrEmpty()) {
                        datastoreManager.setTrackersFlag(false)
                        TrackerList.NoTrackers
                    } else {
                        // Cache the trackers to the database
                        if (noTrackersAreCached()) {
                            // Each row is stamped with the current local time. The staleness loop
                            // above compares against these timestamps.
                            for (tracker in trackers) {
                                appDatabase.trackerDao().insertTracker(
                                    TrackerEntity(
                                        id = tracker.id,
                                        accessTokenUrl = tracker.accessTokenUrl,
                                        authorizeUrl = tracker.authorizeUrl,
                                        callbackUrl = tracker.callbackUrl,
                                        clientId = tracker.clientId,
                                        connected = tracker.connected,
                                        consumerKey = tracker.consumerKey,
                                        consumerSecret = tracker.consumerSecret,
                                        disconnectUrl = tracker.disconnectUrl,
                                        hasSubCategories = tracker.hasSubCategories,
                                        imageUrl = tracker.imageUrl,
                                        images = com.landelin.database.entity.Images(
                                            imageLargeUrl = tracker.images.imageLargeUrl,
                                            imageMediumUrl = tracker.images.imageMediumUrl,
                                            imageSmallUrl = tracker.images.imageSmallUrl
                                        ),
                                        name = tracker.name,
                                        oauthType = tracker.oauthType,
                                        requestTokenUrl = tracker.requestTokenUrl,
                                        responseType = tracker.responseType,
                                        scope = tracker.scope,
                                        sequenceNo = tracker.sequenceNo,
                                        serverManaged = tracker.serverManaged,
                                        state = tracker.state,
                                        subCategories = tracker.subCategories?.mapNotNull {
                                            it?.let { subCategory ->
                                                SubcategoriesDB(
                                                    iconUrl = subCategory.iconUrl,
                                                    sequenceNo = subCategory.sequenceNo,
                                                    subCategoryId = subCategory.subCategoryId,
                                                    subCategoryName = subCategory.subCategoryName
                                                )
                                            }
                                        } ?: emptyList(),
                                        time = LocalDateTime.now(ZoneId.systemDefault())
                                    )
                                )
                            }
                        }
                        // The flag is true only if at least one tracker has connected exactly
                        // equal to true. A null value counts as not connected.
                        datastoreManager.setTrackersFlag(trackers.any { it.connected == true })
                        // Items are sorted by sequenceNo in ascending order. The icon is picked by
                        // an exact, case-sensitive name match. For example, "Garmin" gets
                        // garmin_icon, while "garmin" or any name not listed gets the transparent
                        // drawable.
                        TrackerList.HasTrackers(
                            trackers = trackers.sortedBy { it.sequenceNo }
                                .map { tracker2 ->
                                    val ricc = when (tracker2.name) {
                                        "Fitbit" -> {
                                            R.drawable.fitbit_icon
                                        }

                                        "Garmin" -> {
                                            R.drawable.garmin_icon
                                        }

                                        "UA Connected Fitness" -> {
                                            R.drawable.ua_cf_icon
                                        }

                                        "Apple Health" -> {
                                            R.drawable.apple_health_icon
                                        }

                                        else -> {
                                            R.drawable.transparent
                                        }
                                    }
                                    TrackerApp(
                                        appId = TrackerId.fromValue(tracker2.id),
                                        appTitle = tracker2.name,
                                        isSelected = tracker2.connected ?: false,
                                        accessTokenUrl = tracker2.accessTokenUrl,
                                        callbackUrl = tracker2.callbackUrl,
                                        authorizationUrl = tracker2.authorizeUrl,
                                        clientId = tracker2.clientId,
                                        consumerSecret = tracker2.consumerSecret,
                                        consumerKey = tracker2.consumerKey,
                                        resourceId = ricc,
                                        requestTokenUrl = tracker2.requestTokenUrl
                                    )
                                }
                        )
                    }
                }
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Unlike getTrackersList, this reads the token inside the flow, so each collection sees the
     * token stored at that moment. It emits exactly one value per collection.
     */
    override fun getUserActivities(): Flow<MoveUserActivity> {
        return flow {
            val tok = datastoreManager.observeScorecardToken().first()
            if (tok.isNullOrEmpty()) {
                emit(MoveUserActivity.NoScorecardError)
                return@flow
            }

            when (val res = moveServices.getLatestUserActivity(tok)) {
                is APIResponse.NoNetworkException, is APIResponse.Exception, is APIResponse.Failure -> {
                    emit(MoveUserActivity.NetworkError)
                }

                is APIResponse.Success -> {
                    val userActivityResponse = res.body
                    // The latest activity is the entry whose activityId equals highestActivityId.
                    // NoTopActivity is emitted if the body is null, the list is null, or no entry
                    // matches.
                    val latestActivity =
                        userActivityResponse?.activities?.find { it.activityId == userActivityResponse.highestActivityId }
                    if (latestActivity == null) {
                        emit(MoveUserActivity.NoTopActivity)
                    } else {
                        // The sync time must match ISO_DATE_TIME_FORMATTER. It is then shifted to
                        // the device's zone, keeping the same instant. A string that does not
                        // match makes parse throw, and the exception reaches the collector of the
                        // flow.
                        val time =
                            ZonedDateTime.parse(latestActivity.lastSyncTime, ISO_DATE_TIME_FORMATTER)
                                .withZoneSameInstant(ZoneId.systemDefault())
                        // Only ids 1, 2 and 3 are recognised. A null id is treated as 0, which
                        // falls through to NOT_FOUND and is reported as NoTopActivity.
                        val type = when (latestActivity.activityId ?: 0) {
                            1 -> ActivityTypes.WALKING
                            2 -> ActivityTypes.RUNNING
                            3 -> ActivityTypes.ACTIVITY
                            else -> ActivityTypes.NOT_FOUND
                        }
                        if (type == ActivityTypes.NOT_FOUND) {
                            emit(MoveUserActivity.NoTopActivity)
                        } else {
                            // Missing numeric fields default to zero. The progress value is
                            // converted with toInt.
                            val value = latestActivity.activityValue ?: 0f
                            val progress = latestActivity.progress?.toInt() ?: 0
                            // The time is formatted as a short month name, a two-digit day, the
                            // hour on a 12-hour clock without padding, the minutes, an AM/PM
                            // marker and the short zone name.
                            val lastSyncDate = DATE_TIME_DISPLAY_FORMATTER.format(time).toString()
                            val goal = latestActivity.activityGoal ?: 0
                            // A missing tracker type id is replaced with an empty string before it
                            // is passed to TrackerId.fromValue.
                            val idTypeString = latestActivity.trackerTypeId ?: ""
                            val id = TrackerId.fromValue(idTypeString)
                            val info = MoveUserActivity.MoveUserActivityInfoReady(
                                value, progress, lastSyncDate, goal, type, id
                            )
                            emit(info)
                        }
                    }
                }
            }
        }
    }

    /**
     * Emptying the table first makes the next collection fetch from the network and cache the
     * result. Taking first() on the flow runs that one collection. If the user is not
     * authenticated or has no token, the flow emits NetworkError without fetching, and the table
     * stays empty.
     */
    override suspend fun refreshCachedTrackers() {
        // Clear the cached trackers in the database
        appDatabase.trackerDao().clearTrackers()
        getTrackersList().first()
    }

    override suspend fun disconnectTracker(trackerId: TrackerId): DisconnectTrackerStatus {
        // The response body is not used; only the type of the response decides the result.
        return when (moveServices.disconnectTracker(trackerId)) {
            is APIResponse.Success -> {
                DisconnectTrackerStatus.ConnectTrackerSuccess
            }

            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException -> {
                DisconnectTrackerStatus.NetworkError
            }
        }
    }

    /**
     * A Success is still treated as failure, returning null, if the body contains the substring
     * "error" anywhere. A Success with a null body also returns null.
     */
    override suspend fun registerGarminAccessToken(): String? {
        return when (val response = trackerServices.registerAccessToken()) {
            is APIResponse.Success -> {
                val responseBody = response.body
                if (responseBody?.contains("error") == true) {
                    null
                } else {
                    responseBody
                }
            }

            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException -> {
                null
            }
        }
    }

    /**
     * Uses the same "error" substring rule as registerGarminAccessToken. The return null inside
     * when leaves the function directly, which gives the same result as the branch value.
     */
    override suspend fun requestGarminTokenData(): String? {
        return when (val response = trackerServices.requestTokenData()) {
            is APIResponse.Success -> {
                val responseBody = response.body
                if (responseBody?.contains("error") == true) {
                    return null
                } else {
                    responseBody
                }
            }

            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException -> {
                null
            }
        }
    }

    /**
     * The request is built from fixed platform values plus the device id as userGuId. Only the
     * scope id changes between calls.
     */
    override suspend fun saveAuthDetails(scopesId: TrackerId): ConnectTrackerStatus {
        val authDetails = AuthDetails(
            notficationURL = null,
            phoneModel = resourceProvider.getString(R.string.phone_name),
            phoneOSSystem = "ScoreCardMobileApp",
            phoneOSVersion = "2",
            userGuId = deviceInformationManger.getDeviceId(),
            appVersion = null,
            scopesId = scopesId.value,
            environment = null,
            userName = "",
            userPassword = null,
        )
        // The same phoneOSSystem string is sent both inside the body and as the platform argument.
        val saveDetailsResponse = moveServices.saveAuthDetails(
            moveAuthDetails = authDetails,
            platform = authDetails.phoneOSSystem
        )
        // Only a failure carries a message, and that message is the localized network_error
        // string.
        return when (saveDetailsResponse) {
            is APIResponse.Failure, is APIResponse.Exception, is APIResponse.NoNetworkException -> {
                ConnectTrackerStatus.NetworkError(resourceProvider.getString(R.string.network_error))
            }

            is APIResponse.Success -> {
                ConnectTrackerStatus.ConnectTrackerSuccess
            }
        }
    }

    companion object {
        /**
         * Both formatters are created once and shared by every instance. DateTimeFormatter is
         * immutable, so the shared instances can be used from several threads. When parsing, the
         * single Z letter expects a numeric offset such as +0000 or -0500 at the end of the
         * string.
         */
        private val ISO_DATE_TIME_FORMATTER = DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        private val DATE_TIME_DISPLAY_FORMATTER =
            DateTimeFormatter.ofPattern("MMM dd h:mma z")
    }
}
