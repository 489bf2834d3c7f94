/*
 * Turns the checkout session held in CheckoutSessionRepository into booleans, strings and display
 * models for the checkout screens. Most properties are getters that read repository state again on
 * every access, so their values follow the latest session and nothing is cached here. Delivery
 * grouping runs through groupProductsByDeliveryMethodAndAddEddInfo. It sorts the cart's available
 * shipping groups, attaches per-item delivery estimates through findEddModel and updateEDDData,
 * and reorders pickup groups through sortGroupWithInStoreDeliveryMethod. Text comes from
 * ResourceProvider, store data and store-mode state come from StoreRepository, and the same-day
 * feature flag comes from RemoteConfigManager.
 */
package com.landelin.cart.checkout.utils

import android.view.View
import com.landelin.cart.R
import com.landelin.core.extensions.toFormattedAmount
import com.landelin.core.zalbetia.SupportAndFeedbackManager.SupportAndFeedbackCustomParams
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.AddressUtil
import com.landelin.core.utils.DateUtils
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.cart.model.EstimatedDeliveryInfo
import com.landelin.repositories.cart.model.SkuEstimatedDeliveryInfo
import com.landelin.repositories.checkout.model.domain.AvailableGroupsModel
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.repositories.checkout.model.domain.GiftMessageState
import com.landelin.repositories.checkout.model.domain.SavedPaymentState
import com.landelin.repositories.checkout.model.domain.SelectedGroupModel
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodAndStoreVisibility
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel
import com.landelin.repositories.model.orderconfirmation.EddState
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.repositories.store.StoreRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.time.LocalDateTime

/**
 * The coroutine dispatcher is used only by groupProductsByDeliveryMethodAndAddEddInfo; every other
 * member runs on the caller's thread.
 */
