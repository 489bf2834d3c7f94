/*
 * Derives the values the checkout screen shows from a checkout session repository: labels, section
 * visibility, address summaries and the grouped list of delivery methods. Most getters read the
 * repository's current state flow values, checkout response or order summaries at each access, so
 * results follow whatever the repository holds at call time. Procure mode strings on the order
 * summaries decide which sections show, and labels come from the resource provider. The main path
 * is groupProductsByDeliveryMethodAndAddEddInfo: it walks the available shipping groups, attaches
 * products and estimated dates, and looks up store details. When a pick-up group is present, it
 * hands the list to sortGroupWithInStoreDeliveryMethod to be renumbered and split per store.
 */
package com.landelin.moderncart.checkout.utils

import android.view.View
import com.landelin.core.zalbetia.SupportAndFeedbackManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.AddressUtil
import com.landelin.core.utils.DateUtils
import com.landelin.moderncart.R
import com.landelin.repositories.account.models.StoreModeState
import com.landelin.repositories.cart.model.SkuEstimatedDeliveryInfo
import com.landelin.repositories.checkout.model.domain.EstimatedDeliveryDateCheckoutState
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodAndStoreVisibility
import com.landelin.repositories.model.orderconfirmation.DeliveryMethodModel
import com.landelin.repositories.model.orderconfirmation.EddState
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.moderncart.ModernCheckoutSessionRepository
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressDetail
import com.landelin.repositories.moderncheckout.model.domain.ModernGiftMessageState
import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.repositories.payment.checkout.model.gifting.GiftingCheckoutModel
import com.landelin.repositories.payment.checkout.viewmodel.BillingAddressState
import com.landelin.repositories.payment.checkout.viewmodel.ContactInformationState
import com.landelin.repositories.payment.checkout.viewmodel.DeliveryAddressState
import com.landelin.repositories.store.StoreRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own; every value is read from the injected repositories, remote
 * config and resource provider when asked. The dispatcher is used only to run the delivery-method
 * grouping.
 */
