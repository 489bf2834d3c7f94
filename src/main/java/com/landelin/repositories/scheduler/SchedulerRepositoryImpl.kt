/*
 * Turns scheduler service responses into the state objects used by the appointment-booking flow:
 * service families, time slots, nearby stores, available days, service details with providers, and
 * confirmation. Each public method calls SchedulerService, checks which APIResponse variant came
 * back, and maps success, empty and failure cases onto its own result type. getServiceProviders
 * runs two requests at once, merges the user's recent answers into every question, and picks a
 * scheduling service type. When provider detail is requested, it then calls
 * getStoreServiceProsDetail, which replaces the service items with provider entries. The class
 * keeps no state between calls besides its two injected dependencies.
 */
package com.landelin.repositories.scheduler

import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemType
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreOperationalStatus
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.repositories.scheduler.enum_.SchedulingServiceType
import com.landelin.repositories.scheduler.model.ConfirmAppointmentRequest
import com.landelin.repositories.scheduler.model.RecentAnswerDetail
import com.landelin.repositories.scheduler.model.SchedulerConfirmationState
import com.landelin.repositories.scheduler.model.SchedulerDateSlots
import com.landelin.repositories.scheduler.model.SchedulerDetailData
import com.landelin.repositories.scheduler.model.SchedulerDetailResponseStatus
import com.landelin.repositories.scheduler.model.SchedulerQuestionData
import com.landelin.repositories.scheduler.model.SchedulerQuestionOptionData
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesData
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesModel
import com.landelin.repositories.scheduler.model.SchedulerStoreServicesState
import com.landelin.repositories.scheduler.model.SchedulerStoresState
import com.landelin.repositories.scheduler.model.SchedulingServiceItem
import com.landelin.repositories.scheduler.model.SchedulingSlotTimingsResponseStatus
import com.landelin.repositories.scheduler.model.SchedulingSlotsResponseStatus
import com.landelin.repositories.scheduler.model.SchedulingTimeSlotItem
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

