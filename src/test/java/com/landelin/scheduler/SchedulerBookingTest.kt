/*
 * Drives the scheduler's view models, repository, calendar paging source and question adapter
 * against the stub back end held by the rule, with no fragment on screen. Work posted to the IO
 * dispatcher is awaited by idling the main looper in await until a LiveData holds a wanted value.
 * The booking test runs the same chain a shopper does: service detail, selected service, slots for
 * a day, contact check, then a request built from the session model and confirmed by the review
 * model. The other tests take single steps of that chain apart, each with its edge cases.
 */
package com.landelin.scheduler

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.scheduler.SchedulerRepository
import com.landelin.repositories.scheduler.SchedulerRepositoryImpl_Factory
import com.landelin.repositories.scheduler.SchedulerServiceImpl_Factory
import com.landelin.repositories.scheduler.enum_.SchedulerQuestionType
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.SchedulerConfirmationState
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulerDetailData
import com.landelin.repositories.scheduler.model.SchedulerDetailResponseStatus
import com.landelin.repositories.scheduler.model.SchedulerQuestionAnswer
import com.landelin.repositories.scheduler.model.SchedulerQuestionData
import com.landelin.repositories.scheduler.model.SchedulerQuestionOptionData
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.reusuableui.model.DisplayLoadingState
import com.landelin.scheduler.adapter.SchedulerQuestionAdapter
import com.landelin.scheduler.model.SchedulerAppointmentDetailsModel
import com.landelin.scheduler.paging.SchedulingAvailabilitySlotDataSource
import com.landelin.scheduler.viewmodel.SchedulerDetailViewModel
import com.landelin.scheduler.viewmodel.SchedulerReviewViewModel
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import com.landelin.scheduler.viewmodel.UserContactInformationState
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SchedulerBookingTest {
    /**
     * JUnit builds every field before the rule starts, so the fields that reach the back end are
     * lazy and are only built inside a test, once the rule is running.
     */
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val repository: SchedulerRepository by lazy {
        // The generated factories take providers, given here as lambdas; get() builds one
        // repository over the rule's resources and network client and the session's
        // authentication.
        SchedulerRepositoryImpl_Factory(
            { backend.resources },
            SchedulerServiceImpl_Factory({ backend.resources }, { session.authentication }, { backend.networkClient })
        ).get()
    }
    /**
     * Built through the session's module the same way the app's graph builds it, since the detail
     * view model needs this repository for the signed-in shopper's details.
     */
    private val athletes by lazy {
        session.module.providesAthleteManagementRepository(
            session.module.providesAthleteManagementService(session.authentication, backend.resources, backend.networkClient),
            session.accountService, backend.resources, session.module.provideAthleteManagementLocalDataSource(session.database)
        )
    }
    // Built as DaggerSchedulerComponent builds them; the fragment observes the contact state.
    private val detail by lazy {
        // The empty forever observer does the fragment's part, so the contact state is observed
        // here as it is on screen.
        SchedulerDetailViewModel(Dispatchers.IO, backend.resources, PhoneUtilsImp(), athletes, session.authentication, repository)
            .also { vm -> vm.userContactInformationState.observeForever { } }
    }

    /**
     * Closes what the session opened, its database included, after each test.
     */
    @After fun close() = session.close()

    /** Tomorrow or later, a day the stores take appointments (not Sunday). */
    private val day = generateSequence(LocalDate.now(ZoneId.of("America/New_York")).plusDays(1)) { it.plusDays(1) }
        .first { it.dayOfWeek != DayOfWeek.SUNDAY }
    /**
     * The last field is the scorecard, left empty; the request copies it as it stands.
     */
    private val contact = ContactInformationModel("Ada", "Lane", "ada@example.com", "(412) 555-0100", "")

    /** Runs the main looper (where posted values and the contact state land) until [live] holds a match. */
    private fun <T> await(live: LiveData<T>, match: (T?) -> Boolean = { it != null }): T? {
        // The ten-second limit keeps a value that never comes from hanging the run; check then
        // fails with the last value seen.
        val end = System.currentTimeMillis() + 10_000
        while (!match(live.value)) {
            check(System.currentTimeMillis() < end) { "timed out; last value ${live.value}" }
            // Idling runs what was posted to the main looper; the short sleep leaves the IO
            // threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return live.value
    }

    /**
     * Fetches a family's services for store 1101 with no view model in between; the cast fails
     * unless the repository answers with a ready payload.
     */
    private fun services(family: String): SchedulerDetailData = runBlocking(Dispatchers.IO) {
        (repository.getServiceProviders("1101", family, false) as SchedulerDetailResponseStatus.SchedulerDetailReady).schedulePayloadData
    }

    @Test
    fun pickServiceDayAndSlotThenBookWithAnsweredQuestions() {
        // Loading ends after the detail arrives, so both are awaited before the payload is copied
        // into the selection that the later calls read.
        detail.fetchSchedulerDetail("1101", "SF-REP", false)
        val ready = await(detail.schedulerDetail) as SchedulerDetailResponseStatus.SchedulerDetailReady
        assertEquals(DisplayLoadingState.HideProgress, await(detail.loadingState) { it == DisplayLoadingState.HideProgress })
        detail.selectedSchedulerDetailData = ready.schedulePayloadData

        // the day, then its first slot, as DateSlotSelectedAction and TimeSlotSelectedAction choose them
        detail.selectedDateSlots = SchedulerDateSlots(date = day.toString(), available = true)
        // The slots are asked for the chosen service, so the selection above must be set first;
        // the next test shows that without it the call fails.
        detail.fetchScheduledTimings(day.toString())
        val slots = (await(detail.scheduledTimings) as SchedulingSlotTimingsResponseStatus.HasSchedulingSlots).slots
        assertEquals(listOf("10:00", "AM"), listOf(slots.first().hour, slots.first().meridiem))
        // The chosen slot's offset time is what the request joins to the date below.
        detail.selectedTime = slots.first().timeOffset
        detail.contactInformationLiveData.value = UserContactInformationState.HasContactDetail(contact)
        await(detail.userContactInformationState)
        // Validation needs the contact state that await has let land and a time that is not empty.
        detail.validateContactInformation()
        assertEquals(true, detail.contactInformationValid.value)

        // the request as SchedulerDetailClickListener builds it; the questions screen adds the answers
        val sessionModel = SchedulerSessionViewModel()
        // The start is the day's ISO date, a T, then the slot time. The service must be chosen
        // here, or the double !! throws.
        sessionModel.appointmentDetails = SchedulerAppointmentDetailsModel(
            confirmationRequestDetails = ConfirmAppointmentRequest(
                "${detail.selectedDateSlots?.date}T${detail.selectedTime}", detail.findSelectedService()!!.storeServiceId!!, emptyList(),
                "", contact.email, contact.firstName, contact.lastName, contact.phoneNumber, contact.scoreCard, null
            )
        )
        // Q3 has only a blank answer; the assertion below shows that saving the session leaves it
        // out and keeps Q1 and Q2.
        sessionModel.setTypeform(listOf(SchedulerQuestionAnswer("Q1", "6-12"), SchedulerQuestionAnswer("Q2", "Right"), SchedulerQuestionAnswer("Q3", " ")))
        sessionModel.saveTypeformSession("typeform-1", false)
        val request = sessionModel.appointmentDetails!!.confirmationRequestDetails
        assertEquals(listOf("Q1", "Q2"), request.questions.map { it.questionId })

        val review = SchedulerReviewViewModel(Dispatchers.IO, repository)
        review.confirmSchedulerAppointment(request)
        // Other states may come first, so the wait holds out for ConfirmationReady itself.
        val booked = await(review.confirmationState) { it is SchedulerConfirmationState.ConfirmationReady } as SchedulerConfirmationState.ConfirmationReady
        assertEquals("CONFIRMED", booked.confirmation.status)
    }

    @Test
    fun aLoneServiceCountsAsChosenButAmongSeveralOnlyTheFlaggedOne() {
        // The family SF-REP has one service, and it counts as chosen with no flag set. Its id is
        // the store's 1101 joined to its service id.
        detail.selectedSchedulerDetailData = services("SF-REP")
        assertEquals("1101-S-GRP", detail.findSelectedService()?.storeServiceId)

        val fitting = services("SF-FIT")
        detail.selectedSchedulerDetailData = fitting
        // SF-FIT has several services and none flagged, so nothing is chosen.
        assertNull(detail.findSelectedService())
        // with none chosen the slots are asked for an empty service id, which the server refuses
        detail.fetchScheduledTimings(day.toString())
        assertEquals(SchedulingSlotTimingsResponseStatus.ServiceFailure, await(detail.scheduledTimings))

        // Only the copy's flags change: S-IRN is set, the others are cleared, and the store's id
        // again leads: 1101-S-IRN.
        detail.selectedSchedulerDetailData = fitting.copy(schedulingServices = fitting.schedulingServices!!.map { it.copy(isSelected = it.serviceId == "S-IRN") })
        assertEquals("1101-S-IRN", detail.findSelectedService()?.storeServiceId)
    }

    @Test
    fun contactIsValidOnlyWhenCompleteAndATimeIsChosen() {
        // no contact details (signed out, none entered)
        detail.selectedTime = "10:00:00-05:00"
        // The contact state is still empty, so even with a time set the check fails.
        detail.validateContactInformation()
        assertEquals(false, detail.contactInformationValid.value)

        // no time chosen (a new day resets it to "")
        detail.contactInformationLiveData.value = UserContactInformationState.HasContactDetail(contact)
        await(detail.userContactInformationState)
        // A day picked anew leaves the time empty; the check fails again though the contact is
        // complete.
        detail.selectedTime = ""
        detail.validateContactInformation()
        assertEquals(false, detail.contactInformationValid.value)

        // a blank field
        detail.selectedTime = "10:00:00-05:00"
        detail.contactInformationLiveData.value = UserContactInformationState.HasContactDetail(contact.copy(phoneNumber = " "))
        // The earlier contact is still held and not null, so the default match would return at
        // once; this waits for the blank phone itself.
        await(detail.userContactInformationState) { (it as? UserContactInformationState.HasContactDetail)?.contactData?.phoneNumber == " " }
        detail.validateContactInformation()
        assertEquals(false, detail.contactInformationValid.value)
    }

    @Test
    fun calendarPagesRunThreeWeeksFromTomorrowAndEndWithoutAStore() = runBlocking(Dispatchers.IO) {
        fun source(store: String?) = SchedulingAvailabilitySlotDataSource(store, repository, null)
        // A refresh with a null key loads the first page: 21 days from tomorrow, Sundays among
        // them marked closed, and key 1 for the next page.
        val first = source("1101-S-GRP").load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(21, first.data.size)
        assertEquals(LocalDate.now().plusDays(1).toString(), first.data.first().date)
        assertFalse(first.data.first { LocalDate.parse(it.date).dayOfWeek == DayOfWeek.SUNDAY }.available)
        assertEquals(listOf(null, 1), listOf(first.prevKey, first.nextKey))

        // the next three weeks lie past the booking window: shown, but nothing can be booked
        val second = source("1101-S-GRP").load(PagingSource.LoadParams.Append(1, 1, false)) as PagingSource.LoadResult.Page
        assertTrue(second.data.isNotEmpty() && second.data.none { it.available })
        assertEquals(listOf(0, 2), listOf(second.prevKey, second.nextKey))

        // With no store the source gives an empty page with no keys, so paging stops.
        val none = source(null).load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(emptyList<SchedulerDateSlots>(), null, null), listOf(none.data, none.prevKey, none.nextKey))
    }

    @Test
    fun aQuestionRowBoundAgainForAnotherQuestionLeavesTheFirstAnswerAlone() {
        val injury = SchedulerQuestionData(id = "1", title = "Any injuries?", type = "TEXT")
        val clubs = SchedulerQuestionData(id = "2", title = "Which clubs?", type = "TEXT")
        val lefty = SchedulerQuestionData(id = "3", title = "Left-handed", type = "CHECKBOX", answered = true)
        val glove = SchedulerQuestionData(id = "4", title = "Bring a glove", type = "CHECKBOX")
        // The answer callback does nothing here; the tests read the answers from the question
        // objects themselves.
        val adapter = SchedulerQuestionAdapter(onAnswerChanged = { _, _ -> })
        adapter.submitList(listOf(injury, clubs, lefty, glove))
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_GolfGalaxy))
        // one text row, scrolled from the first question to the second, as the list recycles it
        val text = adapter.onCreateViewHolder(parent, SchedulerQuestionType.TEXT.ordinal) as SchedulerQuestionAdapter.SchedulerInputTypeViewHolder
        adapter.onBindViewHolder(text, 0)
        text.binding.fieldInput.setText("Sore wrist")
        // Binding the same holder to the next question must move its text listener there, or
        // typing Driver would overwrite the first answer.
        adapter.onBindViewHolder(text, 1)
        text.binding.fieldInput.setText("Driver")
        assertEquals(listOf("Sore wrist", "Driver"), listOf(injury.selectedOption, clubs.selectedOption))
        // one check box row, the same way
        val box = adapter.onCreateViewHolder(parent, SchedulerQuestionType.CHECKBOX.ordinal) as SchedulerQuestionAdapter.SchedulerBooleanTypeViewHolder
        adapter.onBindViewHolder(box, 2)
        // A true check carried over from the first box must not mark the second question answered.
        adapter.onBindViewHolder(box, 3)
        assertEquals(listOf(true, false), listOf(lefty.isAnswered, glove.isAnswered))
    }

    @Test
    fun aMultiSelectAnswerHoldsEveryOptionStillChecked() {
        val names = listOf("Driver", "Irons", "Putter")
        val clubs = SchedulerQuestionData(id = "5", title = "Which clubs?", type = "MULTISELECT", isRequired = true,
            options = names, optionData = names.map { SchedulerQuestionOptionData(it, false) })
        val adapter = SchedulerQuestionAdapter(onAnswerChanged = { _, _ -> })
        adapter.submitList(listOf(clubs))
        val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_GolfGalaxy))
        val row = adapter.onCreateViewHolder(parent, SchedulerQuestionType.MULTISELECT.ordinal) as SchedulerQuestionAdapter.SchedulerMultiSelectViewHolder
        adapter.onBindViewHolder(row, 0)
        // The options list inside the row has an adapter of its own; each option gets a new holder
        // bound to its index.
        val options = row.binding.optionsList.adapter!!
        // the shopper taps Driver, Irons, then Driver again
        for (index in listOf(0, 1, 0)) options.createViewHolder(row.binding.optionsList, 0).also { options.bindViewHolder(it, index) }.itemView.performClick()
        // Driver was tapped twice, so it is unchecked again and only Irons is left as the answer.
        assertEquals("Irons", clubs.selectedOption)
        assertTrue("a question with a checked option counts as unanswered", clubs.isAnswered)
    }
}
