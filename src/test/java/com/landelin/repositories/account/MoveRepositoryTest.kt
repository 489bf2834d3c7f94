/*
 * Checks the move repository's tracker list for a member against the test back end, including its
 * cache. The repository is built with a move service, a tracker service, device information, the
 * database, the datastore and authentication. An account repository is used only to store the
 * member's athlete ID first. Trackers are connected straight at the back end, and the test then
 * checks that the cached list changes only after refreshCachedTrackers.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.move.models.ConnectTrackerStatus
import com.landelin.repositories.move.models.DisconnectTrackerStatus
import com.landelin.repositories.move.models.TrackerId
import com.landelin.repositories.move.models.TrackerList
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class MoveRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val move by lazy {
        session.module.providesMoveRepository(
            session.module.providesMoveService(session.authentication, backend.resources, backend.networkClient),
            session.module.providesTrackerService(backend.resources, backend.networkClient),
            backend.resources, session.deviceInformation, session.database, backend.datastore, session.authentication
        )
    }
    /**
     * Used only to fetch and store the athlete ID before the tracker list is first read.
     */
    private val account: AccountRepository by lazy {
        session.module.providesAccountRepository(
            session.accountService,
            session.module.providesAccountLocalDataSource(session.database, backend.datastore, session.deviceInformation),
            session.analytics, session.push
        )
    }

    /** Connects [tracker] for the member at the back end (the app's tracker OAuth pages need a browser). */
    private fun connect(token: String, tracker: String) = OkHttpClient().newCall(
        Request.Builder().url(backend.server.baseUrl() + "api/v1/move/trackers/ScoreCardMobileApp/auth").header("Authorization", "Bearer $token")
            .post("""{"scopesId":"$tracker","userGuId":"device-1","phoneModel":"Pixel"}""".toRequestBody("application/json".toMediaType())).build()
    ).execute().use { assertEquals(200, it.code) }

    @Test
    fun trackerStatusOfTheMemberIsCachedUntilRefreshed() = runBlocking(Dispatchers.IO) {
        // guests have no trackers to show
        assertEquals(TrackerList.NetworkError, move.getTrackersList().first())

        val token = session.signIn()["access_token"].asString
        account.getAthleteId() // stores the member's ScoreCard number, which the status call carries
        val first = move.getTrackersList().first() as TrackerList.HasTrackers
        // A new member sees the trackers on offer, including the one connected next, with none
        // selected.
        assertEquals(false, first.trackers.any { it.isSelected })
        assertEquals(true, first.trackers.any { it.appId == TrackerId.FITBIT })

        connect(token, TrackerId.FITBIT.value)
        // the list cached four hours ago still says not connected; a refresh fetches the new state
        assertEquals(false, (move.getTrackersList().first() as TrackerList.HasTrackers).trackers.any { it.isSelected })
        // Fetches the tracker state again, bypassing the cached list, so the connection just made
        // shows up.
        move.refreshCachedTrackers()
        val connected = (move.getTrackersList().first() as TrackerList.HasTrackers).trackers.filter { it.isSelected }
        assertEquals(listOf(TrackerId.FITBIT), connected.map { it.appId })

        // the app saves a second tracker's sign-in, and the member disconnects the first
        assertEquals(ConnectTrackerStatus.ConnectTrackerSuccess, move.saveAuthDetails(TrackerId.MMR))
        assertEquals(DisconnectTrackerStatus.ConnectTrackerSuccess, move.disconnectTracker(TrackerId.FITBIT))
        // Another refresh is needed, because both changes were made after the last fetch was
        // cached.
        move.refreshCachedTrackers()
        val after = (move.getTrackersList().first() as TrackerList.HasTrackers).trackers.filter { it.isSelected }
        assertEquals(listOf(TrackerId.MMR), after.map { it.appId })
    }
}