class SchedulerRepositoryImpl(
    private val resourceProvider: ResourceProvider,
    private val schedulerService: SchedulerService
) : SchedulerRepository {

    /**
     * Success with null data or an empty item list gives NoStoreServiceAvailable; any non-success
     * response gives ServiceFailure.
     */
    override suspend fun getServiceFamilies(storeId: String): SchedulerStoreServicesState {
        when (val response = schedulerService.getServiceFamilies(storeId)) {
            is APIResponse.Success -> {
                return if (response.data?.items.isNullOrEmpty()) {
                    SchedulerStoreServicesState.NoStoreServiceAvailable
                } else {
                    // getStoreServiceDescription returns null only when the model or its items are
                    // null, and the check above has already ruled that out here.
                    val storeServices = getStoreServiceDescription(response.data) ?: ""

                    SchedulerStoreServicesState.StoreServicesData(
                        SchedulerStoreServicesData(
                            description = storeServices,
                            services = response.data?.items ?: emptyList(),
                            title = response.data?.title.orEmpty()
                        )
                    )
                }
            }
            else -> return SchedulerStoreServicesState.ServiceFailure
        }
    }

    // One line per store service item.
    private fun getStoreServiceDescription(model: SchedulerStoreServicesModel?): String? {
        // Null names become empty lines; items named "Oil" and "Tires" give "Oil" and "Tires"
        // joined by the platform line separator.
        return model?.items?.joinToString(separator = System.lineSeparator()) { item ->
            item.name.orEmpty()
        }
    }

    override suspend fun getAvailability(
        date: String,
        serviceFamilyId: String,
        serviceProId: String?
    ): SchedulingSlotTimingsResponseStatus {
        // NoSchedulingSlots is returned only when data is present but its list is empty. If data
        // itself is null, the else branch runs and returns HasSchedulingSlots with an empty list.
        when (val response = schedulerService.getAvailability(date, serviceFamilyId, serviceProId)) {
            is APIResponse.Success -> {
                return if (response.data != null && response.data?.availableDateAndTime.isNullOrEmpty()) {
                    SchedulingSlotTimingsResponseStatus.NoSchedulingSlots
                } else {

                    // Built once per call and reused for every time string of this response.
                    val sourceFormat = SimpleDateFormat(
                        "HH:mm:ss",
                        Locale.US
                    )

                    val timingsList: MutableList<SchedulingTimeSlotItem> = mutableListOf()

                    // Only the first entry of availableDateAndTime is read. Each of its time
                    // strings adds exactly one item to timingsList, in response order.
                    response.data?.availableDateAndTime?.firstOrNull()?.timesOffset?.map { timeString ->
                        val time = try {
                            // Parses and reformats a time, e.g. "14:30:00" becomes "02:30 PM",
                            // split into ("02:30", "PM"). The output formatter uses Locale.US, so
                            // the AM/PM text is the same on every device.
                            val date = sourceFormat.parse(timeString)
                            val formattedTime =
                                SimpleDateFormat("hh:mm a", Locale.US).format(date).split(" ")
                            // With pattern "hh:mm a" and Locale.US the output always has one
                            // space, so the split yields exactly two parts.
                            Pair(formattedTime[0], formattedTime[1])
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            // A string that fails to parse still produces a slot, so the slot
                            // count matches the input. For example, "bad" becomes an item with
                            // null time, null period and "bad" as the raw value.
                            Pair(null, null)
                        }

                        // The item carries the display pieces, the untouched raw timeString for
                        // later requests, and a flag that starts false.
                        timingsList.add(
                            SchedulingTimeSlotItem(
                                time.first,
                                time.second?.uppercase(Locale.ROOT),
                                timeString,
                                false
                            )
                        )
                    }

                    SchedulingSlotTimingsResponseStatus.HasSchedulingSlots(
                        timingsList
                    )
                }
            }
            else -> return SchedulingSlotTimingsResponseStatus.ServiceFailure
        }
    }

    /**
     * Success with no stores gives OnNoStoresFound. Otherwise, every store becomes one StoreItem
     * in response order.
     */
    override suspend fun getNearbyStores(zipCode: String): SchedulerStoresState {
        when (val response = schedulerService.getNearbyStores(zipCode)) {
            is APIResponse.Success -> {
                return if (response.data?.stores.isNullOrEmpty()) {
                    SchedulerStoresState.OnNoStoresFound
                } else {
                    val storeItems: MutableList<StoreInfoItemModel> = mutableListOf()
                    // Missing text fields default to "", and a latitude or longitude that is
                    // missing or not numeric becomes 0.0F. Hours are left empty and inventory info
                    // is null, because this list only feeds store selection.
                    response.data?.stores?.forEach { store ->
                        val storeModel = StoreModel(
                            storeId = store.storeNumber ?: "",
                            name = store.name ?: "",
                            streetAddressLine1 = store.addressLineOne ?: "",
                            streetAddressLine2 = store.addressLineTwo,
                            phone = store.phone ?: "",
                            city = store.city ?: "",
                            state = store.state ?: "",
                            zip = store.zipCode ?: "",
                            latitude = store.latitude?.toFloatOrNull() ?: 0.0F,
                            longitude = store.longitude?.toFloatOrNull() ?: 0.0F,
                            storeHours = mapOf(),
                            curbsideHours = mapOf(),
                            distanceToStoreInMiles = store.distance,
                            storeType = StoreType.STORE,
                            operationalStatus = StoreOperationalStatus.fromCode(store.status),
                            storeProductInventoryInfo = null,
                            chain = StoreModel.fromChainId(store.chain ?: "")
                        )
                        val storeAddress = storeModel.sanitizedStoreName()
                        // A blank or missing distance shows nothing. Otherwise the raw distance
                        // text, such as "2.3", is put into the store_distance_miles string
                        // resource.
                        val distance = if (store.distance.isNullOrBlank()) {
                            ""
                        } else {
                            resourceProvider.getFormattedString(
                                R.string.store_distance_miles,
                                store.distance
                            )
                        }

                        // Every item starts unselected and enabled, and needs no inventory lookup.
                        storeItems.add(
                            StoreInfoItemModel.StoreItem(
                                name = storeAddress,
                                distance = distance,
                                isSelected = false,
                                store = storeModel,
                                enabled = true,
                                type = StoreInfoItemType.UNKNOWN,
                                isCrossChannelStore = false,
                                storeNameWithChain = storeModel.storeNameWithChain,
                                inventoryInfoState = InventoryInfoState.NotRequired
                            )
                        )
                    }

                    SchedulerStoresState.StoreData(storeItems)
                }
            }
            is APIResponse.Failure -> {
                // HTTP 400 is reported the same way as an empty result, not as a service failure.
                return if (response.code == 400) {
                    SchedulerStoresState.OnNoStoresFound
                } else {
                    SchedulerStoresState.ServiceFailure
                }
            }
            is APIResponse.NoNetworkException -> return SchedulerStoresState.NoNetwork
            else -> return SchedulerStoresState.ServiceFailure
        }
    }

    override suspend fun confirmAppointment(confirmationRequest: ConfirmAppointmentRequest): SchedulerConfirmationState {
        when (val response = schedulerService.confirmAppointment(confirmationRequest)) {
            is APIResponse.Success -> {
                // A success without a body cannot be confirmed, so it is reported as
                // ServiceFailure.
                return if (response.data != null) {
                    SchedulerConfirmationState.ConfirmationReady(
                        response.data!!
                    )
                } else {
                    SchedulerConfirmationState.ServiceFailure
                }
            }
            else -> return SchedulerConfirmationState.ServiceFailure
        }
    }

    /**
     * Adds a short weekday name and an M/d/yy display date to each returned day, keeping every
     * other field of the response.
     */
    override suspend fun getAvailableDays(
        fromDate: String,
        toDate: String,
        storeId: String,
        serviceId: String?
    ): SchedulingSlotsResponseStatus {
        val updatedDays: MutableList<SchedulerDateSlots> = mutableListOf()

        when (val response = schedulerService.getAvailableDays(
            fromDate,
            toDate,
            storeId,
            serviceId
        )) {
            is APIResponse.Success -> {
                return if (response.data?.days.isNullOrEmpty()) {
                    SchedulingSlotsResponseStatus.NoSchedulingSlots
                } else {
                    // The !! cannot fail here, because the branch above already handled a null or
                    // empty days list.
                    response.data?.days!!.forEach { dateSlot ->
                        val dayOfWeek =
                            runCatching {
                                // LocalDate.parse expects ISO yyyy-MM-dd text and yields a US
                                // three-letter name such as "Tue". Any parse failure leaves the
                                // weekday as "".
                                LocalDate.parse(dateSlot.date)
                                    .dayOfWeek
                                    .getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.US
                                    )
                            }
                                .getOrDefault("")

                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val reSdf = SimpleDateFormat("M/d/yy", Locale.US)
                        // Reformats yyyy-MM-dd as M/d/yy without leading zeros. A date that cannot
                        // be parsed gives "" instead of failing the whole list.
                        val displayDate = runCatching { reSdf.format(sdf.parse(dateSlot.date)) }
                            .getOrDefault("")

                        updatedDays.add(dateSlot.copy(dayOfWeek = dayOfWeek, displayDate = displayDate))
                    }

                    // Only days is replaced; the other fields of the response data are kept
                    // through copy.
                    SchedulingSlotsResponseStatus.HasSchedulingSlots(
                        response.data?.copy(
                            days = updatedDays
                        )
                    )
                }
            }
            else -> return SchedulingSlotsResponseStatus.ServiceFailure
        }
    }

    /**
     * Both requests start at once inside coroutineScope, so if either throws, the other is
     * cancelled and the exception propagates to the caller.
     */
    override suspend fun getServiceProviders(
        storeId: String,
        serviceFamilyId: String,
        loadProviderDetail: Boolean
    ): SchedulerDetailResponseStatus = coroutineScope {
        val storeServiceDetail = async { schedulerService.getStoreServices(storeId, serviceFamilyId) }
        val recentAnswers = async { schedulerService.getRecentAnswerDetail() }

        // Both results are awaited before any mapping. A failed recent-answers request only means
        // no prefilled answers, while a failed service request fails the call.
        val response = storeServiceDetail.await()
        val recentUserAnswerResponse = recentAnswers.await()

        when (response) {
            is APIResponse.Success -> {
                return@coroutineScope if (response.data == null || response.data?.schedulingServices.isNullOrEmpty()) {
                    SchedulerDetailResponseStatus.NoSchedulerDetailAvailable
                } else {
                    fun findAnswerValue(
                        recentAnswers: RecentAnswerDetail?,
                        questionId: String?
                    ): String? {
                        // findLast means the most recent entry for a question id wins when the
                        // answer list holds duplicates.
                        return recentAnswers?.answers?.findLast { it.questionId == questionId }?.answer
                    }

                    fun SchedulerQuestionData.toAnswerList(answerValue: String?): List<String> {
                        val answers: MutableList<String> = mutableListOf()
                        answerValue?.let {
                            // MULTISELECT answers are stored comma-joined and split without
                            // trimming, so "A, B" becomes "A" and " B". Other types keep the whole
                            // string as one answer.
                            if (this.type == "MULTISELECT") {
                                answers.addAll(answerValue.split(","))
                            } else {
                                answers.add(answerValue)
                            }
                        }
                        return answers
                    }

                    val recentAnswerDetail = if (recentUserAnswerResponse is APIResponse.Success) {
                        recentUserAnswerResponse.data
                    } else {
                        null
                    }

                    // Throws CancellationException if the caller was cancelled while the requests
                    // ran, so the mapping below is skipped.
                    ensureActive()

                    var detailMap: SchedulerDetailData =
                        response.data!!.copy(
                            schedulingServices = response.data?.schedulingServices?.map { service ->
                                service.copy(questions = service.questions?.map { question ->
                                    val answers = question.toAnswerList(findAnswerValue(recentAnswerDetail, question.id))

                                    // This sets answered on the question object from the response
                                    // before it is copied. TEXT and SELECT count as answered when
                                    // any stored answer exists. Other types need a stored answer
                                    // that exactly matches an option: with options A and B, the
                                    // answer "B,C" counts, but " B" on its own does not.
                                    question.answered = when (question.type) {
                                        "TEXT", "SELECT" -> answers.isNotEmpty()
                                        else -> question.options?.intersect(answers)?.isNotEmpty() ?: false && answers.isNotEmpty()
                                    }

                                    if (question.answered) {
                                        // selectedOption receives the raw stored string, such as
                                        // "A,B", not the split list.
                                        question.selectedOption = findAnswerValue(recentAnswerDetail, question.id)
                                    }

                                    // An option is selected when any trimmed answer equals it.
                                    // With "A, B", both A and B are marked, even though the
                                    // untrimmed intersect above matched only A.
                                    question.copy(
                                        optionData = question.options?.map { option ->
                                            SchedulerQuestionOptionData(
                                                answer = option,
                                                isSelected = question.toAnswerList(findAnswerValue(recentAnswerDetail, question.id)).any { it.trim() == option }
                                            )
                                        }.orEmpty()
                                    )
                                }.orEmpty())
                            },
                            schedulingServiceItems = response.data?.schedulingServices?.map { service ->
                                SchedulingServiceItem(
                                    serviceName = service.serviceName,
                                    serviceId = service.serviceId,
                                    storeServiceId = service.storeServiceId,
                                    isSelected = service.isSelected
                                )
                            },
                            serviceType =
                            if (response.data?.schedulingServices?.firstOrNull()?.requiresPro == true) {
                                // Checks run in order, so a first service that requires a pro wins
                                // even when there are several services. Otherwise, one service
                                // gives SINGLE_SERVICE and more than one gives MULTIPLE_SERVICE.
                                SchedulingServiceType.REQUIRE_PROVIDER_SERVICE
                            } else if (response.data?.schedulingServices?.size == 1) {
                                SchedulingServiceType.SINGLE_SERVICE
                            } else if (response.data?.schedulingServices?.size!! > 1) {
                                SchedulingServiceType.MULTIPLE_SERVICE
                            } else {
                                SchedulingServiceType.NONE
                            }
                        )

                    // Checked again before the optional provider request, so a cancelled caller
                    // does not start another network call.
                    ensureActive()

                    // Without provider detail, the items built from the services are returned as
                    // they are.
                    if (!loadProviderDetail) {
                        return@coroutineScope SchedulerDetailResponseStatus.SchedulerDetailReady(
                            detailMap
                        )
                    }

                    // With provider detail, the result is whatever getStoreServiceProsDetail
                    // returns, including its NoSchedulerDetailAvailable cases.
                    val providerResponse = getStoreServiceProsDetail(detailMap)
                    return@coroutineScope providerResponse
                }
            }
            else -> return@coroutineScope SchedulerDetailResponseStatus.ServiceFailure
        }
    }

    companion object {

        /**
         * Declared as an extension on SchedulerRepositoryImpl so it can reach the private
         * schedulerService. Providers are fetched only for the first service's storeServiceId, and
         * a missing id gives NoSchedulerDetailAvailable without a request.
         */
        private suspend fun SchedulerRepositoryImpl.getStoreServiceProsDetail(schedulerDetailData: SchedulerDetailData): SchedulerDetailResponseStatus {
            val firstServiceId =
                schedulerDetailData.schedulingServices?.firstOrNull()?.storeServiceId
                    ?: return SchedulerDetailResponseStatus.NoSchedulerDetailAvailable
            val response = schedulerService.getServiceProviders(firstServiceId)

            // Any non-success response is reported as NoSchedulerDetailAvailable rather than
            // ServiceFailure, which differs from the other methods.
            when (response) {
                is APIResponse.Success -> {
                    val hasData = response.data != null &&
                            !response.data?.servicePros.isNullOrEmpty()

                    return if (!hasData) {
                        SchedulerDetailResponseStatus.NoSchedulerDetailAvailable
                    } else {

                        val schedulingServiceItems: MutableList<SchedulingServiceItem> =
                            mutableListOf()

                        // Each provider becomes one item, and all items share the storeServiceId
                        // from the provider response.
                        response.data?.servicePros?.map { item ->
                            schedulingServiceItems.add(
                                SchedulingServiceItem(
                                    serviceName = item.name,
                                    serviceId = item.id,
                                    storeServiceId = response.data?.storeServiceId,
                                    isSelected = item.isSelected
                                )
                            )
                        }

                        // Services, questions and serviceType from the first step are kept; only
                        // schedulingServiceItems is replaced by the provider list.
                        return SchedulerDetailResponseStatus.SchedulerDetailsWithProviderInfoReady(
                            schedulerDetailData.copy(schedulingServiceItems = schedulingServiceItems)
                        )
                    }
                }
                else -> return SchedulerDetailResponseStatus.NoSchedulerDetailAvailable
            }
        }
    }
}
