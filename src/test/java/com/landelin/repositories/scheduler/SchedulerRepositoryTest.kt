/*
 * Walks the appointment scheduler repository through a booking against the rule's back end: stores
 * near a zip, a store's service families, a service's providers, the open days, the hour slots,
 * then confirmation. Each step's result is cast to its success state, so a failure state fails the
 * test at the cast. Ids found in one step feed the next. The repository gets resources, the
 * session's authentication and the network client through generated factories, built lazily on
 * first use. A second test checks the failure states for unknown zips, stores and services.
 */
package com.landelin.repositories.scheduler

import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.scheduler.enum_.SchedulingServiceType
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.SchedulerConfirmationState
import com.landelin.repositories.scheduler.model.SchedulerDetailResponseStatus
import com.landelin.repositories.scheduler.model.SchedulerQuestionAnswer
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesState
import com.landelin.repositories.scheduler.model.SchedulerStoresState
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.repositories.scheduler.model.SchedulingSlotsResponseStatus
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SchedulerRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val repository: SchedulerRepository by lazy {
        SchedulerRepositoryImpl_Factory(
            { backend.resources },
            SchedulerServiceImpl_Factory({ backend.resources }, { session.authentication }, { backend.networkClient })
        ).get()
    }

    @After fun close() = session.close()

    /** Tomorrow or later, a day the stores take appointments (not Sunday). */
    private val day: LocalDate = generateSequence(LocalDate.now(ZoneId.of("America/New_York")).plusDays(1)) { it.plusDays(1) }
        .first { it.dayOfWeek != DayOfWeek.SUNDAY }

    /**
     * Builds a confirmation for the chosen day at the given time, so "10:00:00" gives the day
     * followed by "T10:00:00". It uses the store service id the test finds at the provider step,
     * with fixed contact details.
     */
    private fun booking(time: String, answers: List<SchedulerQuestionAnswer>) = ConfirmAppointmentRequest(
        "${day}T$time", "1101-S-GRP", answers, "", "ada@example.com", "Ada", "Lane", "4125550100", "", null
    )

    @Test
    fun findStoreServiceAndSlotThenBookIt() = runBlocking(Dispatchers.IO) {
        val stores = (repository.getNearbyStores("15222") as SchedulerStoresState.StoreData).stores
        val nearest = (stores.first() as StoreInfoItemModel.StoreItem).store
        assertEquals("1101", nearest.storeId)

        val families = (repository.getServiceFamilies(nearest.storeId) as SchedulerStoreServicesState.StoreServicesData).services
        assertEquals(listOf("SF-FIT", "SF-LES", "SF-REP"), families.services.map { it.id })

        // The provider detail must be a single-service type holding exactly one scheduling
        // service, and that service's id is the one booking() uses.
        val repair = (repository.getServiceProviders(nearest.storeId, "SF-REP", false) as SchedulerDetailResponseStatus.SchedulerDetailReady).schedulePayloadData
        assertEquals(SchedulingServiceType.SINGLE_SERVICE, repair.serviceType)
        val storeServiceId = repair.schedulingServices!!.single().storeServiceId!!
        assertEquals("1101-S-GRP", storeServiceId)

        // The range runs from day to six days later, seven dates in all, so it always contains
        // exactly one Sunday for the check below to find.
        val days = (repository.getAvailableDays(day.toString(), day.plusDays(6).toString(), storeServiceId, null) as SchedulingSlotsResponseStatus.HasSchedulingSlots)
            .schedulingSlotsModel!!.days!!
        assertEquals(7, days.size)
        assertTrue(days.first { it.date == day.toString() }.available)
        assertFalse(days.first { LocalDate.parse(it.date).dayOfWeek == DayOfWeek.SUNDAY }.available)

        val slots = (repository.getAvailability(day.toString(), storeServiceId, null) as SchedulingSlotTimingsResponseStatus.HasSchedulingSlots).slots
        // The day offers seven hourly slots starting at ten in the morning, each split into hour
        // text and a meridiem marker.
        assertEquals(listOf("10:00", "AM"), listOf(slots.first().hour, slots.first().meridiem))
        assertEquals(7, slots.size)
        // on a device set to Arabic the slot reads the same, not in that locale's digits and marker
        val deviceLocale = Locale.getDefault()
        // The default locale is switched for one call and restored in finally, so even a failing
        // call cannot leave later code running in that locale.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        val arabic = try {
            (repository.getAvailability(day.toString(), storeServiceId, null) as SchedulingSlotTimingsResponseStatus.HasSchedulingSlots).slots
        } finally { Locale.setDefault(deviceLocale) }
        assertEquals(listOf("10:00", "AM"), listOf(arabic.first().hour, arabic.first().meridiem))

        val answers = listOf(SchedulerQuestionAnswer("Q1", "6-12"), SchedulerQuestionAnswer("Q2", "Right"))
        // With both questions answered, the booking must come back ready with the CONFIRMED
        // status.
        val booked = repository.confirmAppointment(booking("10:00:00", answers)) as SchedulerConfirmationState.ConfirmationReady
        assertEquals("CONFIRMED", booked.confirmation.status)

        // the slot is taken now: it leaves the day's slots and can't be booked twice
        val after = (repository.getAvailability(day.toString(), storeServiceId, null) as SchedulingSlotTimingsResponseStatus.HasSchedulingSlots).slots
        assertEquals(listOf("11:00", "AM"), listOf(after.first().hour, after.first().meridiem))
        assertEquals(SchedulerConfirmationState.ServiceFailure, repository.confirmAppointment(booking("10:00:00", answers)))
        // required questions unanswered
        assertEquals(SchedulerConfirmationState.ServiceFailure, repository.confirmAppointment(booking("11:00:00", emptyList())))
    }

    @Test
    fun unknownPlacesAndStores() = runBlocking(Dispatchers.IO) {
        // An unknown zip yields the no-stores state rather than a failure, while an unknown store
        // id and the SF-LES family at store 1102 both yield service failures.
        assertEquals(SchedulerStoresState.OnNoStoresFound, repository.getNearbyStores("99999"))
        assertEquals(SchedulerStoreServicesState.ServiceFailure, repository.getServiceFamilies("9999"))
        assertEquals(SchedulerDetailResponseStatus.ServiceFailure, repository.getServiceProviders("1102", "SF-LES", false))
    }
}
