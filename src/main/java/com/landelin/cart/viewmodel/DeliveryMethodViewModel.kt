/*
 * Loads and shows a cart item's delivery options: its pickup store, the store's inventory, the
 * estimated delivery date and the same-day delivery row. It also saves a changed delivery method.
 * getStoreData is the entry point: it stores the item in selectedCartItem, shows the progress bar,
 * then runs the store lookup, the shipping estimate and the same-day check concurrently on the IO
 * scope, and dismisses the bar when all three finish. Store choices pass through
 * updateStoreInventory, which sets selectedStore and posts inventory data. getStoreId and
 * getStoreDisplayName read selectedStore first and fall back to the cart item. Results reach the
 * UI as LiveData, mostly wrapped in EventWrapper.
 */
package com.landelin.cart.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.checkout.model.domain.EstimatedShipping
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.delivery.repository.DeliveryMethodRepository
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.inventory.model.InventoryState
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.reusuableui.model.SameDayDeliveryRowModel
import com.landelin.reusuableui.nearbystore.model.ProductInventoryData
import com.landelin.reusuableui.utils.ProductDeliveryOptionUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DeliveryMethodViewModel @Inject constructor(
    @param:IoDispatcher
    ioDispatcher: CoroutineDispatcher,
    private val deliveryMethodRepository: DeliveryMethodRepository,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
    private val productAvailabilityRepository: ProductAvailabilityRepository,
    private val storeRepository: StoreRepository,
    private val sddRowTextRepo: SameDayDeliveryRowModelTextRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    internal val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Set by updateStoreInventory, including to null. It takes priority over the cart item's
     * procure store in getStoreId and getStoreDisplayName.
     */
    var selectedStore: StoreModel? = null
    /**
     * Coroutines here run on the injected IO dispatcher, so the LiveData updates made inside them
     * use postValue.
     */
    val viewModelScope = CoroutineScope(ioDispatcher + createJob())
    val deliveryChangeResult = MutableLiveData<EventWrapper<String>>()
    val estimatedDateMessage = MutableLiveData<EventWrapper<String>>()
    val storeDeliveryData = MutableLiveData<EventWrapper<ProductInventoryData>>()
    val storeNameState = MutableLiveData<EventWrapper<DeliveryStateEnum>>()
    val sameDayRowData = MutableLiveData<SameDayDeliveryRowModel>()
    val progressBarState = MutableLiveData<ProgressBarEffect>()
    /**
     * Set only by getStoreData. getSddData reads its sku, quantity and zipcode. Until it is set,
     * updateDeliveryZipcode only saves the zipcode.
     */
    private var selectedCartItem: CartItemModel? = null

    fun changeDeliveryMethod(
        deliveryMethod: String,
        availabilityTypeEnum: AvailabilityTypeEnum
    ) {
        viewModelScope.launch {
            // Only same-day delivery sends a zipcode, taken as the first value of the saved
            // zipcode flow. Every other type passes null.
            val deliveryZipcode = if (availabilityTypeEnum == AvailabilityTypeEnum.SDD) {
                deliveryZipcodeRepository.getZipcodeFlow().first()
            } else {
                null
            }
            val success = deliveryMethodRepository.setDeliveryMethod(
                deliveryMethod,
                getStoreId(),
                availabilityTypeEnum,
                deliveryZipcode
            )
            // The repository's result is posted unchanged as a one-time String event.
            deliveryChangeResult.postValue(EventWrapper(success))
        }
    }

    fun estimatedDate(cartProductInfo: CartItemModel) {
        viewModelScope.launch {
            // Repeats the estimate step of getStoreData for a single refresh of the date message.
            val estimatedShipping = deliveryMethodRepository.getEstimatedShipping()
            emitEstimatedDate(estimatedShipping, cartProductInfo)
        }
    }

    fun getAvailabilityText(deliveryData: ProductInventoryData): String {
        val text = when (deliveryData.availabilityType) {
            // the first declared availability type
            AvailabilityTypeEnum.values()[0] -> resourceProvider.getString(R.string.same_day_delivery)
            else -> {
                // For any type other than the first, a quantity of zero shows sold out. Otherwise
                // the util builds the message, so quantity 3 goes to getDeliveryMessage.
                if (deliveryData.quantityAvailable == 0) {
                    resourceProvider.getString(R.string.sold_out)
                } else {
                    ProductDeliveryOptionUtil.getDeliveryMessage(deliveryData, resourceProvider)
                }
            }
        }
        return text
    }

    fun getSameDayVisibility(cartProductInfo: CartItemModel): Int {
        // Both the feature flag and the item's same-day flag must be true. getStoreData also uses
        // this result to decide whether to fetch same-day data.
        return if (featureFlagRepository.isSameDayEnabled() && cartProductInfo.isCartSameDayable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    fun getStoreId(): String {
        // Uses the selected store's id, then the cart item's procure store, then an empty string.
        // For example, with no selected store and procure store "12", the result is "12".
        return selectedStore?.storeId ?: selectedCartItem?.procure?.store ?: ""
    }

    fun updateStoreInventory(freshStore: StoreModel?, cartProductInfo: CartItemModel) {
        selectedStore = freshStore
        // A null store posts a SELECT_STORE placeholder instead of querying inventory, and
        // selectedStore has already been cleared above.
        if (freshStore == null) {
            storeDeliveryData.postValue(
                EventWrapper(
                    ProductInventoryData(
                        availabilityType = AvailabilityTypeEnum.SELECT_STORE
                    )
                )
            )
        } else {
            getStoreAndProductInventory(cartProductInfo, freshStore.storeId)
        }
    }

    private fun getStoreAndProductInventory(cartItem: CartItemModel, storeId: String?) {
        viewModelScope.launch {
            val sku = cartItem.sku
            // A missing sku skips the inventory call and leaves state null. A store id that is not
            // an integer is sent as a null location.
            val state = sku?.let { productAvailabilityRepository.getInventory(storeId?.toIntOrNull(), listOf(it), cartItem.zipCode) }
            // Any non-success state yields null inventory, but buildInventoryData still runs, so a
            // result is always posted.
            val freshInventory = (state as? InventoryState.InventorySuccess)?.inventory
            val data: ProductInventoryData =
                ProductDeliveryOptionUtil.buildInventoryData(
                    cartItem.sku ?: "",
                    storeId,
                    0,
                    freshInventory
                )
            storeDeliveryData.postValue(EventWrapper(data))
        }
    }

    fun getStoreDisplayName(): String {
        // A cross-channel store shows its chain-qualified name. Otherwise the sanitized store name
        // is used, then the cart item's store name, then an empty string.
        val isCrossChannel =
            selectedStore?.isStoreChainCrossChannel(resourceProvider) ?: false
        return if (isCrossChannel) {
            selectedStore?.storeNameWithChain
        } else {
            selectedStore?.sanitizedStoreName() ?: selectedCartItem?.storeName
        } ?: ""
    }

    fun getStoreData(cartProductInfo: CartItemModel) {
        selectedCartItem = cartProductInfo
        // This is set directly rather than posted, so it runs on the caller's thread. The matching
        // dismiss below is posted from the IO scope.
        progressBarState.value = ProgressBarEffect.Show

        viewModelScope.launch {
            // When a procure store exists, its inventory loads in a separate launch that the
            // awaitAll below does not wait for, and getStoreInfo returns early. Without one, the
            // store-name state is posted as SELECTED.
            if (!cartProductInfo.procure?.store.isNullOrEmpty()) {
                getStoreAndProductInventory(cartProductInfo, cartProductInfo.procure?.store)
            } else {
                storeNameState.postValue(EventWrapper(DeliveryStateEnum.SELECTED))
            }

            val deliveryInformation = listOf(
                async { getStoreInfo(cartProductInfo) },
                async {
                    val estimatedShipping = deliveryMethodRepository.getEstimatedShipping()
                    emitEstimatedDate(estimatedShipping, cartProductInfo)
                },
                async {
                    if (getSameDayVisibility(cartProductInfo) == View.VISIBLE) {
                        // Only a procure mode of exactly "SAMEDAY" passes true as
                        // useProcureZipcode, which is what lets the row appear selected.
                        val pickedSameDayFromAtp = cartProductInfo.procure?.mode == "SAMEDAY"
                        getSddData(pickedSameDayFromAtp)
                    }
                }
            )

            // The progress bar stays up until the store, estimate and same-day tasks have all
            // completed.
            deliveryInformation.awaitAll()

            progressBarState.postValue(ProgressBarEffect.Dismiss)
        }
    }

    fun updateDeliveryZipcode(zipcode: String) {
        viewModelScope.launch {
            deliveryZipcodeRepository.saveZipcode(zipcode)
            // Rechecks same-day delivery with the new zipcode as the fallback and
            // useProcureZipcode true. The typed zipcode therefore wins over the procure one, and
            // the row can show as selected if it is deliverable.
            selectedCartItem?.let { getSddData(useProcureZipcode = true, fallbackZipcode = zipcode) }
        }
    }

    private suspend fun getStoreInfo(cartProductInfo: CartItemModel) {
        val procure = cartProductInfo.procure
        // Items that already have a procure store are handled in getStoreData, so nothing is
        // looked up here.
        if (!procure?.store.isNullOrEmpty()) return

        val nearbyState = storeRepository.observeNearbyStores().first()
        // When nearby-store mode is off, the user's selected store is used, and it may be null.
        // Otherwise details are fetched for the nearby store number, and a failed fetch becomes
        // null, which gives the SELECT_STORE placeholder.
        if (nearbyState !is StoreModeState.StoreModeEnabled) {
            val store =
                storeRepository.observeSelectedStore().first()
            updateStoreInventory(store, cartProductInfo)
            return
        }

        val storeState = storeRepository.fetchStoreDetails(nearbyState.storeNumber)
        val freshStore = (storeState as? StoreDetailState.StoreDetail)?.store
        updateStoreInventory(freshStore, cartProductInfo)
    }

    private suspend fun getSddData(useProcureZipcode: Boolean, fallbackZipcode: String? = null) {
        val cartItem = selectedCartItem
        val productSku = cartItem?.sku ?: ""

        // With useProcureZipcode, the fallback is tried first, then the procure zipcode, then
        // empty. Otherwise the order is the fallback, then the procure zipcode, then the first
        // saved zipcode, then empty. For example, getStoreData passes false with no fallback, so a
        // null procure zipcode falls through to the saved zipcode.
        val zipcode = when {
            useProcureZipcode -> fallbackZipcode ?: cartItem?.procure?.zipcode.orEmpty()
            fallbackZipcode != null -> fallbackZipcode
            else -> {
                cartItem?.procure?.zipcode
                    ?: deliveryZipcodeRepository.getZipcodeFlow().first().orEmpty()
            }
        }

        val inventoryState = productAvailabilityRepository.getInventory(
            locationId = null,
            skuIds = listOf(productSku),
            deliveryZipcode = zipcode,
        )
        val freshInventory = (inventoryState as? InventoryState.InventorySuccess)?.inventory
        val sameDayAvailableCount = freshInventory?.getSameDayAvailableCount(productSku) ?: 0
        val isSameDayEligible = freshInventory?.isSkuEligibleForSameDay(productSku) ?: false
        val cartQuantity = selectedCartItem?.quantity ?: 0

        // For example, 2 available for same day against a quantity of 3 is not enough, so the
        // button is disabled. A missing quantity counts as 0, so any count is enough.
        val isEnoughForCart = sameDayAvailableCount >= cartQuantity
        // Deliverable requires enough stock, same-day eligibility and a non-empty zipcode.
        val isSameDayDeliverable = isEnoughForCart && isSameDayEligible && zipcode.isNotEmpty()
        val dateInfoText = sddRowTextRepo.getDateInfoText(isSameDayEligible, sameDayAvailableCount, selectedCartItem?.quantity, zipcode)
        val availabilityText = sddRowTextRepo.getAvailabilityInfoText(isSameDayEligible, sameDayAvailableCount, selectedCartItem?.quantity, zipcode)
        val deliveryAddressText = sddRowTextRepo.getDeliveryAddressText(zipcode, productSku, isSameDayDeliverable)
        // The row is selected only when called with useProcureZipcode and the item is deliverable.
        val selected = useProcureZipcode && isSameDayDeliverable

        sameDayRowData.postValue(
            SameDayDeliveryRowModel(
                title = dateInfoText,
                subtitle1 = availabilityText,
                subtitle2 = deliveryAddressText,
                buttonEnabled = isSameDayDeliverable,
                buttonSelected = selected,
                deliveryZipcode = zipcode,
                zipcodeActionText = resourceProvider.getString(
                    if (zipcode.isEmpty()) R.string.add_delivery_zipcode
                    else R.string.change_zip_code
                )
            )
        )
    }

    private fun emitEstimatedDate(
        estimatedShipping: EstimatedShipping,
        cartProductInfo: CartItemModel,
    ) {
        // the last group that contains the sku decides the date
        var date: String? = null
        estimatedShipping.estimatedDelivery?.groups?.forEach { group ->
            val sku = group.skuList.firstOrNull { it.sku == cartProductInfo.sku }
            if (sku != null) {
                // Keeps the text after the last colon of the first date, trimmed, so "Delivery:
                // Friday" gives "Friday". A value without a colon is kept whole.
                date = sku.dates?.firstOrNull()?.split(":")?.lastOrNull()?.trim()
            }
        }

        // When no date is found, an empty message is still posted, so the UI receives an event
        // either way.
        val message =
            if (date.isNullOrEmpty()) ""
            else resourceProvider.getFormattedString(R.string.estimated_delivery_date, date.orEmpty())

        estimatedDateMessage.postValue(EventWrapper(message))
    }
}