class CheckoutSessionUtilImp(
    private val ioDispatcher: CoroutineDispatcher,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val resourceProvider: ResourceProvider,
    private val storeRepository: StoreRepository,
    private val remoteConfigManager: RemoteConfigManager,
) : CheckoutSessionUtil {

    /**
     * Reads the store-mode flow twice: once inside isStoreModeEnabled and again here to get the
     * store number. If the state changes between the two reads, the result falls back to
     * NoCustomParams rather than failing.
     */
    suspend fun getFeedbackParameter(): SupportAndFeedbackCustomParams =
        if (isStoreModeEnabled()) {
            when (val storeModeState = storeRepository.getStoreModeState().first()) {
                is StoreModeState.StoreModeEnabled -> SupportAndFeedbackCustomParams.StoreNumber(storeModeState.storeNumber)
                else -> SupportAndFeedbackCustomParams.NoCustomParams
            }
        } else SupportAndFeedbackCustomParams.NoCustomParams
    /**
     * True only when the session holds a credit card model whose card number is non-empty; a null
     * model or a null number both count as empty.
     */
    override val isLoggedIn: Boolean
        get() = checkoutSessionRepository.creditCardModel?.cardNumber.orEmpty().isNotEmpty()
    /**
     * Picks the first order-summary entry whose type is "ESTIMATED_TOTAL" and formats its display
     * amount; a null cart, a missing summary or a missing entry all yield an empty string.
     */
    override val cartId: String
        get() = checkoutSessionRepository.cartModel.value
            ?.orderSummary
            ?.find { it?.type == "ESTIMATED_TOTAL" }
            ?.displayAmount
            ?.toFormattedAmount()
            .orEmpty()
    /**
     * True when the PayPal request exists and carries a non-empty nonce.
     */
    override val isNewAddress: Boolean
        get() = checkoutSessionRepository.payPalPaymentRequest?.paypalNonce.orEmpty().isNotEmpty()
    override val isSameDayDeliveryAvailable: Boolean
        get() {
            // With no cart loaded there are no addresses to check, so the answer is false.
            val cartModel = checkoutSessionRepository.cartModel.value ?: return false
            // True when the combined shipping-and-billing address has lines, or when both the
            // separate billing and shipping addresses have lines; having only one of the two
            // separate addresses gives false.
            return !cartModel.addresses?.shippingBillingAddress?.address.isNullOrEmpty() ||
                    !(cartModel.addresses?.billingAddress?.address.isNullOrEmpty() || cartModel.addresses?.shippingAddress?.address.isNullOrEmpty())
        }
    /**
     * Both the Full and Partial states carry an address model; any other state yields null.
     */
    override val deliveryAddress: DeliveryAddressModel?
        get() = when (val state = checkoutSessionRepository.deliveryAddressState.value) {
            is DeliveryAddressState.FullDeliveryInformation -> state.deliveryAddress
            is DeliveryAddressState.PartialDeliveryInformation -> state.deliveryAddress
            else -> null
        }
    override val billingAddress: BillingAddressModel?
        get() = when (val billingAddressState = checkoutSessionRepository.billingAddressState.value) {
            is BillingAddressState.FullBillingInformation -> billingAddressState.billingAddress
            is BillingAddressState.PartialBillingInformation -> billingAddressState.billingAddress
            else -> null
        }
    /**
     * Only the Full and Partial billing states have a model to read; every other state yields an
     * empty string.
     */
    override val email: String
        get() {
            return when (val billingAddressState = checkoutSessionRepository.billingAddressState.value) {
                is BillingAddressState.FullBillingInformation -> billingAddressState.billingAddress.firstName
                is BillingAddressState.PartialBillingInformation -> billingAddressState.billingAddress.firstName
                else -> ""
            }
        }
    override val phone: String
        get() {
            // Reads from the Full or Partial contact state; any other state, including no contact
            // information yet, gives an empty string.
            return when (val contactInformationState = checkoutSessionRepository.contactInformationState.value) {
                is ContactInformationState.FullContactInformation -> contactInformationState.contactInformation.email
                is ContactInformationState.PartialContactInformation -> contactInformationState.contactInformation.email
                else -> ""
            }
        }
    override val sessionId: String
        get() {
            return when (val contactInformationState = checkoutSessionRepository.contactInformationState.value) {
                is ContactInformationState.FullContactInformation -> contactInformationState.contactInformation.phoneNumber
                is ContactInformationState.PartialContactInformation -> contactInformationState.contactInformation.phoneNumber
                else -> ""
            }
        }
    override val customerId: String
        get() {
            // Joins first and last name with a space, so a delivery address whose names are both
            // empty gives a single space rather than an empty string.
            return when (val contactInformationState = checkoutSessionRepository.deliveryAddressState.value) {
                is DeliveryAddressState.FullDeliveryInformation -> "${contactInformationState.deliveryAddress.firstName} ${contactInformationState.deliveryAddress.lastName}"
                is DeliveryAddressState.PartialDeliveryInformation -> "${contactInformationState.deliveryAddress.firstName} ${contactInformationState.deliveryAddress.lastName}"
                else -> ""
            }
        }
    override val deliveryMode: String
        get() {
            return when (val contactInformationState = checkoutSessionRepository.contactInformationState.value) {
                is ContactInformationState.FullContactInformation -> contactInformationState.contactInformation.scoreCard
                is ContactInformationState.PartialContactInformation -> contactInformationState.contactInformation.scoreCard
                else -> ""
            }
        }
    override val promoCode: String
        get() {
            return when (val contactInformationState = checkoutSessionRepository.billingAddressState.value) {
                is BillingAddressState.FullBillingInformation -> contactInformationState.billingAddress.lastName
                is BillingAddressState.PartialBillingInformation -> contactInformationState.billingAddress.lastName
                else -> ""
            }
        }

    // True when the saved card's expiry month lies in the past.
    override val isAddressListVisible: Boolean
        get() {
            // Copying the state into a local lets the is-check below smart-cast it to
            // HasSavedPayment.
            val storedPaymentMethodState = checkoutSessionRepository.savedPaymentState
            if (storedPaymentMethodState is SavedPaymentState.HasSavedPayment) {
                val storedPaymentMethod = storedPaymentMethodState.data
                val currentDate = LocalDateTime.now()
                // A missing expiry month or year means the card is treated as not past its expiry.
                val expMonth = storedPaymentMethod.expirationMonth ?: return false
                val expYear = storedPaymentMethod.expirationYear ?: return false
                // Keeps the current day and time and swaps in the expiry year and month. A card
                // expiring this month therefore compares equal to now and is not past, while one
                // that expired last month compares earlier and gives true. A month outside 1..12
                // makes withMonth throw DateTimeException, and a day beyond the month's length is
                // clamped to its last day.
                return currentDate.withYear(expYear).withMonth(expMonth)
                    .isBefore(currentDate)
            }
            return false
        }
    /**
     * True when any cart item's procure mode is "STH"; a null item list gives false.
     */
    override val isPaypalEnabled: Boolean
        get() = checkoutSessionRepository.cartItems?.any { it.procure?.mode == "STH" } ?: false
    override val isDeliveryAddressValid: Boolean
        get() {
            val cartModel = checkoutSessionRepository.cartModel.value ?: return false
            // A null gift block or a null flag counts as false; giftingLabel picks the edit or add
            // text from this value.
            return cartModel.gift?.isGiftingEnabled ?: false
        }
    /**
     * Every item must be "SAMEDAY". An empty item list passes all() and gives true, while a null
     * list gives false.
     */
    override val isGuestCheckout: Boolean
        get() = checkoutSessionRepository.cartItems?.all { it.procure?.mode == "SAMEDAY" } ?: false
    override val isPaymentComplete: Boolean
        get() {
            // NoDeliveryInformation counts as complete, so a session without any delivery address
            // returns true; states other than the three listed return false.
            return when (val deliveryAddressState = checkoutSessionRepository.deliveryAddressState.value) {
                is DeliveryAddressState.FullDeliveryInformation -> deliveryAddressState.isComplete
                is DeliveryAddressState.PartialDeliveryInformation -> deliveryAddressState.isComplete
                is DeliveryAddressState.NoDeliveryInformation -> true
                else -> false
            }
        }
    /**
     * Returns the review label only when not loading, isPaymentComplete is true and either
     * isPaypalEnabled or isGuestCheckout holds. Every other path, including while loading, falls
     * through to the continue label.
     */
    val primaryActionLabel: String
        get() {
            val isLoading = checkoutSessionRepository.isLoading.value
            if (!isLoading) {
                if (isPaymentComplete) {
                    return if (isPaypalEnabled) {
                        resourceProvider.getString(R.string.checkout_primary_action_review)
                    } else if (isGuestCheckout) {
                        resourceProvider.getString(R.string.checkout_primary_action_review)
                    } else {
                        resourceProvider.getString(R.string.checkout_primary_action_continue)
                    }
                }
            }
            return resourceProvider.getString(R.string.checkout_primary_action_continue)
        }
    override val isCheckoutReady: Boolean
        get() {
            // True only when at least one cart item is "SAMEDAY" and the remote same-day flag is
            // exactly true; a null flag set or a null flag both give false. Both values are
            // computed before being combined, so remote config is read even when no item matches.
            val cheapCondition = checkoutSessionRepository.cartItems?.any {
                it.procure?.mode == "SAMEDAY"
            } ?: false
            val expensiveCondition =
                remoteConfigManager.featureFlags?.sameDayDeliveryEnabled == true

            return cheapCondition && expensiveCondition
        }
    val giftingLabel: String
        get() = resourceProvider.getString(if (isDeliveryAddressValid) R.string.checkout_gift_edit else R.string.checkout_gift_add)

    /**
     * Each null argument becomes an empty string, an empty address list, or false for isDefault.
     * The values are passed positionally, so their order must match the BillingAddressModel
     * constructor.
     */
    override fun createBillingAddressModel(
        firstName: String?,
        lastName: String?,
        address: List<String>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        isDefault: Boolean?,
    ): BillingAddressModel {
        return BillingAddressModel(
            firstName ?: "",
            lastName ?: "",
            address ?: emptyList(),
            city ?: "",
            state ?: "",
            zipCode ?: "",
            country ?: "",
            isDefault ?: false,
        )
    }

    /**
     * Applies the same null defaults as createBillingAddressModel, without a default flag.
     */
    override fun createDeliveryAddressModel(
        firstName: String?,
        lastName: String?,
        address: List<String>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
    ): DeliveryAddressModel {
        return DeliveryAddressModel(
            firstName ?: "",
            lastName ?: "",
            address ?: emptyList(),
            city ?: "",
            state ?: "",
            zipCode ?: "",
            country ?: "",
        )
    }

    /**
     * Puts email and phone number on two lines even when either one is empty.
     */
    fun formatContactInformation(contactInformation: ContactInformationModel): String {
        return "${contactInformation.email}\n${contactInformation.phoneNumber}"
    }

    /**
     * joinToString uses its default ", " separator, so ["A", "B"] with icon "x" gives "A, B x". A
     * null list or null icon is written by the string template as the text "null".
     */
    fun buildSummaryLine(snoIcon: String?, shippings: List<String>?) : String {
        val shippingText = shippings?.joinToString()
        return buildString {
            append("$shippingText $snoIcon") }
    }

    /**
     * The name line is skipped when both names are empty, because the joined " " is blank. The
     * address and "city, state, zip" lines are always written, so empty parts still leave their
     * commas, as in ", , ".
     */
    fun formatBillingAddress(billingAddressModel: BillingAddressModel): String {
        return buildString {
            val fullName = "${billingAddressModel.firstName} ${billingAddressModel.lastName}"
            if (fullName.isNotBlank()) append("$fullName\n")
            val addressUtil = AddressUtil(billingAddressModel.address)
            append("${addressUtil.formattedAddress}\n${billingAddressModel.city}, ${billingAddressModel.state}, ${billingAddressModel.zipCode}")
        }
    }

    /**
     * Same layout and blank-name rule as formatBillingAddress, applied to a delivery address.
     */
    fun formatDeliveryAddress(deliveryAddressModel: DeliveryAddressModel): String {
        return buildString {
            val fullName = "${deliveryAddressModel.firstName} ${deliveryAddressModel.lastName}"
            if (fullName.isNotBlank()) append("$fullName\n")
            val addressUtil = AddressUtil(deliveryAddressModel.address)
            append("${addressUtil.formattedAddress}\n${deliveryAddressModel.city}, ${deliveryAddressModel.state}, ${deliveryAddressModel.zipCode}")
        }
    }

    /**
     * A product with pickup hides the view; every other product shows it.
     */
    fun toVisibility(productHasPickup: Boolean): Int {
        return if (productHasPickup) View.GONE else View.VISIBLE
    }

    /**
     * Visible as soon as one item's procure mode is "BOPIS" or "BOPL"; a null or empty item list,
     * or no such item, gives GONE.
     */
    fun getStoreVisibility(): Int {
        val productList = checkoutSessionRepository.cartItems
        for (product in productList ?: emptyList()) {
            if (product.procure?.mode == "BOPIS" || product.procure?.mode == "BOPL") {
                return View.VISIBLE
            }
        }
        return View.GONE
    }

    /**
     * The same-day label wins whenever isCheckoutReady is true, whatever the size. Otherwise a
     * single group gets the single label, and because position is zero-based, index 1 of size 3 is
     * formatted with the values 2 and 3.
     */
    fun getDeliveryMethodName(position: Int, size: Int): String =
        when {
            isCheckoutReady -> resourceProvider.getString(R.string.mcart_delivery_same_day)
            size == 1 -> resourceProvider.getString(R.string.checkout_delivery_method_single)
            else -> resourceProvider.getFormattedString(R.string.checkout_delivery_method_count_format, position + 1, size)
        }

    /**
     * Returns one model per available group that also appears among the selected groups, matched
     * by group number; available groups with no selected counterpart are dropped. isEdd only
     * changes how item attributes are laid out in updateEDDData.
     */
    suspend fun groupProductsByDeliveryMethodAndAddEddInfo(
        skuDeliveryInfos: List<SkuEstimatedDeliveryInfo>,
        isEdd: Boolean,
    ): List<DeliveryMethodModel> {
        // Both values are read on the calling thread before switching to ioDispatcher, so the work
        // below uses this snapshot of the cart.
        val cartValue = checkoutSessionRepository.cartModel.value
        val cartModel = checkoutSessionRepository.cartItems
        return withContext(ioDispatcher) {
            // Sorting by group number fixes the index passed to getDeliveryMethodName; a missing
            // group list ends the call with an empty list.
            val availableGroups = cartValue?.shipping?.available?.groups
                ?.sortedBy { it.groupNumber }
                ?: return@withContext emptyList()
            val selectedGroups = cartValue?.shipping?.selected?.groups.orEmpty()
            // The index counts positions in the sorted available list, including groups dropped
            // later. A kept group therefore keeps its place, for example 3 of 3 even when group 2
            // was dropped.
            val groups = availableGroups.mapIndexedNotNull { index, availableDeliveryMethodModel ->
                // Start and end dates of every item in the group, used for the group's delivery estimate
                val eddDates = mutableListOf<String>()
                // For each item, looks up the estimate entries for its sku (none when the sku is
                // absent) and lets findEddModel choose the one for this group's selected mode.
                val shippingProductList = availableDeliveryMethodModel.items?.mapNotNull { availableItem ->
                    val eddModel = findEddModel(
                        skuDeliveryInfos.firstOrNull { it.sku == availableItem.sku }
                            ?.estimatedDeliveryInfos.orEmpty(),
                        selectedGroups,
                        availableDeliveryMethodModel,
                    )
                    // A missing estimate adds empty strings to the list, which
                    // formatEstimatedDeliveryDate then receives along with the real dates.
                    eddDates += eddModel?.startDate.orEmpty()
                    eddDates += eddModel?.endDate.orEmpty()
                    // updateEDDData returns a list per item because several cart items can share a
                    // base sku; the lists are flattened and equal entries removed.
                    updateEDDData(availableItem.sku, cartModel, isEdd, eddModel)
                }?.flatten()?.distinct().orEmpty()
                val esdDate = DateUtils.formatEstimatedDeliveryDate(resourceProvider, eddDates)
                // The group's store comes from the cart item matching the group's last sku,
                // compared with skuBase when set and with sku otherwise; an unmatched sku gives an
                // empty store id.
                val lastSku = availableDeliveryMethodModel.items?.last()?.sku
                val groupStore = cartModel?.firstOrNull {
                    (it.skuBase ?: it.sku) == lastSku
                }?.procure?.store.orEmpty()
                selectedGroups.find { group -> group.groupNumber == availableDeliveryMethodModel.groupNumber }
                    ?.let {
                        val deliveryMode = it.mode?.description
                        // Pickup is detected by comparing the selected mode's description,
                        // ignoring case, with the localized pickup string. A match uses that
                        // string as the title and shows the store; anything else uses the raw
                        // description (empty when null) and hides the store.
                        val visibility = if (resourceProvider.getString(R.string.checkout_pick_up_in_store).equals(deliveryMode, true)) {
                            DeliveryMethodAndStoreVisibility(
                                resourceProvider.getString(R.string.checkout_pick_up_in_store),
                                View.VISIBLE,
                            )
                        } else {
                            DeliveryMethodAndStoreVisibility(deliveryMode.orEmpty(), View.GONE)
                        }
                        var eddInfo = esdDate
                        // When isCheckoutReady holds, the estimate is wrapped in the same-day
                        // format before the arrival text is built.
                        if (isCheckoutReady) {
                            eddInfo = resourceProvider.getFormattedString(
                                R.string.checkout_edd_same_day_format,
                                eddInfo,
                            )
                        }
                        val title = visibility.description
                        // The label count is the size of the whole available group list, not the
                        // number of groups kept.
                        val shippingLabel = cartValue?.shipping?.available?.groups?.size?.let { size ->
                            getDeliveryMethodName(
                                index,
                                size,
                            )
                        }
                        // The arrival line is built only when there is estimate text; otherwise it
                        // stays an empty string.
                        val shippingAddresses = if (eddInfo.isNotEmpty()) {
                            resourceProvider.getFormattedString(
                                R.string.checkout_edd_arrives_format,
                                eddInfo,
                            )
                        } else { "" }
                        // Store details are fetched for every kept group, including non-pickup
                        // groups and an empty store id; only a StoreDetail result supplies a
                        // store, and any other state gives null.
                        val storeDetail = storeRepository.getStoreDetail(groupStore)
                        DeliveryMethodModel(
                            title,
                            "",
                            shippingLabel,
                            shippingAddresses,
                            (storeDetail as? StoreDetailState.StoreDetail)?.store,
                            visibility.visibility,
                            productList = shippingProductList,
                        )
                    }
            }
            // Reordering happens only when at least one group is a pickup group; otherwise the
            // group-number order stays.
            if (groups.any { it.isDeliveryMethodPickupInStore(resourceProvider) }) {
                sortGroupWithInStoreDeliveryMethod(groups)
            } else {
                groups
            }
        }
    }

    private suspend fun sortGroupWithInStoreDeliveryMethod(
        deliveryMethods: List<DeliveryMethodModel>,
    ): List<DeliveryMethodModel> {
        // Non-pickup groups come first, then one pickup entry per store id found in the products
        // of the first pickup group.
        val groups = mutableListOf<DeliveryMethodModel>()
        val otherDeliveryMethods = deliveryMethods.filterNot {
            it.isDeliveryMethodPickupInStore(resourceProvider)
        }
        // Non-pickup labels are recomputed from the filtered count, so two such groups become 1 of
        // 2 and 2 of 2; their store is set to null.
        otherDeliveryMethods.forEachIndexed { index, deliveryMethodModel ->
            groups += DeliveryMethodModel(
                deliveryMethodModel.name,
                "",
                getDeliveryMethodName(
                    index,
                    otherDeliveryMethods.size,
                ),
                deliveryMethodModel.estimateDate,
                null,
                8,
                0,
                deliveryMethodModel.productList,
            )
        }
        // One pick-up group per store
        deliveryMethods.firstOrNull { it.isDeliveryMethodPickupInStore(resourceProvider) }
            ?.productList?.groupBy {
                // groupBy keeps the order in which store ids first appear. Products with store ids
                // A, B, A therefore give an A entry holding two products, followed by a B entry
                // holding one.
                it.storeId
            }?.forEach { (_, value) ->
                val pickUpTitle = resourceProvider.getString(R.string.checkout_pick_up_in_store)
                val storeId = value.firstOrNull()?.storeId
                // A null store id skips the lookup and leaves the store null; products without a
                // store id form their own entry.
                val storeDetail = if (storeId != null) storeRepository.getStoreDetail(storeId) else null
                groups += DeliveryMethodModel(
                    pickUpTitle,
                    "",
                    "",
                    "",
                    (storeDetail as? StoreDetailState.StoreDetail)?.store,
                    0,
                    8,
                    value,
                )
            }
        return groups
    }

    private fun updateEDDData(
        sku: String?,
        cartItems: List<CartItemModel>?,
        isEdd: Boolean,
        eddModel: EstimatedDeliveryInfo?,
    ): List<CartProductModel>? {
        // Builds models for every cart item whose skuBase, or sku when skuBase is null, equals the
        // given sku. A null cart list gives null, which the caller's mapNotNull drops.
        return cartItems?.filter {
            (it.skuBase ?: it.sku) == sku
        }?.map {
            val attributesMap = it.attributes ?: hashMapOf()
            // buildMap keeps insertion order, so with isEdd the map reads Qty, SKU, then the
            // attributes sorted by key; an attribute keyed "Qty" or "SKU" replaces that value in
            // its existing place. Without isEdd only the first entry in the attribute map's
            // iteration order is kept, and nothing is kept when attributes are null or empty.
            val orderedAttributes = buildMap {
                if (isEdd) {
                    put("Qty", it.quantity.toString())
                    put("SKU", it.sku)
                    putAll(attributesMap.toSortedMap())
                } else {
                    attributesMap.entries.firstOrNull()?.let { (key, value) ->
                        put(key, value)
                    }
                }
            }
            val storeDate = it.procure?.store.orEmpty()
            val esdState =
                checkoutSessionRepository.estimatedDeliveryDateState.value is EstimatedDeliveryDateCheckoutState.HasEstimatedDeliveryDate
            CartProductModel(
                it.name,
                it.priceTotal,
                it.price,
                orderedAttributes,
                it.eCode,
                storeDate,
                it.images,
                it.preOrderedOverlayVisibility,
                eddState = if (eddModel != null) {
                    // Both dates go through DateUtils.formatDate. If the start is non-empty and
                    // differs from the end, an empty end is replaced by the start; otherwise the
                    // two become a range via mcart_edd_range_cart. Equal dates, or an empty start,
                    // leave just the formatted end, which can itself be empty.
                    var endDate = DateUtils.formatDate(eddModel.endDate)
                    val startDate = DateUtils.formatDate(eddModel.startDate)
                    if (startDate.isNotEmpty() && startDate != endDate) {
                        endDate = if (endDate.isEmpty()) {
                            startDate
                        } else {
                            resourceProvider.getFormattedString(
                                R.string.mcart_edd_range_cart,
                                startDate,
                                endDate,
                            )
                        }
                    }
                    EddState.HasEdd(endDate)
                } else {
                    // Without a chosen estimate the product carries NoEdd instead of an empty
                    // date.
                    EddState.NoEdd
                },
            )
        }
    }

    private fun findEddModel(
        estimatedDeliveryInfos: List<EstimatedDeliveryInfo>,
        selectedGroups: List<SelectedGroupModel>,
        availableDeliveryMethodModel: AvailableGroupsModel,
    ): EstimatedDeliveryInfo? {
        // With two or more entries, returns the first whose description equals, ignoring case, the
        // mode description of the selected group with this group's number, or null when none
        // match. A single entry is returned without checking the mode, and an empty list gives
        // null.
        return if (estimatedDeliveryInfos.size > 1) {
            estimatedDeliveryInfos.firstOrNull {
                it.description.equals(
                    selectedGroups.find { groups ->
                        groups.groupNumber == availableDeliveryMethodModel.groupNumber
                    }?.mode?.description,
                    ignoreCase = true,
                )
            }
        } else {
            estimatedDeliveryInfos.firstOrNull()
        }
    }

    fun getGiftMessageState(giftingCheckoutModel: GiftingCheckoutModel?): GiftMessageState {
        return when {
            // A null model, or one with gifting switched off, falls to GiftingDisabled.
            giftingCheckoutModel != null && giftingCheckoutModel.giftingEnabled -> {
                val from = giftingCheckoutModel.name
                val to = giftingCheckoutModel.recipient
                val message = giftingCheckoutModel.message
                // When hasNameAndRecipient() is false, the state is plain GiftingEnabled with no
                // text.
                when {
                    // The first text carries sender, recipient and message, while the place-order
                    // text carries only sender and message.
                    giftingCheckoutModel.hasNameAndRecipient() && !message.isBlank() -> {
                        GiftMessageState.GiftingEnabledWithMessage(
                            resourceProvider.getFormattedString(
                                R.string.checkout_gift_message_format,
                                from,
                                to,
                                message,
                            ),
                            resourceProvider.getFormattedString(
                                R.string.checkout_place_order_gift_message_format,
                                from,
                                message,
                            ),
                        )
                    }

                    // A blank message, empty or only whitespace, selects the variant that has no
                    // message text.
                    giftingCheckoutModel.hasNameAndRecipient() && message.isBlank() -> {
                        GiftMessageState.GiftingEnabledWithoutMessage(
                            resourceProvider.getFormattedString(
                                R.string.checkout_gift_no_message_format,
                                from,
                                to,
                            ),
                            resourceProvider.getFormattedString(
                                R.string.checkout_place_order_gift_no_message_format,
                                from,
                            ),
                        )
                    }

                    else -> GiftMessageState.GiftingEnabled
                }
            }

            else -> GiftMessageState.GiftingDisabled
        }
    }

    suspend fun isStoreModeEnabled(): Boolean {
        // True only when the first value emitted by the store-mode flow is StoreModeEnabled.
        // first() suspends until the flow emits, and throws NoSuchElementException if the flow
        // completes without emitting.
        return storeRepository.getStoreModeState().first() is StoreModeState.StoreModeEnabled
    }
}
