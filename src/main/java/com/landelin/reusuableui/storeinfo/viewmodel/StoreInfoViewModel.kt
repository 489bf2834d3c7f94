/*
 * Builds the display state for one store's info screen and handles a change-of-store request. When
 * a StoreModel is given, the init block turns it into one StoreInfoState.Ready in readyState.
 * Store and curbside hours go through hoursByDay and formatHours, the address through
 * formatAddress, and the map centres on the store with a single marker. changeStore does its work
 * on a scope made from the injected dispatcher and the view model's job.
 */
package com.landelin.reusuableui.storeinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.location.LocationInfo
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.model.storelocatormodel.StoreHours
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.MapInfo
import com.landelin.reusuableui.model.MapMarkerInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class StoreInfoViewModel(
    ioDispatcher: CoroutineDispatcher,
    val storeModel: StoreModel?,
    isEmbedded: Boolean,
    isAccountStoreInfo: Boolean,
    val resourceProvider: ResourceProvider,
    phoneNumberUtils: PhoneUtils,
    private val storeRepository: StoreRepository,
    private val analyticsManager: AnalyticsManager
): BaseViewModel() {

    /**
     * A supervisor job keeps one failed launch from cancelling the scope, so later calls can still
     * run; it is cancelled with the view model.
     */
    val job = createJob()
    /**
     * Launches on this scope run on ioDispatcher and end when job is cancelled.
     */
    val scope = CoroutineScope(ioDispatcher + job)

    val pendingState = MutableLiveData<EventWrapper<StoreInfoSideEffect>>()
    val readyState = MutableLiveData<StoreInfoState>()
    /**
     * state gives read-only access to pendingState, while readyState stays publicly mutable.
     */
    val state: LiveData<EventWrapper<StoreInfoSideEffect>> = pendingState
    /**
     * Declared above init because Kotlin runs property initializers and init blocks in declaration
     * order, so phoneUtils is already set when init formats the phone.
     */
    val phoneUtils = phoneNumberUtils
    /**
     * With a null storeModel, readyState never gets a value. The LiveData value setter must run on
     * the main thread, so the view model has to be built there.
     */
    init {
        storeModel?.run {
            readyState.value = StoreInfoState.Ready(
                hours = hoursByDay(storeHours),
                streetAddressLine1 = streetAddressLine1,
                streetAddressLine2 = streetAddressLine2,
                fullAddress = formatAddress(storeModel),
                phone = phoneUtils.formatPhone(phone),
                mapInfo = MapInfo(
                    startCoordinates = LocationInfo(latitude.toDouble(), longitude.toDouble()),
                    markers = listOf(MapMarkerInfo(
                        location = LocationInfo(latitude.toDouble(), longitude.toDouble()),
                        title = resourceProvider.getString(R.string.current_selected_store),
                        description = if (streetAddressLine2.isNullOrBlank()) streetAddressLine1 else streetAddressLine2
                    ))
                ),
                chainTitle = if (storeModel.isStoreChainCrossChannel(resourceProvider)) {
                    // Cross-channel stores show the name with their chain, and all others get the
                    // sanitized name.
                    storeModel.storeNameWithChain
                } else {
                    storeModel.sanitizedStoreName()
                },
                isOutreach = isEmbedded,
                isAccountStoreInfo = isAccountStoreInfo,
                curbsideHours = hoursByDay(curbsideHours)
            )
        }
    }

    /**
     * A null map gives an empty result. Otherwise the result always has seven entries, Monday to
     * Sunday, and a day missing from the input is passed to formatHours as null.
     */
    fun hoursByDay(hoursList: Map<Weekday, StoreHours>?) : Map<Weekday, String> {
        return if (hoursList == null) {
            emptyMap()
        } else {
            mapOf(
                Weekday.Monday to formatHours(hoursList[Weekday.Monday]),
                Weekday.Tuesday to formatHours(hoursList[Weekday.Tuesday]),
                Weekday.Wednesday to formatHours(hoursList[Weekday.Wednesday]),
                Weekday.Thursday to formatHours(hoursList[Weekday.Thursday]),
                Weekday.Friday to formatHours(hoursList[Weekday.Friday]),
                Weekday.Saturday to formatHours(hoursList[Weekday.Saturday]),
                Weekday.Sunday to formatHours(hoursList[Weekday.Sunday])
            )
        }
    }

    fun formatHours(hours: StoreHours?): String {
        // "%1s" only sets a minimum width of 1, while "%2s" pads to 2. So hour 9 and minute 0 give
        // "9: 0", and 17 and 30 give "17:30". The "0: 0" check and the ": 0" tests below rely on
        // this padding.
        val openTime = "%1s:%2s".format(
            hours?.openingTime?.hourOfDay,
            hours?.openingTime?.minuteOfDay
        )

        val closeTime = "%1s:%2s".format(
            hours?.closingTime?.hourOfDay,
            hours?.closingTime?.minuteOfDay
        )

        // Opening and closing both at 0:00 means the store is closed that day
        return if (openTime == "0: 0" && closeTime == "0: 0") {
            resourceProvider.getString(R.string.closed)
        } else {
            // Each whole-hour time picks "haa", which drops the minutes. Otherwise "h:mmaa"
            // is used.
            StoreInfoUtil.formatTime(openTime, if (openTime.contains(": 0")) "haa" else "h:mmaa") + " - " + StoreInfoUtil.formatTime(closeTime, if (!closeTime.contains(": 0")) "h:mmaa" else "haa")
        }
    }

    /**
     * The athlete id is cleared before the store cache, in order within one coroutine, and nothing
     * is posted back to state.
     */
    fun changeStore() {
        scope.launch {
            analyticsManager.clearAthleteId("Store Locator: Change Store")
            storeRepository.clearStoreCache()
        }
    }

    companion object {
        /**
         * Joins city, state and zip with commas. The state is upper-cased with Locale.ROOT so the
         * result does not change with the device locale, e.g. "or" becomes "OR".
         */
        fun formatAddress(model: StoreModel) : String =
            "%1s, %2s, %3s".format(
                model.city.toTitleCase(),
                model.state.uppercase(Locale.ROOT),
                model.zip
            )
    }
}
