/*
 * Loads one order from OrdersRepository on an IO coroutine scope and turns its items into an
 * ordered list of display sections: shipment or in-store groups, a same-day entry, pickup and BOPL
 * groups, then a footer with totals and payments. The list is published through Compose State for
 * the screen to read. The fetched OrderDetails is kept in a field so the date helpers can read it
 * while the list is built and afterwards. User actions arrive through handleViewEffect and leave
 * as one-shot OrderDetailsSideEffect values on a SharedFlow, some after an analytics call. Work
 * launched on the private scope is cancelled when the ViewModel is cleared.
 */
package com.landelin.account.orders.viewmodel

import com.landelin.account.R
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.landelin.account.orders.listener.OrderDetailsSideEffect
import com.landelin.account.orders.listener.OrderDetailsViewEffect
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.extensions.prefixDollar
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.models.CardDTO
import com.landelin.repositories.account.models.OrderDetailState
import com.landelin.repositories.account.models.OrderDetails
import com.landelin.repositories.account.models.OrderDetailsDataModel
import com.landelin.repositories.account.models.OrderItems
import com.landelin.repositories.account.models.PaymentInfo
import com.landelin.repositories.account.models.ProxyDetails
import com.landelin.repositories.account.networking.ShippingRecipientDTO
import com.landelin.repositories.account.repository.OrdersRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * The injected dispatcher is used only to build the private scope, so it is not kept as a field.
 */
class OrderDetailsViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val ordersRepository: OrdersRepository,
    val resourceProvider: ResourceProvider,
    val analyticsManager: AnalyticsManager,
) : BaseViewModel() {
    /**
     * Null until getOrderDetails receives a ValidOrderDetail result, so getFormattedOrderDate
     * returns null before then. A later ServiceFailure leaves the last loaded order in place.
     */
    var orderDetails: OrderDetails? = null
    /**
     * A SupervisorJob lets one failing launch end without cancelling the other coroutines started
     * on this scope.
     */
    private val backgroundJob = SupervisorJob()
    /**
     * All loading and side-effect emission runs here, on the injected IO dispatcher.
     */
    private val scope = CoroutineScope(ioDispatcher + backgroundJob)

    /**
     * Cancelling the job also cancels every coroutine still running on scope, such as an
     * unfinished load, before the base cleanup runs.
     */
    override fun onCleared() {
        backgroundJob.cancel()
        super.onCleared()
    }

    /**
     * Starts as Loading. getOrderDetails sets Loading again at the start of each call, before
     * switching to OrderDetailInfo or ServiceFailure.
     */
    private val _itemsState = mutableStateOf<OrderDetailsItemState>(OrderDetailsItemState.Loading)
    val itemsState: State<OrderDetailsItemState> = _itemsState
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped. An emit made while
     * the screen collects suspends until it is delivered. Effects are therefore never replayed to
     * a collector that subscribes later.
     */
    private val _sideEffects = MutableSharedFlow<OrderDetailsSideEffect>()
    val sideEffects: SharedFlow<OrderDetailsSideEffect> = _sideEffects
    /**
     * Only the date part before "T" is parsed with this pattern. DateTimeFormatter is immutable,
     * so both date helpers share this one instance.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Starts as an empty string, not null, and both branches of getOrderDetails overwrite it.
     */
    private val _errorMessage = mutableStateOf<String?>("")
    val errorMessage: State<String?> = _errorMessage

    /**
     * Splits orderDate at "T", parses the left part as yyyy-MM-dd and reformats it as a short
     * month name, a two-digit day and a four-digit year. A missing order, a missing date or a left
     * part that does not parse all give null, because the chain is null-safe and the parse is
     * wrapped in runCatching.
     */
    fun getFormattedOrderDate(): String? {
        val date = orderDetails?.orderDate?.split("T")?.getOrNull(0)?.let {
            runCatching {
                LocalDate.parse(it, dateFormatter)
            }.getOrNull()
        }
        // Built on each call with the default locale, so the month abbreviation follows the device
        // language.
        val outputFormatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        return runCatching {
            date?.format(outputFormatter)
        }.getOrNull()
    }

    /**
     * Each call launches a new coroutine on scope. The repository result decides between building
     * the section list and showing the failure state.
     */
    fun getOrderDetails(orderNumber: String) {
        scope.launch {
            _itemsState.value = OrderDetailsItemState.Loading
            when (val result = ordersRepository.getOrderDetails(orderNumber)) {
                is OrderDetailState.ValidOrderDetail -> {
                    // Stored before the list is built so that getFormattedOrderDate, called for
                    // the footer and the message, reads this order.
                    orderDetails = result.orderDetail

                    val list = mutableListOf<OrderDetailsDataModel>()
                    // Items are keyed by their deliveryMethod string. The four named methods get
                    // their own sections below, and every other method, including a null method,
                    // stays in groupedOrderItems.
                    val itemDetails = orderDetails?.items?.groupBy { it.deliveryMethod }
                    val groupedOrderItems =
                        itemDetails?.filterKeys { key ->
                            key !in listOf("BOPL Delivery", "SameDay Delivery", "Bopis", "Bopis Delivery")
                        }?.values

                    val sameDayItems = itemDetails?.get("SameDay Delivery") ?: emptyList()
                    val bopisItems = itemDetails?.get("Bopis Delivery") ?: emptyList()
                    // Pickup items are split by the address2 of their recipient address. Items
                    // with no recipient, no address or no address2 share the null key and form one
                    // group.
                    val bopisItemsGroupedByName = bopisItems.groupBy { it.shippingRecipient?.address?.address2 }
                    val inStorePickUpItems = itemDetails?.get("Bopis") ?: emptyList()
                    val inStorePickUpItemsGroupedByName = inStorePickUpItems.groupBy { it.shippingRecipient?.address?.address2 }
                    val boplItems = itemDetails?.get("BOPL Delivery") ?: emptyList()
                    val boplItemsGroupedByName = boplItems.groupBy { it.shippingRecipient?.address?.address2 }
                    // Overwritten for each tracking group below, so the footer gets the recipient
                    // of the first item in the last such group. It stays null when the order has
                    // only same-day, pickup or BOPL items.
                    var shippingRecipientDto: ShippingRecipientDTO? = null

                    // Within each delivery method, items that share a trackingNumber become one
                    // section, and all items with a null tracking number form one section
                    // together. For example, tracking numbers A, A, B give two sections holding
                    // two items and one item.
                    groupedOrderItems?.forEach { groupedItems ->
                        val dataToCheck = groupedItems.groupBy { it.trackingNumber }
                        dataToCheck.forEach { entry ->
                            val firstItem = entry.value.firstOrNull()
                            shippingRecipientDto = firstItem?.shippingRecipient
                            if (firstItem != null) {
                                // The order-level storeInfo decides the section type for every
                                // group here. Without store info each group is a ship-to-home
                                // entry; with it each group is an in-store purchase that also
                                // carries the store name, history chain and store info.
                                if (orderDetails?.storeInfo == null) {
                                    val shipToHomeOrder =  OrderDetailsDataModel.ShipToHomeOrder(
                                        firstItem.deliveryMethod,
                                        firstItem.status,
                                        firstItem.trackingNumber.valueOrPlaceholder(),
                                        firstItem.trackingUrl,
                                        getDeliveryDateText(firstItem.estimatedDelivery),
                                        entry.value
                                    )

                                    list.add(shipToHomeOrder)
                                } else {
                                    val inStorePurchase = OrderDetailsDataModel.InStorePurchase(
                                        orderDetails?.storeName,
                                        firstItem.deliveryMethod,
                                        firstItem.status,
                                        firstItem.trackingNumber.valueOrPlaceholder(),
                                        firstItem.trackingUrl,
                                        getDeliveryDateText(firstItem.estimatedDelivery),
                                        orderDetails?.orderHistoryChain,
                                        orderDetails?.storeInfo,
                                        entry.value
                                    )
                                    list.add(inStorePurchase)
                                }
                            }
                        }
                    }
                    // Only the first same-day item gets an entry; it carries the whole same-day list.
                    sameDayItems.firstOrNull {
                        val sameDayOrder = OrderDetailsDataModel.SameDayOrder(
                            it.deliveryMethod,
                            it.status,
                            it.trackingNumber.valueOrPlaceholder(),
                            it.trackingUrl,
                            getDeliveryDateText(it.estimatedDelivery),
                            sameDayItems
                        )
                        // The lambda's last expression is list.add, which returns true, so
                        // firstOrNull matches the first item and stops there. With no same-day
                        // items nothing is added.
                        list.add(sameDayOrder)
                    }

                    // Each address2 group of "Bopis Delivery" items yields one BopisOrder titled
                    // with the bopi string. Status, tracking and recipient come from the group's
                    // first item, while the proxy comes from the first item in the group that has
                    // a complete one.
                    bopisItemsGroupedByName?.values?.forEach { group ->
                        val firstItem = group.firstOrNull()
                        if (firstItem != null) {
                            val bopisOrder = OrderDetailsDataModel.BopisOrder(
                                resourceProvider.getString(R.string.bopi),
                                firstItem.status,
                                firstItem.trackingNumber.valueOrPlaceholder(),
                                firstItem.trackingUrl,
                                findValidProxyDetails(group),
                                firstItem.shippingRecipient,
                                group,
                            )
                            list.add(bopisOrder)
                        }
                    }
                    // Plain "Bopis" items are built the same way and also become BopisOrder
                    // entries, placed after all "Bopis Delivery" entries.
                    inStorePickUpItemsGroupedByName?.values?.forEach { group ->
                        val firstItem = group.firstOrNull()
                        if (firstItem != null) {
                            val bopisOrder = OrderDetailsDataModel.BopisOrder(
                                resourceProvider.getString(R.string.bopi),
                                firstItem.status,
                                firstItem.trackingNumber.valueOrPlaceholder(),
                                firstItem.trackingUrl,
                                findValidProxyDetails(group),
                                firstItem.shippingRecipient,
                                group,
                            )
                            list.add(bopisOrder)
                        }
                    }
                    // BOPL groups come next, using the bopl title and the BoplOrder type. Sections
                    // appear in this order: tracking groups, same-day, pickup delivery, pickup,
                    // BOPL, and then the footer.
                    boplItemsGroupedByName?.values?.forEach { group ->
                        val firstItem = group.firstOrNull()
                        if (firstItem != null) {
                            val boplOrder = OrderDetailsDataModel.BoplOrder(
                                resourceProvider.getString(R.string.bopl),
                                firstItem.status,
                                firstItem.trackingNumber.valueOrPlaceholder(),
                                firstItem.trackingUrl,
                                findValidProxyDetails(group),
                                firstItem.shippingRecipient,
                                group,
                            )
                            list.add(boplOrder)
                        }
                    }
                    // The footer is added last whatever items the order has. Amounts are formatted
                    // to two decimals in the default locale before prefixDollar is applied, so a
                    // subtotal of 12.5 becomes "12.50" first.
                    val orderDetailsFooterItem = OrderDetailsDataModel.OrderDetailsFooterItem(
                        orderDetails?.orderNumber.toString(),
                        getFormattedOrderDate() ?: "",
                        "%.2f".format(orderDetails?.subtotal).prefixDollar(),
                        if ((orderDetails?.shippingCost ?: 0.0) <= 0.00) {
                            resourceProvider.getString(R.string.free)
                        } else {
                            "%.2f".format(orderDetails?.shippingCost).prefixDollar()
                        },
                        "%.2f".format(orderDetails?.tax).prefixDollar(),
                        "%.2f".format(orderDetails?.total).prefixDollar(),
                        orderDetails?.promotions ?: emptyList(),
                        orderDetails?.discounts ?: emptyList(),
                        shippingRecipientDto,
                        mutableListOf<PaymentInfo>().apply {
                            // Adds one PaymentInfo per payment, in payment order. The type is
                            // upper-cased with Locale.ROOT so "visa" matches "VISA" on any device
                            // locale, and a null type falls to the else branch.
                            orderDetails?.payments?.forEach { payment ->
                                val cardDto = when (payment.paymentType?.uppercase(Locale.ROOT)) {
                                    "PLCC" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            resourceProvider.getString(R.string.plcc_visa_card)
                                        } else {
                                            // takeLast(4) keeps the last four characters, or the
                                            // whole string when it is shorter. For example, a
                                            // 16-digit number gives its final four digits.
                                            resourceProvider.getFormattedString(
                                                R.string.plcc_card_with_number,
                                                payment.number.orEmpty().takeLast(4),
                                            )
                                        },
                                        icon = R.drawable.ic_card_garmz,
                                    )

                                    "COMC" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            resourceProvider.getString(R.string.plcc_visa_card)
                                        } else {
                                            resourceProvider.getFormattedString(
                                                R.string.plcc_card_with_number,
                                                payment.number.orEmpty().takeLast(4),
                                            )
                                        },
                                        icon = R.drawable.ic_card_goc,
                                    )

                                    "DISCOVER" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            resourceProvider.getString(R.string.discover_card)
                                        } else {
                                            resourceProvider.getFormattedString(
                                                R.string.card_with_number,
                                                payment.number.orEmpty().takeLast(4),
                                            )
                                        },
                                        icon = R.drawable.ic_card_discover,
                                    )

                                    "AMERICANEXPRESS" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            resourceProvider.getString(R.string.amex_card)
                                        } else {
                                            resourceProvider.getFormattedString(
                                                R.string.amex_card_with_number,
                                                payment.number.orEmpty().takeLast(4),
                                            )
                                        },
                                        icon = R.drawable.ic_ape,
                                    )

                                    "VISA" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            resourceProvider.getString(R.string.visa_card)
                                        } else {
                                            resourceProvider.getFormattedString(
                                                R.string.visa_card_with_number,
                                                payment.number.orEmpty().takeLast(4),
                                            )
                                        },
                                        icon = R.drawable.ic_visa,
                                    )

                                    "PAYPAL" -> CardDTO(
                                        title = resourceProvider.getFormattedString(
                                            R.string.paypal_card,
                                            payment.number.orEmpty().takeLast(4),
                                        ),
                                        icon = R.drawable.ic_paypal,
                                    )

                                    "MASTERCARD" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            resourceProvider.getString(R.string.master_card)
                                        } else {
                                            resourceProvider.getFormattedString(
                                                R.string.master_card_with_number,
                                                payment.number.orEmpty().takeLast(4),
                                            )
                                        },
                                        icon = R.drawable.ic_mastercard,
                                    )

                                    "VALUELINK" -> CardDTO(
                                        title = if (payment.number.isNullOrBlank()) {
                                            // ValueLink passes the amount as an extra format
                                            // argument, using 0.0 when the amount is null, with or
                                            // without a number.
                                            resourceProvider.getFormattedString(
                                                R.string.valueLink_with_amount,
                                                payment.amount ?: 0.0,
                                            )
                                        } else {
                                            resourceProvider.getFormattedString(
                                                R.string.valueLink_with_number_amount,
                                                payment.number.orEmpty().takeLast(4),
                                                payment.amount ?: 0.0,
                                            )
                                        },
                                        icon = R.drawable.ic_valuelink,
                                    )

                                    "RESILIENCY" ->
                                        CardDTO("", R.drawable.bank_card_el)

                                    "DEBIT" ->
                                        CardDTO(resourceProvider.getString(R.string.debit_card), R.drawable.bank_card_el)

                                    else ->
                                        CardDTO("", R.drawable.bank_card_el)
                                }
                                add(PaymentInfo(cardDto))
                            }
                        },
                        orderDetails?.storeInfo != null
                    )
                    list.add(orderDetailsFooterItem)
                    // The finished list is published in one assignment, so the screen never
                    // observes a half-built list.
                    _itemsState.value = OrderDetailsItemState.OrderDetailInfo(list)
                    _errorMessage.value = getFormattedOrderDate() ?: ""
                }

                is OrderDetailState.ServiceFailure -> {
                    // On failure the items state becomes ServiceFailure and errorMessage holds the
                    // network error string, while orderDetails keeps any earlier value.
                    _itemsState.value = OrderDetailsItemState.ServiceFailure
                    _errorMessage.value = resourceProvider.getString(R.string.network_error)
                }
            }
        }
    }

    /**
     * Uses the same parse as getFormattedOrderDate, but formats with the full weekday name and
     * wraps the result in the delivered_on string. A null, missing or unparseable date gives the
     * not-available string instead. If formatting fails after a good parse, delivered_on receives
     * an empty argument.
     */
    fun getDeliveryDateText(dateStr: String?): String {
        val date = dateStr?.split("T")?.getOrNull(0)?.let {
            runCatching {
                LocalDate.parse(it, dateFormatter)
            }.getOrNull()
        }
        return date?.let {
            val outputFormatter = DateTimeFormatter.ofPattern("EEEE MMM dd, yyyy")
            val formattedDate = runCatching { it.format(outputFormatter) }.getOrNull()
             resourceProvider.getFormattedString(
                R.string.delivered_on,
                formattedDate ?: "",
            )
        } ?: resourceProvider.getString(R.string.delivered_date_not_available)
    }

    /**
     * As a member extension it can reach resourceProvider. Null and "" become the na string, while
     * a blank string such as " " is returned unchanged.
     */
    fun String?.valueOrPlaceholder() = if (this.isNullOrEmpty()) {
        resourceProvider.getString(R.string.na)
    } else {
        this
    }

    /**
     * Every effect is emitted inside a launch on scope, so the caller returns at once even while
     * an emit waits for a collector.
     */
    fun handleViewEffect(viewEffect: OrderDetailsViewEffect) {
        scope.launch {
            when (viewEffect) {
                OrderDetailsViewEffect.OnStartReturn -> {
                    // The return URL is read from a string resource and passed on unchanged.
                    _sideEffects.emit(OrderDetailsSideEffect.StartReturn(resourceProvider.getString(R.string.env_start_return_url)))
                }

                OrderDetailsViewEffect.OnShowSalesTaxInfo -> _sideEffects.emit(OrderDetailsSideEffect.ShowSalesTaxInfo())
                OrderDetailsViewEffect.OnChatWithUs -> {
                    // The analytics call finishes before the chat effect is emitted, since both
                    // run in order in one coroutine.
                    analyticsManager.clearAthleteId("evdedex_order_details_cta")
                    _sideEffects.emit(OrderDetailsSideEffect.ShowChatWithUs)
                }
                OrderDetailsViewEffect.OnCopyClicked -> _sideEffects.emit(OrderDetailsSideEffect.ShowSnackBar)
                is OrderDetailsViewEffect.OnShowTrackingInfo -> _sideEffects.emit(OrderDetailsSideEffect.ShowTrackingInfo(viewEffect.trackingUrl))
                is OrderDetailsViewEffect.OnShowPromotionInfo -> {
                    _sideEffects.emit(OrderDetailsSideEffect.ShowPromotionInfo(promotionContent = viewEffect.promotionContent))
                }

                is OrderDetailsViewEffect.OnProductTapped -> {
                    // An empty eCode shows the unavailable dialog instead of product details and
                    // skips the analytics call. The buy-again branch below has no such check.
                    if (viewEffect.eCode.isNotEmpty()) {
                        analyticsManager.clearAthleteId("Order Details: View_Product")
                        _sideEffects.emit(OrderDetailsSideEffect.ShowProductDetails(viewEffect.eCode, viewEffect.selectedSku))
                    } else {
                        _sideEffects.emit(OrderDetailsSideEffect.ShowProductUnavailableDialog)
                    }
                }
                is OrderDetailsViewEffect.OnBuyAgainProductTapped -> {
                    analyticsManager.clearAthleteId("buyItAgain_OrderHistory")
                    _sideEffects.emit(OrderDetailsSideEffect.ShowProductDetails(viewEffect.eCode, viewEffect.selectedSku))
                }
            }
        }
    }

    companion object {
        /**
         * Scans the list in order and returns the first item's proxyDetails whose first and last
         * names are both non-null and non-empty. A null list, an empty list or no complete proxy
         * gives null. For example, a proxy with only a first name followed by one with both names
         * returns the second.
         */
        fun findValidProxyDetails(list: List<OrderItems>?): ProxyDetails? {
            list?.forEach { item ->
                val details = item.proxyDetails
                if (!details?.firstName.isNullOrEmpty() && !details?.lastName.isNullOrEmpty()) {
                    return details
                }
            }
            return null
        }
    }
}
