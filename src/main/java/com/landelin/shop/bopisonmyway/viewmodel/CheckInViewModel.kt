/*
 * Drives the check-in landing. loadCheckInDetails posts Loading, fetches the store and the order
 * at the same time on the IO dispatcher, and writes both into the shared CheckInSessionDataHolder
 * along with the store's open state. It then posts Ready or Error. The session is filled before
 * the state is posted, so screens reacting to Ready find the order and store in it.
 */
package com.landelin.shop.bopisonmyway.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.landelin.core.base.BaseViewModel
import com.landelin.core.device.DeviceInformationManager
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.CheckInOrderDetailState
import com.landelin.repositories.account.repository.OrdersRepository
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.StoreState
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.repositories.store.StoreRepository
import com.landelin.shop.R
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the check-in landing shows while it loads the order and the pickup store. */
sealed class CheckInLandingState {
    object Loading : CheckInLandingState()
    /** Order and store are in the session; the tabs can show them. */
    data class Ready(val orderTitle: String, val storeName: String) : CheckInLandingState()
    object Error : CheckInLandingState()
}

/**
 * Loads one pickup check-in: the order (only the items the pickup store fulfils) and the store,
 * and whether the store is open now. The results go into the shared CheckInSessionDataHolder,
 * which the curbside, in-store and "hang tight" screens read.
 */
class CheckInViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val storeRepository: StoreRepository,
    private val ordersRepository: OrdersRepository,
    val checkInSessionDataHolder: CheckInSessionDataHolder,
    private val deviceInformationManager: DeviceInformationManager,
) : BaseViewModel() {

    /**
     * Written only by this class, while the fragment sees the read-only view.
     */
    private val _landingState = MutableLiveData<CheckInLandingState>()
    val landingState: LiveData<CheckInLandingState> = _landingState

    fun loadCheckInDetails(orderNumber: String, storeId: String) {
        // Set at once on the calling thread, so the indicator shows before the requests start.
        _landingState.value = CheckInLandingState.Loading
        viewModelScope.launch(coroutineExceptionHandler) {
            val (storeDetail, orderDetail) = withContext(ioDispatcher) {
                // Both requests run in parallel, so the wait is the longer of the two. The pair is
                // read store first, order second.
                val store = async { storeRepository.fetchStoreDetails(storeId) }
                val order = async { ordersRepository.getOrderDetailForCheckIn(orderNumber, storeId) }
                store.await() to order.await()
            }
            // Back on the launching scope's dispatcher here, after both results have arrived.
            checkInSessionDataHolder.storeDetailState = storeDetail
            checkInSessionDataHolder.orderDetailState = orderDetail
            // Each load sets storeState, so its setter moves the previous value into
            // lastStoreState.
            checkInSessionDataHolder.storeState = if (storeDetail is StoreDetailState.StoreDetail) {
                storeStateNow(storeDetail.store)
            } else {
                StoreState.Unknown
            }
            // Only the order decides the outcome. A failed store fetch alone still gives Ready,
            // with an empty store name.
            _landingState.value = if (orderDetail is CheckInOrderDetailState.OrderDetailData) {
                CheckInLandingState.Ready(
                    checkInSessionDataHolder.getOrderNameTitle(),
                    checkInSessionDataHolder.storeName
                )
            } else {
                CheckInLandingState.Error
            }
        }
    }

    /** Open when now falls inside today's hours; closed (with today's hours) otherwise. */
    private fun storeStateNow(store: StoreModel): StoreState {
        val now = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting SUNDAY indexes Weekday from 0. For
        // example, Tuesday is 3 and gives index 2, so Weekday must list Sunday first.
        val today = Weekday.values()[now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY]
        // No hours for today gives Unknown, not Closed.
        val hours = store.storeHours[today] ?: return StoreState.Unknown
        // Minutes since midnight, so 14:30 is 870.
        val minuteNow = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val opens = hours.openingTime.hourOfDay * 60 + hours.openingTime.minuteOfDay
        val closes = hours.closingTime.hourOfDay * 60 + hours.closingTime.minuteOfDay
        // The range excludes its end. With hours 9:00 to 21:00 (540 to 1260), 20:59 is open and
        // 21:00 is closed.
        return if (minuteNow in opens until closes) {
            StoreState.Open
        } else {
            StoreState.Closed(
                store.name,
                resourceProvider.getFormattedString(
                    R.string.check_in_store_hours,
                    formatTime(hours.openingTime.hourOfDay, hours.openingTime.minuteOfDay),
                    formatTime(hours.closingTime.hourOfDay, hours.closingTime.minuteOfDay)
                )
            )
        }
    }

    /**
     * The hour is unpadded and the minute has two digits, so 9 and 5 give "9:05".
     */
    private fun formatTime(hour: Int, minute: Int): String = "%d:%02d".format(hour, minute)
}
