/*
 * Backs the delivery-method sheet for one cart line. loadDeliveryOptions fills the pick-up
 * inventory and the same-day row together, store picks and zipcode changes refresh one of them,
 * and updateDeliveryMethod sends the choice to ModernCartRepository. cartItem and selectedStore
 * are state shared between calls: the loaders set them, and getSelectedStoreId and loadSameDayRow
 * read them back. Work runs in a scope on the injected IO dispatcher, so results reach the UI
 * through postValue, while the progress bar is shown by a direct set on the caller's thread.
 */
package com.landelin.moderncart.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.cart.R
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.event.EventWrapper
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.featureflags.FeatureFlagRepository
import com.landelin.repositories.inventory.model.InventoryState
import com.landelin.repositories.inventory.repository.ProductAvailabilityRepository
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.moderncart.repository.ModernCartRepository
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.repositories.store.StoreNameUseCase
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

/**
 * The modern cart's delivery-method sheet: ship, pick up at a store, or same-day delivery for one
 * cart line, and the change sent to the cart.
 */
class ModernDeliveryMethodViewModel @Inject constructor(
    @param:IoDispatcher
    ioDispatcher: CoroutineDispatcher,
    private val modernCartRepository: ModernCartRepository,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
    private val productAvailabilityRepository: ProductAvailabilityRepository,
    private val storeRepository: StoreRepository,
    private val sddRowTextRepo: SameDayDeliveryRowModelTextRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Coroutines launched here run on the IO dispatcher, so LiveData writes inside them use
     * postValue, since a direct value set needs the main thread.
     */
    private val viewModelScope = CoroutineScope(ioDispatcher + createJob())

    val storeNameUseCase = StoreNameUseCase(resourceProvider)

    /** The line the sheet was opened for. */
    var cartItem: CartItemModel? = null
        /**
         * Set by loadDeliveryOptions and fetchPickUpInventory; loadSameDayRow posts nothing while
         * it is still null.
         */
        private set

    /** The store picked in the store locator, if any. */
    var selectedStore: StoreModel? = null
        /**
         * Set by onStoreSelected, or by loadPickUpStore when the line has no pick-up store of its
         * own, in which case it may become null.
         */
        private set

    /** A message when pick-up can't take more of this line; empty when none. */
    val bopisLimitMessage = MutableLiveData<EventWrapper<String>>()

    /** The saved-state key the cart reads to reload itself once a change went through. */
    val refreshCartEvent = MutableLiveData<EventWrapper<String>>()
    /**
     * Pick-up inventory for the current store, or a SELECT_STORE placeholder when no store id is
     * known.
     */
    val pickUpInventory = MutableLiveData<EventWrapper<ProductInventoryData>>()
    val pickUpDeliveryState = MutableLiveData<EventWrapper<DeliveryStateEnum>>()
    val sameDayDeliveryRow = MutableLiveData<SameDayDeliveryRowModel>()
    val progressBarEffect = MutableLiveData<ProgressBarEffect>()

    /**
     * Both conditions must hold: the feature flag is on and the line itself can go same-day.
     * Either one false gives GONE.
     */
    fun getSameDayVisibility(cartProductInfo: CartItemModel): Int =
        if (featureFlagRepository.isSameDayEnabled() && cartProductInfo.isCartSameDayable) View.VISIBLE else View.GONE

    /** The picked store, else the line's pick-up store, else "". */
    fun getSelectedStoreId(): String = selectedStore?.storeId ?: cartItem?.procure?.store ?: ""

    /**
     * Order matters: the SELECT_STORE placeholder gives no message before stock is checked. With 0
     * units and a store id, whether picked or the line's own, the text is sold out; with 0 units
     * and no store id at all, the shared delivery-message helper decides.
     */
    fun getInventoryMessage(deliveryData: ProductInventoryData): String =
        when {
            deliveryData.availabilityType == AvailabilityTypeEnum.SELECT_STORE -> ""
            deliveryData.quantityAvailable == 0 && getSelectedStoreId().isNotEmpty() ->
                resourceProvider.getString(R.string.sold_out)
            else -> ProductDeliveryOptionUtil.getDeliveryMessage(deliveryData, resourceProvider)
        }

    /**
     * Loads the pick-up store's inventory and the same-day row; the progress bar shows meanwhile.
     */
    fun loadDeliveryOptions(cartProductInfo: CartItemModel) {
        // Stored first because loadSameDayRow reads cartItem and returns early while it is null.
        cartItem = cartProductInfo
        // A direct set, so this method must be called on the main thread.
        progressBarEffect.value = ProgressBarEffect.Show
        // A line that already has a pick-up store opens with pick-up marked selected; otherwise it
        // opens unselected.
        pickUpDeliveryState.value = EventWrapper(
            if (cartProductInfo.procure?.store.isNullOrEmpty()) DeliveryStateEnum.UNSELECTED else DeliveryStateEnum.SELECTED
        )
        viewModelScope.launch {
            // Both loads run side by side, and awaitAll holds back the Dismiss until both have
            // finished.
            listOf(
                async { loadPickUpStore(cartProductInfo) },
                async {
                    if (getSameDayVisibility(cartProductInfo) == View.VISIBLE) {
                        // The line's own zipcode wins. Otherwise the first stored zipcode is used,
                        // or "" when that is null, which loadSameDayRow shows as an add-zipcode
                        // prompt.
                        val zipcode = cartProductInfo.procure?.zipcode
                            ?: deliveryZipcodeRepository.getZipcodeFlow().first().orEmpty()
                        // Preselected only when the line already goes same-day; loadSameDayRow
                        // also requires the row to be deliverable.
                        loadSameDayRow(zipcode, cartProductInfo.procure?.mode == "SAMEDAY")
                    }
                }
            ).awaitAll()
            progressBarEffect.postValue(ProgressBarEffect.Dismiss)
        }
    }

    fun fetchPickUpInventory(cartProductInfo: CartItemModel) {
        cartItem = cartProductInfo
        // Goes through getSelectedStoreId, so a store picked in the locator takes over from the
        // line's pick-up store.
        viewModelScope.launch { postStoreInventory(cartProductInfo, getSelectedStoreId()) }
    }

    fun onStoreSelected(store: StoreModel, cartProductInfo: CartItemModel) {
        // Assigned before the fetch so that getSelectedStoreId already returns the new store.
        selectedStore = store
        fetchPickUpInventory(cartProductInfo)
    }

    fun updateSameDayZipCode(zipcode: String) {
        viewModelScope.launch {
            // The zipcode is saved first. The reloaded row is then preselected whenever it proves
            // deliverable.
            deliveryZipcodeRepository.saveZipcode(zipcode)
            loadSameDayRow(zipcode, true)
        }
    }

    /**
     * Sends the chosen method for the line. A refused change (empty reply) shows the pick-up limit
     * message; an accepted one asks the cart to reload.
     */
    fun updateDeliveryMethod(cartProductInfo: CartItemModel, deliveryMethod: AddToCartDeliveryMethod) {
        progressBarEffect.value = ProgressBarEffect.Show
        viewModelScope.launch {
            // Pick-up methods send only their store id and same-day sends only its zipcode. Any
            // other method goes out as STH with both empty.
            val (storeId, availabilityType, zipcode) = when (deliveryMethod) {
                is AddToCartDeliveryMethod.Bopis -> Triple(deliveryMethod.storeId, AvailabilityTypeEnum.BOPIS, "")
                is AddToCartDeliveryMethod.Bopl -> Triple(deliveryMethod.storeId, AvailabilityTypeEnum.BOPL, "")
                is AddToCartDeliveryMethod.SameDay -> Triple("", AvailabilityTypeEnum.SDD, deliveryMethod.zipcode)
                else -> Triple("", AvailabilityTypeEnum.STH, "")
            }
            val reply = modernCartRepository.updateProductDeliveryMethod(
                cartProductInfo.sku.orEmpty(), storeId, availabilityType, zipcode
            )
            // Dismissed before either outcome is posted, so the bar closes on an empty reply too.
            progressBarEffect.postValue(ProgressBarEffect.Dismiss)
            // An empty reply counts as a refused change and shows the something-went-wrong text
            // through bopisLimitMessage. Any other reply posts REFRESH_CART_KEY.
            if (reply.isEmpty()) {
                bopisLimitMessage.postValue(EventWrapper(resourceProvider.getString(R.string.something_went_wrong)))
            } else {
                refreshCartEvent.postValue(EventWrapper(REFRESH_CART_KEY))
            }
        }
    }

    private suspend fun loadPickUpStore(cartProductInfo: CartItemModel) {
        // A line that already has a pick-up store uses that store and leaves selectedStore
        // untouched.
        if (!cartProductInfo.procure?.store.isNullOrEmpty()) {
            postStoreInventory(cartProductInfo, cartProductInfo.procure?.store)
            return
        }
        // Only the first emission of each flow is read. In store mode, the store number's details
        // are fetched, and any reply other than a store detail gives null; otherwise the selected
        // store is used.
        val storeModeState = storeRepository.observeNearbyStores().first()
        val store = if (storeModeState is StoreModeState.StoreModeEnabled) {
            (storeRepository.fetchStoreDetails(storeModeState.storeNumber) as? StoreDetailState.StoreDetail)?.store
        } else {
            storeRepository.observeSelectedStore().first()
        }
        selectedStore = store
        postStoreInventory(cartProductInfo, store?.storeId)
    }

    private suspend fun postStoreInventory(cartProductInfo: CartItemModel, storeId: String?) {
        // A null or empty id posts the SELECT_STORE placeholder without any inventory request, and
        // getInventoryMessage turns that into no message.
        if (storeId.isNullOrEmpty()) {
            pickUpInventory.postValue(EventWrapper(ProductInventoryData(availabilityType = AvailabilityTypeEnum.SELECT_STORE)))
            return
        }
        val sku = cartProductInfo.sku.orEmpty()
        // A store id that is not a number is sent as a null location. Any state other than success
        // leaves inventory null for buildInventoryData.
        val state = productAvailabilityRepository.getInventory(storeId.toIntOrNull(), listOf(sku), cartProductInfo.zipCode)
        val inventory = (state as? InventoryState.InventorySuccess)?.inventory
        pickUpInventory.postValue(EventWrapper(ProductDeliveryOptionUtil.buildInventoryData(sku, storeId, 0, inventory)))
    }

    private suspend fun loadSameDayRow(zipcode: String, preselect: Boolean) {
        val item = cartItem ?: return
        val sku = item.sku.orEmpty()
        // Same-day stock is requested with no store location, only the delivery zipcode.
        val state = productAvailabilityRepository.getInventory(locationId = null, skuIds = listOf(sku), deliveryZipcode = zipcode)
        val inventory = (state as? InventoryState.InventorySuccess)?.inventory
        val available = inventory?.getSameDayAvailableCount(sku) ?: 0
        val eligible = inventory?.isSkuEligibleForSameDay(sku) ?: false
        // Deliverable needs eligibility, enough same-day units for the whole line quantity, and a
        // zipcode. For example, quantity 3 with 2 units available gives false and a disabled
        // button. A null quantity counts as 0, so any eligible sku with a zipcode passes.
        val deliverable = eligible && available >= (item.quantity ?: 0) && zipcode.isNotEmpty()
        sameDayDeliveryRow.postValue(
            SameDayDeliveryRowModel(
                title = sddRowTextRepo.getDateInfoText(eligible, available, item.quantity, zipcode),
                subtitle1 = sddRowTextRepo.getAvailabilityInfoText(eligible, available, item.quantity, zipcode),
                subtitle2 = sddRowTextRepo.getDeliveryAddressText(zipcode, sku, deliverable),
                buttonEnabled = deliverable,
                buttonSelected = preselect && deliverable,
                deliveryZipcode = zipcode,
                zipcodeActionText = resourceProvider.getString(
                    if (zipcode.isEmpty()) R.string.add_delivery_zipcode else R.string.change_zip_code
                )
            )
        )
    }

    companion object {
        /**
         * Posted through refreshCartEvent after an accepted change.
         */
        const val REFRESH_CART_KEY = "bundle_refresh_cart"
    }
}
