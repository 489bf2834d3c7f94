/*
 * Builds the delivery-option state of a product page for the selected SKU. That state is a
 * ship-to-home tile, a store pick-up tile and a same-day row, plus the chosen add-to-cart method
 * and the largest quantity that method allows. updateSelectedSku drives it: it fills the ship and
 * pick-up tiles at once, then in a coroutine builds the same-day row, merges all three into
 * uiState, picks a method through setDeliveryMethod and finally adds the estimated delivery date.
 * uiState is the shared state that the tile widget state is mapped from, while the LiveData fields
 * mirror parts of it. The builders read productData, inventory, stores and selectedStore, so their
 * results reflect these only once they are set.
 */
package com.landelin.shop.pdp.viewmodel

import androidx.lifecycle.MutableLiveData
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.pdp.model.ProductSkusModel
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import com.landelin.repositories.edd.EstimatedDeliveryDateRepository
import com.landelin.repositories.edd.EstimatedDeliveryDateState
import com.landelin.repositories.inventory.model.InventorySkuModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.payment.repository.SameDayDeliveryRowModelTextRepository
import com.landelin.repositories.pdp.enums.DeliveryStateEnum
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.repositories.zipcode.DeliveryZipcodeRepository
import com.landelin.reusuableui.model.SameDayDeliveryRowModel
import com.landelin.reusuableui.nearbystore.model.ProductInventoryData
import com.landelin.reusuableui.utils.ProductDeliveryOptionUtil
import com.landelin.shop.pdp.model.PickUpDeliveryMethodTileData
import com.landelin.shop.pdp.model.ShipToMeDeliveryMethodTileData
import com.landelin.shop.pdp.viewmodel.DeliveryMethod
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import com.landelin.shop.pdp.widget.DeliveryMethodAction
import com.landelin.shop.widget.DeliveryMethodHelperWidgetState
import com.landelin.shop.widget.DeliveryMethodTile
import com.landelin.shop.widget.DeliveryMethodTileWidgetState
import com.landelin.shop.widget.DeliveryMethodWidgetState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.landelin.shop.R

/**
 * The repositories supply the stored zip code, the same-day texts and the estimated delivery
 * dates. ioDispatcher backs scope, where every coroutine this class launches runs.
 */
class ProductDeliveryViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val resourceProvider: ResourceProvider,
    private val deliveryZipcodeRepository: DeliveryZipcodeRepository,
    private val sameDayRowModelTextRepo: SameDayDeliveryRowModelTextRepository,
    private val estimatedDeliveryDateRepository: EstimatedDeliveryDateRepository,
    private val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    /**
     * Combines the injected IO dispatcher with the base context. deliveryMethodWidgetState
     * collects uiState eagerly in this scope, and LiveData writes made from its threads use
     * postValue.
     */
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    /**
     * Set by the screen. A null productData makes getSkuMaxQuantity fall back to 99 and makes the
     * date lookup use an empty SEO url.
     */
    var productData: ProductDataModel? = null
    /**
     * Source of the ship and same-day counts. When it is null, every count reads as 0 and same-day
     * eligibility reads as false.
     */
    var inventory: InventorySkuModel? = null
    /**
     * The store chosen for pick-up. Null gives SELECT_STORE availability and the change-store
     * title.
     */
    var selectedStore: StoreModel? = null
    /**
     * Stores with their per-SKU inventory. The selected store's own counts are looked up here by
     * id through findSelectedStore.
     */
    var stores: List<StoreModel>? = null
    /**
     * When true, the next updateSelectedSku run that finds pick-up in stock selects pick-up and
     * clears the flag. Otherwise the flag stays set.
     */
    var resetPending: Boolean = false
    /**
     * Switches getAvailabilityMessage to its pick-up wording.
     */
    var isPickUpMode: Boolean = false

    /**
     * Last SKU passed to updateSelectedSku, null or empty when no variant is chosen. The quantity
     * lookups, getQuantityColor and updateDeliveryZipcode reuse it.
     */
    private var selectedSkuId: String? = null
    /**
     * Coroutine of the latest updateSelectedSku call. It is cancelled at the start of the next
     * call, so the older SKU's work stops at its next suspension point instead of writing its row
     * and method over the new ones.
     */
    private var skuUpdateJob: Job? = null

    /**
     * Last availability built by buildPickUpDeliveryTile. getDeliveryState, isPickUpInStock and
     * setDeliveryMethod all read it, so it must be written before they run. It is written with
     * value, which LiveData allows only on the main thread.
     */
    val pickUpAvailability = MutableLiveData<ProductInventoryData>()
    /**
     * Set directly with the stock text, then posted again once the delivery date arrives.
     */
    val shipToMeTile = MutableLiveData<ShipToMeDeliveryMethodTileData>()
    /**
     * Quantity cap posted by setDeliveryMethod.
     */
    val selectedQuantity = MutableLiveData<Int>()
    /**
     * Same-day row of the latest build. isSameDayAvailable and the SameDay zip in
     * setDeliveryMethod come from it.
     */
    val sameDayRow = MutableLiveData<SameDayDeliveryRowModel>()

    /**
     * Posted on every setDeliveryMethod call.
     */
    val deliveryMethodLiveData = MutableLiveData<AddToCartDeliveryMethod>()
    /**
     * Defaults to ShipToMe, which is also what None and an unmatched pick-up request map to.
     */
    var selectedDeliveryMethod: AddToCartDeliveryMethod = AddToCartDeliveryMethod.ShipToMe

    /**
     * Single state that every tile comes from. Its selectedDeliveryMethod holds "SHIP_TO_HOME",
     * "PICK_UP", "SAME_DAY", or an empty string for none.
     */
    val uiState = MutableStateFlow(DeliveryMethodsUiState())

    /**
     * Whether the PDP shows the tile-based delivery methods (DeliveryMethodWidget); the screen sets
     * it from FeatureFlagRepository.isDeliveryMethodTilesEnabled().
     */
    var isDeliveryMethodTilesEnabled: Boolean = false

    /** The tile-based view of [uiState]: one tile per offered method and the helper row of the chosen one. */
    val deliveryMethodWidgetState: StateFlow<DeliveryMethodWidgetState> = uiState
        .map { toDeliveryMethodWidgetState(it) }
        .stateIn(scope, SharingStarted.Eagerly, toDeliveryMethodWidgetState(uiState.value))

    /**
     * It has no replay, so actions emitted while nothing collects are lost. The 8-slot buffer lets
     * tryEmit succeed without suspending while collectors lag.
     */
    private val mutableDeliveryMethodSideEffects = MutableSharedFlow<DeliveryMethodAction>(extraBufferCapacity = 8)

    /** Actions raised by the delivery tiles and helper row (info icon, change store/zip, scroll), for the screen. */
    val deliveryMethodSideEffects: SharedFlow<DeliveryMethodAction> = mutableDeliveryMethodSideEffects

    fun emitMethodDeliverySideEffect(action: DeliveryMethodAction) {
        // When the buffer is full, tryEmit returns false and the action is dropped; the result is
        // not checked.
        mutableDeliveryMethodSideEffects.tryEmit(action)
    }

    /** A tile was tapped: an available method becomes the selected one; an unavailable tap only raises the helper row. */
    fun updateDeliveryMethod(method: DeliveryMethod, isAvailable: Boolean) {
        if (isAvailable) setDeliveryMethod(method)
        else emitMethodDeliverySideEffect(DeliveryMethodAction.ScrollToDisplayHelperRow)
    }

    /**
     * The ship tile always comes first and is shown empty when no ship info exists yet. Pick-up
     * and same-day tiles are added only when their visibility flags are set. A tile counts as
     * selected by matching uiState's method string, so an empty string selects none. For example,
     * with both flags false and "PICK_UP" chosen, only the ship tile shows, unselected, while the
     * helper row still describes pick-up.
     */
    private fun toDeliveryMethodWidgetState(state: DeliveryMethodsUiState): DeliveryMethodWidgetState {
        val ship = state.shipToMeTileInfo
        val pickUp = state.pickUpTileInfo
        val sameDay = state.sameDayDeliveryRowModel
        // buildList keeps the tile order ship, pick-up, same-day.
        val tiles = buildList {
            add(
                DeliveryMethodTileWidgetState(
                    isAvailable = ship?.enabled ?: false,
                    isSelected = state.selectedDeliveryMethod == "SHIP_TO_HOME",
                    isEmpty = ship == null,
                    title = ship?.subTitle.orEmpty(),
                    subtitle = ship?.estimatedDeliveryDateText.orEmpty(),
                    deliveryMethodTile = DeliveryMethodTile.Ship,
                    isInventoryAvailable = ship?.enabled ?: false
                )
            )
            if (state.pickUpOptionVisible) add(
                DeliveryMethodTileWidgetState(
                    isAvailable = pickUp?.enabled ?: false,
                    isSelected = state.selectedDeliveryMethod == "PICK_UP",
                    isEmpty = pickUp == null,
                    title = pickUp?.title.orEmpty(),
                    subtitle = pickUp?.subTitle.orEmpty(),
                    deliveryMethodTile = DeliveryMethodTile.StorePickup,
                    isInventoryAvailable = pickUp?.enabled ?: false
                )
            )
            if (state.sameDayOptionVisible) add(
                DeliveryMethodTileWidgetState(
                    isAvailable = sameDay?.buttonEnabled ?: false,
                    isSelected = state.selectedDeliveryMethod == "SAME_DAY",
                    isEmpty = sameDay == null,
                    title = sameDay?.title.orEmpty(),
                    subtitle = sameDay?.subtitle1.orEmpty(),
                    deliveryMethodTile = DeliveryMethodTile.SameDay,
                    isInventoryAvailable = sameDay?.buttonEnabled ?: false
                )
            )
        }
        // The helper row explains the chosen pick-up or same-day method (store or zip to change).
        val helper = when (state.selectedDeliveryMethod) {
            "PICK_UP" -> DeliveryMethodHelperWidgetState(
                deliveryMethodSelected = DeliveryMethodTile.StorePickup,
                isVisible = pickUp != null,
                colorInventoryText = pickUp?.subTitleTextColor,
                header = pickUp?.title.orEmpty(),
                productInventory = pickUp?.subTitle.orEmpty(),
                detail = pickUp?.descriptionText.orEmpty(),
                helperAction = pickUp?.storeSelectionActionText.orEmpty()
            )
            "SAME_DAY" -> DeliveryMethodHelperWidgetState(
                currentZipCode = sameDay?.deliveryZipcode.orEmpty(),
                deliveryMethodSelected = DeliveryMethodTile.SameDay,
                isVisible = sameDay != null,
                header = sameDay?.title.orEmpty(),
                productInventory = sameDay?.subtitle1.orEmpty(),
                detail = sameDay?.subtitle2.orEmpty(),
                helperAction = sameDay?.zipcodeActionText.orEmpty()
            )
            else -> DeliveryMethodHelperWidgetState()
        }
        // The quantity cap travels with the tiles, so the widget gets the same value
        // setDeliveryMethod computed.
        return DeliveryMethodWidgetState(state.maxAvailableQuantityForProduct, tiles, helper)
    }

    /**
     * Update estimated delivery date for current SKU
     */
    private suspend fun updateEstimatedDeliveryDate(skuId: String) {
        // The date text survives only when the SKU can still ship and the repository produced
        // text. For example, a ship count of 0 blanks it even when a date exists.
        val estimatedDeliveryDate = getEstimatedDeliveryMessage(skuId, productData?.pdpSeoUrl ?: "").let { message ->
            if (((inventory?.getProductAvailableToShipCount(skuId) ?: 0) > 0) && message.isNotEmpty()) message else ""
        }
        // Changes nothing while uiState has no ship tile. Within updateSelectedSku it runs after
        // the tile is stored, so the date lands on that tile.
        uiState.value.shipToMeTileInfo?.copy(estimatedDeliveryDateText = estimatedDeliveryDate)
            ?.let { updatedTile ->
                uiState.update { it.copy(shipToMeTileInfo = updatedTile) }
                // postValue because this runs in the IO scope.
                shipToMeTile.postValue(updatedTile)
            }
    }

    /**
     * Update same-day row data for a specific SKU and apply selection logic
     */
    private suspend fun updateSameDayResolvedSku(skuId: String): SameDayDeliveryRowModel {
        // Reads the current stored zip once; null becomes an empty string.
        val zip = deliveryZipcodeRepository.getZipcodeFlow().first() ?: ""

        val qty = inventory?.getSameDayAvailableCount(skuId) ?: 0
        val eligible = inventory?.isSkuEligibleForSameDay(skuId) ?: false
        // All three conditions are needed. For example, 3 units and eligibility but no zip give
        // false, so the row's button stays disabled.
        val canSelect = qty > 0 && eligible && zip.isNotEmpty()
        // Same-day stays selected only if it was already the chosen method and still qualifies;
        // this step never turns it on.
        val isSelected = selectedDeliveryMethod is AddToCartDeliveryMethod.SameDay && canSelect

        val action =
            sameDayRowModelTextRepo.getDeliveryActionText(eligible, qty, null, zip)
        val lotText =
            sameDayRowModelTextRepo.getDeliveryTimeAndAvailableLotCountText(eligible, qty, null, zip)
        val footer =
            sameDayRowModelTextRepo.getDeliveryZipAndExpressStoreText(zip, skuId, canSelect)
        // Uses the add-zip label when no zip is stored and the change-zip label otherwise.
        val buttonText =
            resourceProvider.getString(
                if (zip.isEmpty()) R.string.add_zip_code_same_day else R.string.change_zip_code_same_day
            )

        val rowModel = SameDayDeliveryRowModel(
            title = action,
            subtitle1 = lotText,
            subtitle2 = footer,
            buttonEnabled = canSelect,
            buttonSelected = isSelected,
            deliveryZipcode = zip,
            zipcodeActionText = buttonText
        )

        // Posted from the IO scope. The returned row is what the caller merges into uiState.
        sameDayRow.postValue(rowModel)
        return rowModel
    }

    /**
     * Update same-day row when no SKU is selected
     */
    private suspend fun updateSameDayUnresolvedSku(): SameDayDeliveryRowModel {
        // With no SKU, the texts get null eligibility and quantity, and both button flags are
        // fixed to false, so same-day can be neither chosen nor selected.
        val zip = deliveryZipcodeRepository.getZipcodeFlow().first() ?: ""

        val action = sameDayRowModelTextRepo.getDeliveryActionText(null, null, null, zip)
        val lotText = sameDayRowModelTextRepo.getDeliveryTimeAndAvailableLotCountText(null, null, null, zip)
        val footer = sameDayRowModelTextRepo.getDeliveryZipAndExpressStoreText(zip, null, false)
        val buttonText =
            resourceProvider.getString(
                if (zip.isEmpty()) {
                    R.string.add_zip_code_same_day
                } else {
                    R.string.change_zip_code_same_day
                }
            )

        val rowModel = SameDayDeliveryRowModel(
            title = action,
            subtitle1 = lotText,
            subtitle2 = footer,
            buttonEnabled = false,
            buttonSelected = false,
            deliveryZipcode = zip,
            zipcodeActionText = buttonText
        )

        sameDayRow.postValue(rowModel)
        return rowModel
    }

    /**
     * Build the pick up tile for the given SKU
     */
    fun buildPickUpDeliveryTile(selectedSku: String?, inventory: InventorySkuModel?): PickUpDeliveryMethodTileData {
        // Branch order matters: a missing store wins over a missing SKU, so no store gives
        // SELECT_STORE even with no variant. Real inventory is used only when both a store and a
        // SKU exist.
        val data = when {
            selectedStore == null -> ProductInventoryData(
                availabilityType = AvailabilityTypeEnum.SELECT_STORE
            )

            selectedSku.isNullOrEmpty() -> ProductInventoryData(
                availabilityType = AvailabilityTypeEnum.SKU_UNRESOLVED
            )

            else -> {
                // Counts inventory entries, not units: each other store adds one per entry for
                // this SKU with a positive BOPIS quantity. For example, other stores with BOPIS
                // quantities of 4 and 0 give 1. The selected store never counts, and null stores
                // give 0.
                val skuQtyByOtherStores = stores?.sumOf { store ->
                    store.storeProductInventoryInfo?.count {
                        it.sku == selectedSku &&
                                selectedStore?.storeId != store.storeId &&
                                (it.quantityAvailableForBopis > 0)
                    } ?: 0
                } ?: 0

                // The store id comes from the stores list, so a selected store missing from that
                // list passes null.
                ProductDeliveryOptionUtil.buildInventoryData(
                    selectedSku,
                    findSelectedStore()?.storeId,
                    skuQtyByOtherStores,
                    inventory
                )
            }
        }

        // Stored before isPickUpInStock below, which reads this value rather than data. Without
        // this order, enabled would reflect the previous SKU.
        pickUpAvailability.value = data

        val availabilityMessage = getAvailabilityMessage(data)
        val deliveryMessage = ProductDeliveryOptionUtil.getDeliveryMessage(data, resourceProvider)
        val quantityColor = getQuantityColor(data.quantityAvailable)
        val nearByStoreText = getNearbyStoreText(data)
        // With no store, the title invites the shopper to choose one; otherwise it is the pick-up
        // title.
        val titleText =
            if (selectedStore == null) resourceProvider.getString(R.string.str_change_store) else
                resourceProvider.getString(R.string.str_pick_up_title)
        val isPickUpInStock = isPickUpInStock()

        return PickUpDeliveryMethodTileData(
            subTitle = availabilityMessage,
            storeSelectionActionText = deliveryMessage,
            descriptionText = nearByStoreText,
            enabled = isPickUpInStock,
            subTitleTextColor = quantityColor,
            title = titleText
        )
    }

    /**
     * Controls whether toDeliveryMethodWidgetState adds the pick-up tile.
     */
    fun setRefreshing(isRefreshing: Boolean) {
        uiState.update { it.copy(pickUpOptionVisible = isRefreshing) }
    }

    private suspend fun getEstimatedDeliveryMessage(
        productId: String,
        pdpSeoUrl: String,
    ): String {
        // Any result other than HasEstimatedDeliveryDate gives an empty message and no analytics
        // event.
        val result = estimatedDeliveryDateRepository.getEstimatedDeliveryDate(productId, pdpSeoUrl)
        val estimatedDeliveryDate =
            result as? EstimatedDeliveryDateState.HasEstimatedDeliveryDate
                ?: return ""

        // Analytics runs in its own coroutine in scope, so returning the message does not wait on
        // tracking. Cancelling skuUpdateJob does not cancel it.
        scope.launch {
            val eddTrackData =
                estimatedDeliveryDate.estimatedDeliveryInfo.estimatedDeliveryDates?.firstOrNull { it?.sku == productId }
                    ?.serviceLevelInfo?.firstOrNull()
            analyticsManager.trackActionWithData(
                "skuEDD",
                mapOf(
                    "skuID" to productId,
                    "eddValue" to resourceProvider.getFormattedString(
                        R.string.str_edd_analytics_message,
                        eddTrackData?.minDays.toString(),
                        eddTrackData?.maxDays.toString(),
                    ),
                ),
            )
        }

        // Takes the first date entry whose sku matches productId, then that entry's first service
        // level. If either is missing, the message is empty.
        val eddInfo =
            estimatedDeliveryDate.estimatedDeliveryInfo.estimatedDeliveryDates
                ?.firstOrNull { it?.sku == productId }
                ?.serviceLevelInfo?.firstOrNull()
        return if (eddInfo != null) {
            val min = eddInfo.minDays
            val max = eddInfo.maxDays
            // Only an explicit true shows a date; null or false blanks it.
            if (eddInfo.showEstimatedDelivery != true) {
                ""
            } else if (min != null && max != null) {
                // Equal bounds use a single-value text from getQuantityString2, with null becoming
                // empty. Different bounds fill R.string.days; for example, min 3 and max 5 pass
                // "3" and "5".
                if (min == max) {
                    resourceProvider.getQuantityString2(min, min) ?: ""
                } else {
                    resourceProvider.getFormattedString(R.string.days, min.toString(), max.toString())
                }
            } else {
                ""
            }
        } else ""
    }

    /**
     * Cap from the selected SKU's prices. It is 99 when there is no product, no matching SKU or no
     * maxQty.
     */
    fun getSkuMaxQuantity(): Int {
        val skuData = productData?.skus?.find { it.id == selectedSkuId }
        return skuData?.skuPrices?.maxQty ?: 99
    }

    /**
     * Two wordings. In pick-up mode, SKU_UNRESOLVED falls to the quantity branch. Outside pick-up
     * mode, SKU_UNRESOLVED gets a prompt to pick a variant, and every type besides SKU_UNRESOLVED,
     * BOPL and SELECT_STORE reads as not available at the store.
     */
    fun getAvailabilityMessage(availability: ProductInventoryData): String {
        var message = ""
        // Empty name when no store is selected.
        val storeName = selectedStore?.sanitizedStoreName().orEmpty()
        if (isPickUpMode) {
            message = when (availability.availabilityType) {
                AvailabilityTypeEnum.SELECT_STORE -> ""

                AvailabilityTypeEnum.BOPL -> resourceProvider.getFormattedString(
                    R.string.shp_available_at_str,
                    storeName
                )

                else -> {
                    if (availability.quantityAvailable > 0) {
                        resourceProvider.getFormattedString(R.string.bopl_available_now, storeName)
                    } else {
                        resourceProvider.getFormattedString(R.string.currently_out_of_stock_at_str, storeName)
                    }
                }
            }
        } else {
            message = when (availability.availabilityType) {
                AvailabilityTypeEnum.SKU_UNRESOLVED ->
                    resourceProvider.getString(R.string.select_variant_to_see_pickup_options)

                AvailabilityTypeEnum.BOPL ->
                    resourceProvider.getFormattedString(R.string.shp_available_at_str, storeName)

                AvailabilityTypeEnum.SELECT_STORE -> ""

                else ->
                    resourceProvider.getFormattedString(R.string.not_available_at_str, storeName)
            }
        }
        return message
    }

    /**
     * Chooses singular or plural text by store count, and in-stock or out-of-stock text by this
     * store's quantity. For example, 1 nearby store with quantity 2 gives available_nearby_store,
     * and 3 stores with quantity 0 give out_of_stock_nearby_stores. No nearby stores gives the
     * generic check text.
     */
    fun getNearbyStoreText(deliveryData: ProductInventoryData): String {
        val nearByStoreCount = deliveryData.nearByStoreCount

        return when (deliveryData.availabilityType) {
            AvailabilityTypeEnum.SKU_UNRESOLVED,
            AvailabilityTypeEnum.SELECT_STORE -> ""

            AvailabilityTypeEnum.BOPL ->
                resourceProvider.getString(R.string.check_other_store)

            else -> {
                if (nearByStoreCount > 0) {
                    if (deliveryData.quantityAvailable > 0) {
                        val resId =
                            if (nearByStoreCount > 1) R.string.available_nearby_stores else R.string.available_nearby_store
                        resourceProvider.getFormattedString(resId, nearByStoreCount)
                    } else {
                        val resId =
                            if (nearByStoreCount > 1) R.string.out_of_stock_nearby_stores else R.string.out_of_stock_nearby_store
                        resourceProvider.getFormattedString(resId, nearByStoreCount)
                    }
                } else {
                    resourceProvider.getString(R.string.check_nearby_store)
                }
            }
        }
    }

    /**
     * Pick-up tile state from the last stored availability. BOPL or BOPIS with stock is SELECTED
     * when pick-up is the chosen method and UNSELECTED otherwise. Anything else, including no
     * availability yet, is DISABLED.
     */
    fun getDeliveryState(): DeliveryStateEnum {
        val data = pickUpAvailability.value
        val qty = data?.quantityAvailable ?: 0
        val type = data?.availabilityType

        val isInStock = type == AvailabilityTypeEnum.BOPL || type == AvailabilityTypeEnum.BOPIS
        val state = when {
            !isInStock -> DeliveryStateEnum.DISABLED
            qty > 0 && isStorePickUpSelected() -> DeliveryStateEnum.SELECTED
            qty > 0 -> DeliveryStateEnum.UNSELECTED
            else -> DeliveryStateEnum.DISABLED
        }
        return state
    }

    /**
     * Check if any delivery option is enabled (ship to me, pick up or same day)
     */
    fun isAnyDeliveryEnabled(): Boolean {
        // Ship counts as enabled whenever its tile is not DISABLED. That includes the time before
        // any tile exists, because null differs from DISABLED.
        return shipToMeTile.value?.state != DeliveryStateEnum.DISABLED ||
                getDeliveryState() != DeliveryStateEnum.DISABLED ||
                isSameDayAvailable()
    }


    fun findSelectedStore(): StoreModel? {
        // Resolves selectedStore by id to its instance in stores, whose inventory lists
        // setDeliveryMethod and buildPickUpDeliveryTile read. Returns null if stores is null or
        // lacks the id.
        return stores?.let { allStore ->
            allStore.firstOrNull {
                it.storeId == selectedStore?.storeId
            }
        }
    }

    fun getQuantityColor(quantityCount: Int): Int {
        // The low-stock color needs a SKU, a store and a quantity from 0 to 9. For example, 4
        // gives mid_tone_base, while 12 or no store gives recommendation_base.
        return if (!selectedSkuId.isNullOrEmpty() && selectedStore != null && quantityCount in 0..9) {
            R.color.mid_tone_base
        } else {
            R.color.recommendation_base
        }
    }

    /**
     * Check if pick up is in stock
     */
    fun isPickUpInStock(): Boolean {
        val data = pickUpAvailability.value
        val count = data?.quantityAvailable ?: 0
        val type = data?.availabilityType
        // Needs a pick-up type and stock; for example, BOPIS with 0 units is out of stock.
        val inStock = (type == AvailabilityTypeEnum.BOPL || type == AvailabilityTypeEnum.BOPIS) && count > 0
        return inStock
    }

    /**
     * Check if current delivery method is store pick up
     */
    fun isStorePickUpSelected(): Boolean {
        return selectedDeliveryMethod is AddToCartDeliveryMethod.Bopis ||
                selectedDeliveryMethod is AddToCartDeliveryMethod.Bopl
    }

    /**
     * Check if same-day option is available and enabled
     */
    fun isSameDayAvailable() = sameDayRow.value?.buttonEnabled == true

    /**
     * Main logic: update selected sku and broadcast delivery states
     */
    fun updateSelectedSku(skuId: String?) {
        // Stored first so that buildPickUpDeliveryTile's color and setDeliveryMethod's quantity
        // use the new SKU.
        selectedSkuId = skuId
        // Stops the previous SKU's same-day build and method choice before the new tiles are
        // built.
        skuUpdateJob?.cancel()
        val disableState = DeliveryStateEnum.DISABLED
        // With no variant, every tile is reset to its prompt state and the method falls to None
        // right away, without waiting for the coroutine.
        if (skuId.isNullOrEmpty()) {
            val titleText = resourceProvider.getString(R.string.select_variant_to_see_ship_options)
            val defaultData = ShipToMeDeliveryMethodTileData(
                subTitle = titleText,
                subTitleTextColor = R.color.recommendation_base,
                state = disableState,
                enabled = false
            )
            shipToMeTile.value = defaultData

            // Passing null yields SELECT_STORE or SKU_UNRESOLVED availability.
            val selectStoreTile = buildPickUpDeliveryTile(null, inventory)

            skuUpdateJob = scope.launch {
                val unresolvedRow = updateSameDayUnresolvedSku()
                uiState.update {
                    it.copy(
                        shipToMeTileInfo = defaultData,
                        pickUpTileInfo = selectStoreTile,
                        sameDayDeliveryRowModel = unresolvedRow
                    )
                }
            }
            // None maps to ShipToMe with an empty selection string, and its quantity lookup uses
            // an empty SKU id.
            setDeliveryMethod(DeliveryMethod.None)
            return
        }

        // Ship-eligible units decide stock, color and the stock message.
        val eligibleQty = inventory?.getProductAvailableToShipCount(skuId) ?: 0
        val inStock = eligibleQty > 0
        val selectedDeliveryState = if (inStock) DeliveryStateEnum.SELECTED else disableState
        var colorRes = if (inStock) R.color.recommendation_base else R.color.mid_tone_base
        // Stock message examples: 0 units give the out-of-stock text, and 3 give
        // only_d_left_in_stock with 3, in mid tone. 7 give only_a_few_left_in_stock, in mid tone,
        // and 11 give an empty message in the default color.
        val eddMessage = when {
            !inStock -> resourceProvider.getString(R.string.str_ship_out_of_stock)
            eligibleQty in 1..10 -> {
                colorRes = R.color.mid_tone_base
                if (eligibleQty < 5)
                  resourceProvider.getFormattedString(R.string.only_d_left_in_stock, eligibleQty)
                else
                    resourceProvider.getString(R.string.only_a_few_left_in_stock)
            }
            else -> ""
        }

        // The ship tile steps back to UNSELECTED when an in-stock ship tile competes with a chosen
        // pick-up that is not disabled, or with a chosen same-day that is available.
        // getDeliveryState and isSameDayAvailable read the pick-up availability and same-day row
        // left by the previous update, since this SKU's are built afterwards.
        val updatedDeliveryState = when {
            isStorePickUpSelected() && selectedDeliveryState == DeliveryStateEnum.SELECTED
                    && getDeliveryState() != disableState -> DeliveryStateEnum.UNSELECTED
            selectedDeliveryMethod is AddToCartDeliveryMethod.SameDay && selectedDeliveryState == DeliveryStateEnum.SELECTED && isSameDayAvailable() -> DeliveryStateEnum.UNSELECTED
            getDeliveryState() == disableState && !isSameDayAvailable() && selectedDeliveryState != disableState -> DeliveryStateEnum.SELECTED
            else -> selectedDeliveryState
        }

        // enabled follows stock alone, independent of the state chosen above.
        val tileData = ShipToMeDeliveryMethodTileData(
            subTitle = eddMessage,
            subTitleTextColor = colorRes,
            state = updatedDeliveryState,
            enabled = inStock
        )
        shipToMeTile.value = tileData

        // Built after the ship tile. It replaces pickUpAvailability, which isPickUpInStock reads
        // in the coroutine below.
        val pickUpInfo = buildPickUpDeliveryTile(skuId, inventory)

        skuUpdateJob = scope.launch {
            // Suspends for the stored zip. The row's buttonSelected already reflects whether
            // same-day stays chosen.
            val sameDayInfo = updateSameDayResolvedSku(skuId)

            uiState.update {
                it.copy(
                    shipToMeTileInfo = tileData,
                    pickUpTileInfo = pickUpInfo,
                    sameDayDeliveryRowModel = sameDayInfo
                )
            }
            // The first match wins. Example: ship was chosen but is now out of stock, pick-up is
            // out of stock, and same-day is enabled but unselected. The fifth branch fails, the
            // sixth holds, and its inner test picks SameDay. If pick-up were in stock instead, the
            // sixth branch would fail and PickUp would be chosen.
            val method = when {
                resetPending && isPickUpInStock() -> {
                    // Cleared only when pick-up is actually chosen through this branch.
                    resetPending = false
                    DeliveryMethod.PickUp
                }

                selectedDeliveryMethod is AddToCartDeliveryMethod.ShipToMe && tileData.enabled -> DeliveryMethod.ShipToHome
                isStorePickUpSelected() && isPickUpInStock() -> DeliveryMethod.PickUp
                sameDayInfo.buttonSelected -> DeliveryMethod.SameDay
                (!sameDayInfo.buttonEnabled && tileData.enabled) ||
                        (isStorePickUpSelected() && !isPickUpInStock() &&
                                tileData.enabled) -> DeliveryMethod.ShipToHome

                tileData.enabled || !isPickUpInStock() ->
                    if (tileData.enabled || !sameDayInfo.buttonEnabled) DeliveryMethod.None else DeliveryMethod.SameDay

                else -> DeliveryMethod.PickUp
            }
            // Method and quantity are applied on the main dispatcher before the date lookup, so
            // they do not wait for it.
            withContext(Dispatchers.Main) {
                setDeliveryMethod(method)
            }
            // Runs last and only adds the date text to the ship tile already in uiState.
            updateEstimatedDeliveryDate(skuId)

        }
    }

    /**
     * A tile was chosen: [state] is the tile's method string ("SHIP_TO_HOME", "PICK_UP",
     * "SAME_DAY"), the same strings setDeliveryMethod stores as the selected method.
     */
    fun onChangeState(state: String) {
        // Unknown strings, including an empty one, select None, which becomes ShipToMe.
        setDeliveryMethod(
            when (state) {
                "SHIP_TO_HOME" -> DeliveryMethod.ShipToHome
                "PICK_UP" -> DeliveryMethod.PickUp
                "SAME_DAY" -> DeliveryMethod.SameDay
                else -> DeliveryMethod.None
            }
        )
    }

    fun setDeliveryMethod(
        newDeliveryMethod: DeliveryMethod
    ) {
        // PickUp becomes Bopl or Bopis according to the stored availability type, with an empty
        // store id if no store is selected. PickUp under any other type, None and ShipToHome all
        // become ShipToMe. SameDay takes its zip from the last same-day row.
        selectedDeliveryMethod = when {
            newDeliveryMethod is DeliveryMethod.PickUp &&
                    pickUpAvailability.value?.availabilityType == AvailabilityTypeEnum.BOPL -> AddToCartDeliveryMethod.Bopl(selectedStore?.storeId.orEmpty())
            newDeliveryMethod is DeliveryMethod.PickUp &&
                    pickUpAvailability.value?.availabilityType == AvailabilityTypeEnum.BOPIS -> AddToCartDeliveryMethod.Bopis(selectedStore?.storeId.orEmpty())
            newDeliveryMethod is DeliveryMethod.SameDay -> AddToCartDeliveryMethod.SameDay(
                sameDayRow.value?.deliveryZipcode.orEmpty()
            )

            else -> AddToCartDeliveryMethod.ShipToMe
        }

        deliveryMethodLiveData.postValue(selectedDeliveryMethod)
        // The UI string follows the requested method. None stores an empty string, which counts as
        // no selection in the widget state and in isDeliveryMethodSelected.
        val methodString = when (newDeliveryMethod) {
            DeliveryMethod.ShipToHome -> "SHIP_TO_HOME"
            DeliveryMethod.PickUp -> "PICK_UP"
            DeliveryMethod.SameDay -> "SAME_DAY"
            DeliveryMethod.None -> ""
        }
        uiState.update { it.copy(selectedDeliveryMethod = methodString) }

        // Units the chosen method can supply for the selected SKU: the selected store's BOPL or
        // BOPIS quantity, or the inventory's same-day or ship count. Any missing source gives 0.
        val finalQuantity = when (selectedDeliveryMethod) {
            is AddToCartDeliveryMethod.Bopl -> findSelectedStore()
                ?.storeProductInventoryInfo?.firstOrNull { it.sku == selectedSkuId }?.quantityAvailableForBopl
                ?: 0

            is AddToCartDeliveryMethod.Bopis -> findSelectedStore()
                ?.storeProductInventoryInfo?.firstOrNull { it.sku == selectedSkuId }?.quantityAvailableForBopis
                ?: 0
            is AddToCartDeliveryMethod.SameDay -> inventory?.getSameDayAvailableCount(selectedSkuId.orEmpty()) ?: 0
            is AddToCartDeliveryMethod.ShipToMe -> inventory?.getProductAvailableToShipCount(selectedSkuId.orEmpty()) ?: 0
        }

        // Caps the quantity at the SKU maximum. For example, 150 units with no maxQty give 99, and
        // 4 units give 4.
        val maxQty =
            if (finalQuantity > getSkuMaxQuantity()) getSkuMaxQuantity() else finalQuantity
        // Posted, and also stored in uiState so the widget state carries it.
        selectedQuantity.postValue(maxQty)
        uiState.update { it.copy(maxAvailableQuantityForProduct = maxQty) }

    }

    fun updateDeliveryZipcode(zipcode: String) {
        // Saves the zip first, then rebuilds every tile for the current SKU so the same-day row
        // reads the new zip.
        scope.launch {
            deliveryZipcodeRepository.updateZipcode(zipcode)
            // Rebuild the delivery tiles for the current SKU with the new zipcode
            withContext(Dispatchers.Main) {
                // Back on main because updateSelectedSku and buildPickUpDeliveryTile set LiveData
                // values directly.
                updateSelectedSku(selectedSkuId)
            }
        }
    }

    // ---- members the complete-the-set product sheet (MultiProductDetailsFragment) uses ----

    /** Set while the app is in store mode: the page's store is the store the shopper is in. */
    var isStoreMode: Boolean = false

    /**
     * Both flags are read only by isDeliveryMethodSelected.
     */
    private var isShipUnavailable: Boolean = false
    private var isStorePickupUnavailable: Boolean = false

    /** Ship to me has no stock: it no longer counts as a chosen method. */
    fun setShipUnavailable(unavailable: Boolean) {
        isShipUnavailable = unavailable
    }

    /** Store pick-up has no stock: it no longer counts as a chosen method. */
    fun setStorePickupUnavailable(unavailable: Boolean) {
        isStorePickupUnavailable = unavailable
    }

    /** A delivery method is chosen and it is available. */
    fun isDeliveryMethodSelected(): Boolean = uiState.value.selectedDeliveryMethod.isNotEmpty() &&
        when (selectedDeliveryMethod) {
            is AddToCartDeliveryMethod.ShipToMe -> !isShipUnavailable
            is AddToCartDeliveryMethod.Bopis, is AddToCartDeliveryMethod.Bopl -> !isStorePickupUnavailable
            is AddToCartDeliveryMethod.SameDay -> true
        }

    /** The delivery-method actions for the screen. */
    val eventsFlow: SharedFlow<DeliveryMethodAction> get() = deliveryMethodSideEffects

    /** The shopper picked a store on the store locator for this page. */
    var storeSelected: Boolean = false

    /** The SKUs of the product shown. */
    var productSkus: List<ProductSkusModel>?
        get() = productData?.skus
        set(value) { productData = productData?.copy(skus = value) }

    /**
     * Controls whether toDeliveryMethodWidgetState adds the same-day tile.
     */
    fun setLoading(isLoading: Boolean) {
        uiState.update { it.copy(sameDayOptionVisible = isLoading) }
    }

}
