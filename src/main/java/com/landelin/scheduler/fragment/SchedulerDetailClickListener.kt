/*
 * Handles clicks on the scheduler detail screen, with the integer action choosing what happens:
 * the fragment's secondary button handler, the contact bottom sheet, or the booking confirmation.
 * The confirmation path reads shared state from the fragment's detail view model and session view
 * model and first checks that the contact information is valid. It then builds a
 * ConfirmAppointmentRequest along with display rows for later screens and stores both on the
 * session view model. Finally it navigates to the question screen or straight to appointment
 * details, depending on whether the chosen service has questions. Invalid contact data instead
 * shows an alert and leaves the user on the screen.
 */
package com.landelin.scheduler.fragment

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.StoreUtil
import com.landelin.scheduler.R
import com.landelin.scheduler.enum_.StoreDetailsActionEnum
import com.landelin.scheduler.model.SchedulerAppointmentDetailsModel
import com.landelin.scheduler.model.SchedulerDetailsItemModel
import com.landelin.scheduler.viewmodel.UserContactInformationState

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Each instance is bound to one action code: 1 forwards to the fragment's secondary button
 * handler, 2 opens the contact bottom sheet, and every value other than 0, 1 and 2 runs the
 * confirmation flow.
 */
class SchedulerDetailClickListener(val fragment: SchedulerDetailFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    initClickListenersCoroutine(fragment)
                }
            }

            1 -> {
                fragment.onSecondaryButtonClicked()
            }

            2 -> {
                // Only the HasContactDetail state carries data, so any other state passes null as
                // the navigation argument to the bottom sheet.
                val contactDetail = fragment.detailViewModel.userContactInformationState.value
                val contactInformation =
                    (contactDetail as? UserContactInformationState.HasContactDetail)?.contactData
                fragment.navigateSafely(
                    SchedulerDetailFragmentDirections.actionSchedulerDetailFragmentToContactBottomSheetFragment(
                        contactInformation
                    )
                )
            }

            else -> {
                // Comparing with true treats a null value the same as false, so an unset validity
                // flag shows the alert below instead of continuing.
                if (fragment.detailViewModel.contactInformationValid.value == true) {

                    // With exactly one service, the questions come from it whether or not it is
                    // marked selected. With several, they come from the first one marked selected,
                    // and are null when none is.
                    val isSingleSchedulerService =
                        fragment.detailViewModel.selectedSchedulerDetailData?.schedulingServices?.size == 1

                    val slotDays = if (isSingleSchedulerService) {
                        fragment.detailViewModel.selectedSchedulerDetailData?.schedulingServices?.firstOrNull()?.questions
                    } else {
                        fragment.detailViewModel.selectedSchedulerDetailData?.schedulingServices?.firstOrNull { it.isSelected }?.questions
                    }
                    val storeData = fragment.sessionViewModel.selectedStoreModel

                    // The request and summary rows are built only when a store is selected.
                    // Without one, appointmentDetails keeps its previous value, while the
                    // navigation after this block still runs.
                    storeData?.let {
                        val sessionViewModel = fragment.sessionViewModel
                        val viewModel = fragment.detailViewModel
                        val comments = fragment.binding!!.commentEditText.text.toString()
                        // The date slot and time are joined around a T, so a date in yyyy-MM-dd
                        // form and a time in HH:mm:ss form give the shape the parser below
                        // expects. A time without seconds fails that parse and blanks the date
                        // row, but the request still sends the joined text.
                        val date: String =
                            viewModel.selectedDateSlots?.date.plus("T")
                                .plus(viewModel.selectedTime)

                        val contactModel =
                            (viewModel.userContactInformationState.value as? UserContactInformationState.HasContactDetail)?.contactData

                        // Missing names become empty strings, so a first name with no last name
                        // gives that name plus a trailing space, and no names at all gives a
                        // single space.
                        val name = contactModel?.firstName
                            .orEmpty()
                            .plus(" ")
                            .plus(contactModel?.lastName.orEmpty())

                        val selectedService = viewModel.findSelectedService()
                        // An empty id is sent when no selected service is found.
                        val serviceId = selectedService?.storeServiceId.orEmpty()
                        // The request always carries an empty question list here; the service's
                        // questions are handed to the session view model further down instead.
                        val questions: List<Nothing> = emptyList()

                        val sb = selectedService?.serviceName.orEmpty()

                        var selecteditem: String? = null
                        // A provider id is sent only when the service requires one and a
                        // scheduling service item is selected, and it is filled with that item's
                        // serviceId; in every other case proProviderId stays null.
                        if (selectedService?.requiresPro == true) {

                            val pro =
                                viewModel.selectedSchedulerDetailData?.schedulingServiceItems?.firstOrNull { it.isSelected }?.serviceId

                            pro?.let { selecteditem = it }
                        }
                        val conformapp = ConfirmAppointmentRequest(
                            requestDateTime = date,
                            storeServiceId = serviceId,
                            questions = questions,
                            additionalInformation = comments,
                            email = contactModel?.email.orEmpty(),
                            firstName = contactModel?.firstName.orEmpty(),
                            lastName = contactModel?.lastName.orEmpty(),
                            phoneNumber = contactModel?.phoneNumber.orEmpty(),
                            scoreCardNumber = contactModel?.scoreCard.orEmpty(),
                            proProviderId = selecteditem
                        )

                        // Three lists are stored for later display. The store rows carry
                        // directions and call actions, the session rows repeat the contact,
                        // service, date, address and cost, and the confirmation rows hold what to
                        // bring, cancellation and terms text. The request built above travels with
                        // them as confirmationRequestDetails.
                        sessionViewModel.appointmentDetails = SchedulerAppointmentDetailsModel(
                            storeDetailsList = listOf(
                                SchedulerDetailsItemModel(
                                    title = it.name,
                                    description1 = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.strFitnessLabel),
                                    drawableStartId = com.landelin.reusuableui.R.drawable.car_icon
                                ),
                                SchedulerDetailsItemModel(
                                    title = StoreUtil.formatStreetAddress(it),
                                    description1 = StoreUtil.formatCityStateZip(it),
                                    description2 = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.directions),
                                    drawableStartId = com.landelin.reusuableui.R.drawable.ic_arrow,
                                    text = StoreUtil.formatStoreLabel(it),
                                    type = StoreDetailsActionEnum.DIRECTIONS,
                                    shouldDisplayIcon = true
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.phoneUtils.formatPhoneNumber(it.phone),
                                    description2 = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.call),
                                    drawableStartId = com.landelin.reusuableui.R.drawable.ic_arrow,
                                    type = StoreDetailsActionEnum.CALL,
                                    shouldDisplayIcon = true, shouldSelectIcon = false,
                                    phoneInfo = viewModel.phoneUtils.getCallablePhoneNumber(it.phone)
                                )
                            ),
                            sessionList = listOf(
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.label_name),
                                    description1 = name
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.strloyalDriversEmailLabel),
                                    description1 = contactModel?.email.orEmpty()
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.label_number),
                                    description1 = contactModel?.phoneNumber.orEmpty()
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.schedule_services_subtitle),
                                    description1 = sb
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.lbl_date),
                                    description1 = try {
                                        // Parsing requires the exact yyyy-MM-dd'T'HH:mm:ss shape;
                                        // anything else throws into the catch below.
                                        val parsedDateTime = LocalDateTime.parse(
                                            date,
                                            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                                        )
                                        val day = parsedDateTime.dayOfMonth
                                        // Days 4 through 20 take th, which covers 11, 12 and 13.
                                        // Otherwise the last digit decides, so 1 gives st, 22
                                        // gives nd, 23 gives rd and 25 gives th.
                                        val suffix = if (day in 4..20) "th" else when (day % 10) {
                                            1 -> "st"
                                            2 -> "nd"
                                            3 -> "rd"
                                            else -> "th"
                                        }
                                        // The suffix is quoted into the pattern as literal text.
                                        // Day 21 at 14:30 formats as 2:30 PM, then the weekday,
                                        // then the month with 21st, then the year, with names in
                                        // the device locale.
                                        val formatter = DateTimeFormatter.ofPattern(
                                            "h:mm a, EEEE, MMMM d'$suffix', yyyy",
                                            Locale.getDefault()
                                        )
                                        parsedDateTime.format(formatter)
                                    } catch (e: Throwable) {
                                        // Any parse or format failure becomes null and then an
                                        // empty string, so the row shows no date instead of the
                                        // click failing.
                                        null
                                    }.orEmpty()
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.loc_label_address),
                                    description1 = StoreUtil.formatStreetAddress(it) + "\n" + StoreUtil.formatCityStateZip(
                                        it
                                    ),
                                    drawableEndId = R.color.scheduler_address_end_color
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.label_cost),
                                    description1 = selectedService?.servicePrice.orEmpty()
                                )
                            ),
                            confirmationList = listOf(
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.what_to_bring),
                                    description1 = selectedService?.whatToBring.orEmpty()
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.cancel_appt),
                                    description1 = viewModel.resourceProvider.getFormattedString(
                                        com.landelin.reusuableui.R.string.cancel_in_advance,
                                        selectedService?.cancellationPeriod.orEmpty()
                                    )
                                ),
                                SchedulerDetailsItemModel(
                                    title = viewModel.resourceProvider.getString(com.landelin.reusuableui.R.string.tc),
                                    description1 = viewModel.resourceProvider.getString(
                                        if (viewModel.authenticationRepository.isUserLoggedIn())
                                            com.landelin.reusuableui.R.string.strloyaltyMember
                                        else
                                            com.landelin.reusuableui.R.string.strNonloyaltyMember
                                    )
                                )
                            ),
                            confirmationRequestDetails = conformapp
                        )
                    }

                    fragment.apply {
                        // Earlier answers are cleared before the new question list is stored, so a
                        // new pass through the questions starts with no answers.
                        sessionViewModel.answeredQuestionsList = emptyList()
                        sessionViewModel.questionsList = slotDays ?: emptyList()

                        // With no questions, the flow skips the question screen and goes straight
                        // to appointment details.
                        if (slotDays.isNullOrEmpty()) {
                            navigateSafely(SchedulerDetailFragmentDirections.actionSchedulerDetailFragmentToSchedulerAppointmentDetailsFragment())
                        } else {
                            navigateSafely(SchedulerDetailFragmentDirections.actionSchedulerDetailFragmentToSchedulerQuestionFragment())
                        }
                    }
                } else {
                    // Invalid contact information only shows this alert; nothing is stored and no
                    // navigation happens.
                    val context = fragment.requireContext()
                    AlertDialogUtil.showInfoDialogOptionalArgs(
                        context,
                        title = fragment.getString(com.landelin.reusuableui.R.string.alert_title),
                        message = fragment.getString(com.landelin.reusuableui.R.string.contact_information_validation_message),
                        positiveButtonText = fragment.getString(com.landelin.reusuableui.R.string.ok)
                    )
                }
            }
        }
    }

    private fun initClickListenersCoroutine(fragment: SchedulerDetailFragment) {

    }
}