class ModernCheckoutSessionUtilImp(
    val ioDispatcher: CoroutineDispatcher,
    val checkoutSessionRepository: ModernCheckoutSessionRepository,
    val storeRepository: StoreRepository,
    val remoteConfigManager: RemoteConfigManager,
    val resourceProvider: ResourceProvider,
) : ModernCheckoutSessionUtil {

    /**
     * Suspends until the store mode flow emits, then looks only at that first value; later changes
     * are not observed.
     */
    suspend fun isStoreModeEnabled(): Boolean {
        return storeRepository.storeModeFlow().first() is StoreModeState.StoreModeEnabled
    }

    /**
     * Returns the first name from the billing address state when full or partial billing
     * information is present, and an empty string for any other state.
     */
    override val giftingMessage: String
        get() {
            return when (val billingAddressState = checkoutSessionRepository.billingAddressStateFlow.value) {
                is BillingAddressState.FullBillingInformation -> {
                    billingAddressState.billingAddress.firstName
                }

                is BillingAddressState.PartialBillingInformation -> {
                    billingAddressState.billingAddress.firstName
                }

                else -> {
                    ""
                }
            }
        }

    /**
     * Reads false when the checkout response, its gift section or the flag is null, so a missing
     * response counts as no gift.
     */
    override val isGifting: Boolean
        get() {
            return checkoutSessionRepository.checkoutResponseLive.value?.gift?.giftingEnabled
                ?: false
        }

    /**
     * Shows the edit label once gifting is enabled and the add label otherwise, re-evaluating
     * isGifting on each read.
     */
    val giftingLabel: String
        get() {
            return if (isGifting) {
                resourceProvider.getString(R.string.checkout_gift_edit)
            } else {
                resourceProvider.getString(R.string.checkout_gift_add)
            }
        }

    /** Title of the checkout's first address section: billing alone for a gift, else the shared address. */
    fun getFirstTitle(): String = resourceProvider.getString(
        if (isGifting) com.landelin.moderncart.R.string.mcart_section_billing_title else com.landelin.moderncart.R.string.mcart_section_shipping_billing_title
    )

    /** Title of the second section: where a gift ships (the recipient), else the shipping address. */
    fun getSecondTitle(): String = resourceProvider.getString(
        if (isGifting) com.landelin.moderncart.R.string.mcart_section_gift_recipient_title else com.landelin.moderncart.R.string.mcart_section_shipping_title
    )

    /**
     * Returns the contact email when contact information is full or partial, else an empty string.
     */
    override val shippingMethod: String
        get() {
            return when (val contactInformation =
                checkoutSessionRepository.contactInformationStateFlow.value) {
                is ContactInformationState.FullContactInformation -> {
                    contactInformation.contactInformation.email
                }

                is ContactInformationState.PartialContactInformation -> {
                    contactInformation.contactInformation.email
                }

                else -> ""
            }
        }

    /**
     * Maps the gifting model to one of four states: disabled, enabled with a message, enabled
     * without a message, or plain enabled.
     */
    fun getGiftMessageState(giftingCheckoutModel: GiftingCheckoutModel?): ModernGiftMessageState {
        // A null model is treated the same as gifting switched off.
        if (giftingCheckoutModel == null || !giftingCheckoutModel.giftingEnabled) {
            return ModernGiftMessageState.GiftingDisabled
        } else {
            val giftingMessage = giftingCheckoutModel.message
            val senderName = giftingCheckoutModel.name
            val recipient = giftingCheckoutModel.recipient

            // Both message branches need a sender name and a recipient; a message of only
            // whitespace counts as blank and goes to the no-message branch.
            return if (giftingCheckoutModel.hasNameAndRecipient() && giftingMessage.isNotBlank()) {
                // Two texts are built from the same data: the checkout one names sender, recipient
                // and message, while the place-order one leaves out the recipient.
                ModernGiftMessageState.GiftingEnabledWithMessage(
                    checkoutGiftMessage = resourceProvider.getString(
                        R.string.checkout_gift_message_format,
                        senderName,
                        recipient,
                        giftingMessage
                    ),
                    placeOrderGiftMessage = resourceProvider.getString(
                        R.string.checkout_place_order_gift_message_format,
                        senderName,
                        giftingMessage
                    )
                )
            } else if (giftingCheckoutModel.hasNameAndRecipient() && giftingMessage.isBlank()) {
                ModernGiftMessageState.GiftingEnabledWithoutMessage(
                    checkoutGiftMessage = resourceProvider.getString(
                        R.string.checkout_gift_no_message_format,
                        senderName,
                        recipient
                    ),
                    placeOrderGiftMessage = resourceProvider.getString(
                        R.string.checkout_place_order_gift_no_message_format,
                        senderName
                    )
                )
            } else {
                // Reached when the name or the recipient is missing, whatever the message holds.
                ModernGiftMessageState.GiftingEnabled
            }
        }
    }

    /**
     * Picks the primary button label from the address update flag, whether delivery is required,
     * and the order modes.
     */
    val submitButtonText: String
        get() {
            val progress = checkoutSessionRepository.addressUpdateInProgressFlow.value

            // While an address update is in progress, or when isDeliveryRequired is false, the
            // label is always continue.
            return if (progress || !isDeliveryRequired) {
                resourceProvider.getString(R.string.checkout_primary_action_continue)
            } else {
                // Review shows when any summary has mode "STH" or every summary has mode
                // "SAMEDAY"; otherwise continue. Example: modes "SAMEDAY" and "BOPIS" with
                // delivery required give continue, since neither check passes.
                when {
                    shouldDisplayShippingMethodView -> resourceProvider.getString(R.string.checkout_primary_action_review)
                    shouldDisplayBillingAddressView -> resourceProvider.getString(R.string.checkout_primary_action_review)
                    else -> resourceProvider.getString(R.string.checkout_primary_action_continue)
                }
            }
        }

    /**
     * Null summaries give false, but an empty list gives true, because all on an empty collection
     * is true.
     */
    override val shouldDisplayBillingAddressView: Boolean
        get() {
            return checkoutSessionRepository.orderSummaries?.all {
                it.procure?.mode == "SAMEDAY"
            } ?: false
        }

    /**
     * True when at least one summary has mode "STH"; a null or empty list gives false.
     */
    override val shouldDisplayShippingMethodView: Boolean
        get() {
            return checkoutSessionRepository.orderSummaries?.any{
                it.procure?.mode == "STH"
            } ?: false
        }

    /**
     * Yields a View visibility value. It is visible as soon as one summary has mode "BOPIS" or
     * "BOPL", and gone when none does or the list is null.
     */
    val shouldDisplayStorePickupView: Int
        get() {
            val skuSummaries = checkoutSessionRepository.orderSummaries ?: return View.GONE

            for (skuSummary in skuSummaries) {
                if (skuSummary.procure?.mode == "BOPIS" || skuSummary.procure?.mode == "BOPL") {
                    return View.VISIBLE
                }
            }

            return View.GONE
        }

    /**
     * True when the combined shipping-billing address is filled including phone and email. It is
     * also true when the billing address is filled with phone and email and the shipping address
     * is filled without them. A missing response or address counts as unfilled.
     */
    override val shouldDisplayPaymentMethod: Boolean
        get() {
            val checkoutResponse = checkoutSessionRepository.checkoutResponseLive.value
            return isAddressFilled(checkoutResponse?.addresses?.shippingBillingAddress, true)
                    || (isAddressFilled(checkoutResponse?.addresses?.billingAddress, true)
                    && isAddressFilled(checkoutResponse?.addresses?.shippingAddress, false))
        }

    /**
     * Needs both a "SAMEDAY" summary and the remote same-day feature flag; null summaries or null
     * flags give false. getDeliveryGroupTitle and the grouping switch to same-day wording on it.
     */
    override val isSameAsShipping: Boolean
        get() {
            return (checkoutSessionRepository.orderSummaries?.any{
                it.procure?.mode == "SAMEDAY"
            } ?: false) && (remoteConfigManager.featureFlags?.sameDayDeliveryEnabled
                ?: false)
        }

    /**
     * Returns the billing last name for full or partial billing information, else an empty string.
     */
    override val checkoutToken: String
        get() {
            return when (val billingAddressState =
                checkoutSessionRepository.billingAddressStateFlow.value) {
                is BillingAddressState.FullBillingInformation -> {
                    billingAddressState.billingAddress.lastName
                }

                is BillingAddressState.PartialBillingInformation -> {
                    billingAddressState.billingAddress.lastName
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * Exposes the delivery address model for full or partial delivery states and null for any
     * other state.
     */
    override val deliveryAddressModel: DeliveryAddressModel?
        get() {
            return when (val deliveryAddressState =
                checkoutSessionRepository.deliveryAddressStateFlow.value) {
                is DeliveryAddressState.FullDeliveryInformation -> {
                    deliveryAddressState.deliveryAddress
                }
                is DeliveryAddressState.PartialDeliveryInformation -> {
                    deliveryAddressState.deliveryAddress
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Exposes the billing address model for full or partial billing states and null otherwise.
     */
    override val billingAddressModel: BillingAddressModel?
        get() {
            return when (val billingAddressState =
                checkoutSessionRepository.billingAddressStateFlow.value) {
                is BillingAddressState.FullBillingInformation -> {
                    billingAddressState.billingAddress
                }

                is BillingAddressState.PartialBillingInformation -> {
                    billingAddressState.billingAddress
                }

                else -> {
                    null
                }
            }
        }

    /**
     * Full and partial states report their own isComplete, and NoDeliveryInformation counts as
     * required. Any other state counts as not required, which makes submitButtonText show
     * continue.
     */
    override val isDeliveryRequired: Boolean
        get() {
            return when (val deliveryAddressState =
                checkoutSessionRepository.deliveryAddressStateFlow.value) {
                is DeliveryAddressState.FullDeliveryInformation -> {
                    deliveryAddressState.isComplete
                }
                is DeliveryAddressState.PartialDeliveryInformation -> {
                    deliveryAddressState.isComplete
                }
                is DeliveryAddressState.NoDeliveryInformation -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

    /**
     * Joins first and last name of the delivery address with one space; empty string unless the
     * state is full or partial.
     */
    override val deliveryAddressId: String
        get() {
            return when (val deliveryAddressState =
                checkoutSessionRepository.deliveryAddressStateFlow.value) {
                is DeliveryAddressState.FullDeliveryInformation -> {
                    "${deliveryAddressState.deliveryAddress.firstName} ${deliveryAddressState.deliveryAddress.lastName}"
                }
                is DeliveryAddressState.PartialDeliveryInformation -> {
                    "${deliveryAddressState.deliveryAddress.firstName} ${deliveryAddressState.deliveryAddress.lastName}"
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * Returns the contact phone number for full or partial contact information, else an empty
     * string.
     */
    override val billingAddressId: String
        get() {
            return when (val contactInformation =
                checkoutSessionRepository.contactInformationStateFlow.value) {
                is ContactInformationState.FullContactInformation -> {
                    contactInformation.contactInformation.phoneNumber
                }
                is ContactInformationState.PartialContactInformation -> {
                    contactInformation.contactInformation.phoneNumber
                }
                else -> {
                    ""
                }
            }
        }

    /**
     * Lines are joined with joinToString's default ", " separator, followed by a space and the
     * description. For example, "1 Main St" and "Apt 2" with "Standard" give "1 Main St, Apt 2
     * Standard".
     */
    fun buildShippingText(description: String?, deliveryAddress: List<String>?): String {
            return "${deliveryAddress?.joinToString()} $description"
    }

    /**
     * Email goes on the first line and the phone number on the second.
     */
    fun getContactSummary(contactInformation: ContactInformationModel): String {
            return "${contactInformation.email}\n${contactInformation.phoneNumber}"
    }

    /**
     * Builds a multi-line billing address: an optional name line, a street line from AddressUtil,
     * then "city, state, zip".
     */
    fun getBillingAddressText(billingAddressModel: BillingAddressModel): String {
            val billingAddressText = StringBuilder()

            val name =
                billingAddressModel.firstName + " " + billingAddressModel.lastName
            // The name line is skipped only when both parts are blank; if only one part is blank,
            // the line still appears with the space.
            if (name.isNotBlank()) {
                billingAddressText.append("$name\n")
            }

            val streetAddress: String? =
                AddressUtil(billingAddressModel.address).formattedAddress
            val cityName: String? = billingAddressModel.city
            val stateName: String? = billingAddressModel.state
            val zipCode: String? = billingAddressModel.zipCode

            // Example: street "1 Main St", city "Springfield", state "IL", zip "62701" appends "1
            // Main St\nSpringfield, IL, 62701" after any name line.
            billingAddressText.append("$streetAddress\n$cityName, $stateName, $zipCode")

            return billingAddressText.toString()
    }

    /**
     * Uses the same layout as getBillingAddressText, applied to a delivery address.
     */
    fun getDeliveryAddressText(deliveryAddressModel: DeliveryAddressModel): String {
        val billingAddressText = StringBuilder()

        val name =
            deliveryAddressModel.firstName + " " + deliveryAddressModel.lastName
        if (name.isNotBlank()) {
            billingAddressText.append("$name\n")
        }

        val streetAddress: String? =
            AddressUtil(deliveryAddressModel.address).formattedAddress
        val cityName: String? = deliveryAddressModel.city
        val stateName: String? = deliveryAddressModel.state
        val zipCode: String? = deliveryAddressModel.zipCode

        billingAddressText.append("$streetAddress\n$cityName, $stateName, $zipCode")

        return billingAddressText.toString()
    }

    /**
     * Supplies the store number as the feedback parameter in store mode, and no custom parameters
     * otherwise.
     */
    suspend fun getFeedbackParameter(): SupportAndFeedbackManager.SupportAndFeedbackCustomParams {
        if (!isStoreModeEnabled()) {
            return SupportAndFeedbackManager.SupportAndFeedbackCustomParams.NoCustomParams
        }
        // Calls storeModeFlow again and takes its first value; any state other than enabled falls
        // back to no parameters.
        return when (val storeMode = storeRepository.storeModeFlow().first()) {
            is StoreModeState.StoreModeEnabled -> {
                SupportAndFeedbackManager.SupportAndFeedbackCustomParams.StoreNumber(storeMode.storeNumber)
            }

            else -> {
                SupportAndFeedbackManager.SupportAndFeedbackCustomParams.NoCustomParams
            }
        }
    }

    /**
     * Treats an address as filled when none of the checked fields is blank; a null address is
     * unfilled.
     */
    fun isAddressFilled(address: ModernAddressDetail?, needPhoneAndEmail: Boolean): Boolean {
        return if (address == null) false
        else {
            // Phone and email are checked only when needPhoneAndEmail is true; otherwise the list
            // is emptied so only the seven address fields count.
            var stepUpDetail = listOf(address.phone, address.email)
            if (!needPhoneAndEmail) {
                stepUpDetail = emptyList()
            }

            val addressDetail = listOf(
                address.firstName,
                address.lastName,
                address.address,
                address.zipcode,
                address.city,
                address.state,
                address.country,
            )

            val allDetail = stepUpDetail + addressDetail
            // isBlank also rejects whitespace-only values. Example: every field set but city " "
            // gives false.
            val containsEmpty = allDetail.any {
                it.isBlank()
            }

            !containsEmpty
        }
    }

    /**
     * Same-day wording wins over everything, even for several groups, and a single group gets the
     * single title. Otherwise the index is shown 1-based, so index 0 of 3 formats with 1 and 3.
     */
    fun getDeliveryGroupTitle(index: Int, size: Int): String {
        return if (isSameAsShipping) {
            resourceProvider.getString(R.string.mcart_delivery_same_day)
        } else if (size == 1) {
            resourceProvider.getString(R.string.checkout_delivery_method_single)
        } else {
            resourceProvider.getString(R.string.checkout_delivery_method_count_format, index + 1, size)
        }
    }

    /**
     * Re-numbers the groups that are not picked up in store and appends one
     * pick-up-in-store group per store after them.
     */
    suspend fun sortGroupWithInStoreDeliveryMethod(deliveryMethod: List<DeliveryMethodModel>): List<DeliveryMethodModel> {
        // Non-pickup groups keep their order and are numbered within their own count, so pickup
        // groups take no numbers. Example: four groups with one pickup leave three, titled 1 to 3
        // of 3 unless same-day applies.
        val otherDeliveryMethods = deliveryMethod.filter {
            !it.isDeliveryMethodPickupInStore(resourceProvider)
        }
        // Each rebuilt model keeps name, estimate and products. Its second field becomes empty and
        // its store data null, with the two visibilities set to gone and visible.
        val renumberedDeliveryMethods = otherDeliveryMethods.mapIndexed { index, deliveryMethodModel ->
            DeliveryMethodModel(
                deliveryMethodModel.name,
                "",
                getDeliveryGroupTitle(index, otherDeliveryMethods.size),
                deliveryMethodModel.estimateDate,
                null,
                View.GONE,
                View.VISIBLE,
                deliveryMethodModel.productList
            )
        }

        // Only the first pickup group found is expanded; further pickup groups are not part of the
        // result.
        val deliveryGroup = deliveryMethod.find {
            it.isDeliveryMethodPickupInStore(resourceProvider)
        }

        // Products are split by storeID, one list per distinct store, in order of first
        // appearance, since groupBy keeps that order.
        val storeGroups = deliveryGroup?.productList
            ?.groupBy { it.storeID }
            ?.values
            ?.map { cartProductModel ->
                val title = resourceProvider.getString(R.string.checkout_pick_up_in_store)
                // Store details are fetched one store after another; a null storeID skips the
                // lookup and leaves the store data null.
                val storeNumber = cartProductModel.firstOrNull()?.storeID
                val streedDetailState =
                    if (storeNumber != null) storeRepository.fetchStoreDetails(storeNumber) else null
                // Any state other than StoreDetail leaves the store data null.
                val data = when (streedDetailState) {
                    is StoreDetailState.StoreDetail -> {
                        streedDetailState.store
                    }
                    else -> {
                        null
                    }
                }
                // Each pickup group is named with the pick-up label and carries the store data,
                // with title and estimate empty. Its visibilities are visible and gone, the
                // reverse of the rebuilt groups.
                DeliveryMethodModel(
                    title,
                    "",
                    "",
                    "",
                    data,
                    View.VISIBLE,
                    View.GONE,
                    cartProductModel
                )
            } ?: emptyList()

        // Without a pickup group, storeGroups is empty and only the renumbered groups are
        // returned.
        return renumberedDeliveryMethods + storeGroups
    }

    /**
     * Builds the checkout delivery-method list: one model per available shipping group that has a
     * selected counterpart, with products, estimated dates and store details. The list is
     * reordered when a pickup group exists.
     */
    suspend fun groupProductsByDeliveryMethodAndAddEddInfo(skuInfo: List<SkuEstimatedDeliveryInfo>): List<DeliveryMethodModel> {
        // Both values are captured on the caller's context before switching to the IO dispatcher.
        // Other repository values used below are still read while the work runs.
        val checkoutResponse = checkoutSessionRepository.checkoutResponseLive.value
        val orderSummary = checkoutSessionRepository.orderSummaries

        return withContext(ioDispatcher) {

            // A case-insensitive match on the pick-up label returns the label text itself with
            // store views visible; any other method keeps its own text with store views gone.
            fun getDeliveryMethodAndVisibility(deliveryMethod: String): DeliveryMethodAndStoreVisibility {
                return if (deliveryMethod.equals(resourceProvider.getString(R.string.checkout_pick_up_in_store), ignoreCase = true)) {
                    DeliveryMethodAndStoreVisibility(
                        resourceProvider.getString(R.string.checkout_pick_up_in_store),
                        View.VISIBLE
                    )
                } else {
                    DeliveryMethodAndStoreVisibility(
                        deliveryMethod,
                        View.GONE
                    )
                }
            }

            suspend fun getGroupedList(): List<DeliveryMethodModel> {
                val deliveryMethod = mutableListOf<DeliveryMethodModel>()

                // Groups are handled in groupNumber order, and groupOrderPlace is the index in
                // that sorted order, not the groupNumber. Example: numbers 5 and 2 put group 2 at
                // index 0.
                checkoutResponse?.shipping?.available?.groups?.sortedBy {
                    it.groupNumber
                }?.forEachIndexed { groupOrderPlace, group ->
                    val deliveryDateList = mutableListOf<String>()

                    // The selected group is matched by groupNumber; if none matches, this group
                    // adds no model below.
                    val selectedShippingGroup = checkoutResponse.shipping?.selected?.groups?.find {
                        it.groupNumber == group.groupNumber
                    }

                    val selectedShippingMethod = selectedShippingGroup?.mode?.description

                    // Each item yields its own product models and adds two entries to
                    // deliveryDateList.
                    val cartProductList = group.items?.mapNotNull { groupItem ->
                        val estimatedDeliveryDate =
                            skuInfo.find { groupItem.sku == it.sku }
                        val estimatedDelivery =
                            estimatedDeliveryDate?.estimatedDeliveryInfos ?: emptyList()

                        // With several estimates, the one whose description matches the selected
                        // method case-insensitively is used, or none if nothing matches. With zero
                        // or one estimate, it is the first or null.
                        val estimateDateStart =
                            if (estimatedDelivery.size > 1) {
                                estimatedDelivery.firstOrNull { it.description.equals(selectedShippingMethod, ignoreCase = true) }
                            } else {
                                estimatedDelivery.firstOrNull()
                            }

                        // Two entries are added per item, empty strings when there is no estimate,
                        // so the list holds twice the item count.
                        deliveryDateList.add(estimateDateStart?.startDate ?: "")
                        deliveryDateList.add(estimateDateStart?.endDate ?: "")

                        // Summaries match on skuBase, falling back to sku when skuBase is null;
                        // several matches produce several products.
                        val orderSummaryItem = orderSummary?.filter {
                            groupItem.sku == (it.skuBase ?: it.sku)
                        }
                        orderSummaryItem?.map {
                            // Held false, so only the else branch below runs.
                            val showAllItemDetails = false
                            val item = it.attributes ?: HashMap()
                            val attribute = buildMap {
                                if (showAllItemDetails) {
                                    put("Qty", it.quantity.toString())
                                    put("SKU", it.sku)
                                    for (s in item.entries.sortedBy { lambdaParam -> lambdaParam.key }) {
                                        put(s.key, s.value)
                                    }
                                } else {
                                    // Only the first attribute entry, in the map's iteration
                                    // order, is shown; no attributes give an empty map.
                                    val spec = item.entries.firstOrNull()
                                    if (spec != null) {
                                        put(spec.key, spec.value)
                                    }
                                }
                            }

                            // The procure store, or an empty string when absent.
                            val store = it.procure?.store ?: ""
                            val storeName = when (val streedDetailState = checkoutSessionRepository.orderStatusLive.value) {
                                is EstimatedDeliveryDateCheckoutState.HasEstimatedDeliveryDate -> {
                                    streedDetailState.eddData
                                }
                                else -> {
                                    listOf<Any>()
                                }
                            }

                            // Shows the end date, or a start-end range when both are known and differ
                            val eddState = if (estimateDateStart != null) {
                                // Example: if the formatted start equals the end, only the end
                                // shows. A start with an empty end shows the start alone, and two
                                // differing dates use the range format.
                                var formattedDate = DateUtils.formatDate(estimateDateStart.endDate)
                                val formattedStartDate = DateUtils.formatDate(estimateDateStart.startDate)
                                if (formattedStartDate.length != 0 && formattedStartDate != formattedDate) {
                                    formattedDate = if (formattedDate.length == 0) {
                                        formattedStartDate
                                    } else {
                                        resourceProvider.getString(R.string.mcart_edd_range_cart, formattedStartDate, formattedDate)
                                    }
                                }
                                EddState.HasEdd(formattedDate)
                            } else {
                                EddState.NoEdd
                            }

                            // One model is built per matching summary; flatten merges the per-item
                            // lists and distinct drops models that are equal.
                            CartProductModel(
                                it.name,
                                it.priceTotal,
                                it.price,
                                attribute,
                                it.eCode,
                                store,
                                it.images,
                                it.preOrderedOverlayVisibility,
                                eddState = eddState
                            )

                        }

                    }?.flatten()?.distinct()

                    // The group's store is taken from the order summary of the group's last item.
                    val lastItemSku = group.items?.last()?.sku
                    // All collected start and end strings feed one estimated date text for the
                    // whole group.
                    var estimatedDate = DateUtils.formatEstimatedDeliveryDate(resourceProvider, deliveryDateList)
                    val store: String = orderSummary?.find {
                        lastItemSku == (it.skuBase ?: it.sku)
                    }?.procure?.store ?: ""
                    // Only groups with a selected counterpart produce a model.
                    selectedShippingGroup?.let { selectedGroup ->
                        val deliveryMethodAndVisibility = getDeliveryMethodAndVisibility(selectedGroup.mode?.description.orEmpty())

                        // In same-day mode the estimate text is wrapped in the same-day format
                        // before the arrives wrapper is applied.
                        if (isSameAsShipping) {
                            estimatedDate = resourceProvider.getString(
                                R.string.checkout_edd_same_day_format,
                                estimatedDate
                            )
                        }

                        val delivery = deliveryMethodAndVisibility.description
                        // The title counts all available groups, pickup ones included;
                        // sortGroupWithInStoreDeliveryMethod retitles the groups later when pickup
                        // is present.
                        val deliveryGroupTitle = checkoutResponse.shipping?.available?.groups?.let {
                            getDeliveryGroupTitle(groupOrderPlace, it.size)
                        }
                        // The arrives wrapper is used only when there is estimate text; otherwise
                        // the date is empty.
                        val deliverDate =
                            if (estimatedDate.isNotEmpty()) resourceProvider.getString(R.string.checkout_edd_arrives_format, estimatedDate)
                            else ""

                        // Store details are fetched for every selected group, passing the empty
                        // store string when no store was found.
                        val data = when (val storeDetailState = storeRepository.fetchStoreDetails(store)) {
                            is StoreDetailState.StoreDetail -> {
                                storeDetailState.store
                            }
                            else -> {
                                null
                            }
                        }
                        val visibility = deliveryMethodAndVisibility.visibility

                        deliveryMethod.add(
                            DeliveryMethodModel(
                                delivery,
                                "",
                                deliveryGroupTitle,
                                deliverDate,
                                data,
                                visibility,
                                productList = cartProductList ?: listOf()
                            )
                        )
                    }
                }

                // A pickup group triggers renumbering and the per-store split; otherwise the list
                // keeps groupNumber order.
                return if (deliveryMethod.any { it.isDeliveryMethodPickupInStore(resourceProvider) }) {
                    sortGroupWithInStoreDeliveryMethod(deliveryMethod)
                } else {
                    deliveryMethod
                }
            }

            return@withContext getGroupedList()
        }
    }

    /**
     * Null address lines are dropped, and a null list gives no lines; null city, state, zip code
     * and country become empty strings.
     */
    override fun buildDeliveryAddressModel(
        firstName: String,
        lastName: String,
        addressLines: List<String?>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
    ): DeliveryAddressModel {
        return DeliveryAddressModel(
            firstName = firstName,
            lastName = lastName,
            address = addressLines?.filterNotNull() ?: listOf(),
            city = city ?: "",
            state = state ?: "",
            zipCode = zipCode ?: "",
            country = country ?: ""
        )
    }

    /**
     * Applies the same null handling as buildDeliveryAddressModel. The isSameAsShipping parameter
     * shadows the property of that name, and null becomes false.
     */
    override fun buildBillingAddressModel(
        firstName: String,
        lastName: String,
        addressLines: List<String?>?,
        city: String?,
        state: String?,
        zipCode: String?,
        country: String?,
        isSameAsShipping: Boolean?,
    ): BillingAddressModel {
        return BillingAddressModel(
            firstName = firstName,
            lastName = lastName,
            address = addressLines?.filterNotNull() ?: listOf(),
            state = state ?: "",
            city = city ?: "",
            zipCode = zipCode ?: "",
            country = country ?: "",
            isUsingSameAddress = isSameAsShipping ?: false
        )
    }

    /**
     * The address the address check suggested, as the AVS dialog shows it: each address line on
     * its own line, then the ZIP code. Blank parts are left out.
     */
    fun formatAvsAddress(zipCode: String, addressLines: List<String>): String =
        (addressLines + zipCode).filter { it.isNotBlank() }.joinToString("\n") { it.trim() }
}
