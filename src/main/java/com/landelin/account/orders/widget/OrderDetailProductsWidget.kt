/*
 * Renders the product section of an order detail screen inside a card. OrderDetailProducts chooses
 * a header by the concrete subtype of OrderDetailsDataModel: the in-store header, or the delivery
 * header followed by tracking or by proxy and recipient blocks. Every order subtype then passes
 * its items to ShowOrderItemsList, while a footer item goes to OrderDataWidget instead. Taps on
 * tracking and item rows become OrderDetailsViewEffect values that travel up through a single
 * onEvent lambda owned by the caller, and no state is kept here. The last two functions render
 * fixed sample data through the same pieces.
 */
package com.landelin.account.orders.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.account.R as fcr
import com.landelin.account.orders.listener.OrderDetailsViewEffect
import com.landelin.account.orders.viewmodel.OrderDetailsItemsUtil
import com.landelin.repositories.account.models.OrderDetailsDataModel
import com.landelin.repositories.account.models.OrderHistoryChain
import com.landelin.repositories.account.models.OrderItemAttributes
import com.landelin.repositories.account.models.OrderItems
import com.landelin.reusuableui.R as dims
import com.landelin.reusuableui.R as recolor
import com.landelin.reusuableui.composables.components.primaryCard
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.widget.ProductData
import com.landelin.reusuableui.widget.PunchOutWidget
import com.landelin.reusuableui.widget.PunchWidgetState
import com.landelin.reusuableui.widget.OrderDetailProductItem as orderDetailProductItem

/**
 * Builds the header for an in-store purchase: a type line, an optional exchange notice, the chain
 * label and up to three store lines, with dividers before and after the chain and store block.
 */
@Composable
internal fun InStorePurchaseDetailView(
    orderDetail: OrderDetailsDataModel.InStorePurchase,
) {
    Column(
        Modifier
            .padding(
                start = AppTheme.defaultPadding,
                top = AppTheme.defaultPadding,
                end = AppTheme.defaultPadding,
            ),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Text(
            stringResource(fcr.string.orderTypeInStore),
            color = colorResource(id = recolor.color.primary_text),
            style = appFonts.plainText,
        )

        // Lowercasing lets "Exchange" and "EXCHANGE" both match. Kotlin's lowercase() is
        // locale-independent, and a null type never matches, so the notice is skipped.
        val normalizedType = orderDetail.type?.lowercase()
        // The notice is shown only for exchanges; every other type, or no type, goes straight to
        // the divider.
        if (normalizedType == "exchange") {
            Text(
                stringResource(fcr.string.noExchangeReturn),
                Modifier.padding(top = 12.dp),
                color = colorResource(id = recolor.color.primaryTextClickable),
                style = AppTheme.fonts.title1,
            )
        }

        Divider(
            modifier = Modifier.padding(top = AppTheme.defaultPadding),
            color = colorResource(id = recolor.color.hr_line)
        )

        // Label of the store chain the purchase was made at
        val chainLabel = when (orderDetail.chain) {
            // Each known chain maps to its own string resource, and Unknown shares the fallback
            // label with the else branch.
            OrderHistoryChain.DicksSportingGoods -> stringResource(fcr.string.sportingGoodsLabel)
            OrderHistoryChain.Golf -> stringResource(fcr.string.golfLabel)
            OrderHistoryChain.PublicLands -> stringResource(fcr.string.sportsLabel)
            OrderHistoryChain.BLACKWING -> stringResource(fcr.string.ebtLabel)
            OrderHistoryChain.CASLON -> stringResource(fcr.string.golfsmithLabel)
            OrderHistoryChain.Unknown -> stringResource(fcr.string.noLabel)
            else -> stringResource(fcr.string.noLabel)
        }
        // The label is always rendered, so an unmapped chain still takes up a line showing the
        // fallback text.
        Text(
            chainLabel,
            Modifier.padding(top = 12.dp, bottom = 4.dp),
            color = colorResource(id = recolor.color.primaryTextActive),
            style = AppTheme.fonts.title2,
        )

        // A null store hides all three lines. Otherwise each field is shown only if it is non-null
        // and not blank, so a whitespace-only address line is skipped rather than printed as an
        // empty row.
        orderDetail.store?.let { storeInfo ->
            storeInfo.name?.takeIf { it.isNotBlank() }?.let { name ->
                Text(
                    name,
                    color = colorResource(id = recolor.color.primaryTextActive),
                    style = AppTheme.fonts.subTitle3,
                )
            }
            storeInfo.streetAddress1?.takeIf { it.isNotBlank() }?.let { addr ->
                Text(
                    addr,
                    color = colorResource(id = recolor.color.primaryTextActive),
                    style = AppTheme.fonts.subTitle3,
                )
            }
            storeInfo.streetAddress2?.takeIf { it.isNotBlank() }?.let { addr ->
                Text(
                    addr,
                    color = colorResource(id = recolor.color.primaryTextActive),
                    style = AppTheme.fonts.subTitle3,
                )
            }
        }

        Divider(
            modifier = Modifier.padding(top = AppTheme.defaultPadding),
            color = colorResource(id = recolor.color.hr_line)
        )
    }
}

/**
 * Shows the delivery method, the status and, when it is given, the estimated delivery, then a
 * divider. The tags deliveryMethod, status and estimatedDelivery let UI tests find each text.
 */
@Composable
internal fun OrderDeliveryDetailView(
    deliveryMethod: String,
    status: String,
    estimatedDelivery: String? = null
) {
    // The content description labels the whole column for accessibility services as one group.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .semantics(
                properties = {
                    contentDescription = "Order Delivery Details"
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = deliveryMethod,
            modifier = Modifier.testTag("deliveryMethod"),
            color = colorResource(id = recolor.color.primary_text),
            style = appFonts.plainText
        )
        Text(
            text = status,
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag("status"),
            color = colorResource(id = recolor.color.primaryTextClickable),
            style = appFonts.title1
        )
        // A null estimate leaves out the text along with its top padding. An empty string still
        // renders as a padded blank line.
        estimatedDelivery?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .testTag("estimatedDelivery"),
                color = colorResource(id = recolor.color.primary_text),
                style = appFonts.subTitle2
            )
        }
    }
    // This divider is emitted after the Column rather than inside it, so its position follows the
    // caller's layout and it does not get the column's start and end padding.
    Divider(
        modifier = Modifier.padding(top = 16.dp),
        color = colorResource(id = recolor.color.hr_line)
    )
}

/**
 * Wraps the section in a flat rounded card with no shadow and no content padding, so each child
 * sets its own insets. isBuyAgainVisible and onEvent are passed unchanged to the item rows.
 */
@Composable
internal fun OrderDetailProducts(
    orderDetail: OrderDetailsDataModel,
    isBuyAgainVisible: Boolean,
    onEvent: (OrderDetailsViewEffect) -> Unit = {}
) {
    primaryCard(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        contentModifier = Modifier.padding(0.dp),
        data = PrimaryCardData(
            backgroundColor = recolor.color.primary_card_color,
            cardShape =  RoundedCornerShape(dimensionResource(id = dims.dimen.dimen_100)),
            setCardShadow = false
        )
    ) {
        // The branch order decides the layout: delivery or in-store header first, then the
        // type-specific blocks, then the item list at the bottom.
        when (orderDetail) {

            is OrderDetailsDataModel.InStorePurchase -> {
                // In-store purchases have no tracking block. Their header is followed directly by
                // the items.
                InStorePurchaseDetailView(orderDetail)
                ShowOrderItemsList(orderDetail.items, isBuyAgainVisible, onEvent)
            }

            is OrderDetailsDataModel.ShipToHomeOrder -> {
                // Null method or status becomes an empty string, so the text slot is still laid
                // out but shows nothing.
                OrderDeliveryDetailView(
                    orderDetail.deliveryMethod ?: "",
                    orderDetail.status ?: "",
                    orderDetail.estimatedDelivery
                )
                // Tracking renders nothing when trackingNumber is null, so orders that have not
                // shipped show only the delivery header and items.
                OrderTrackingView(
                    orderDetail.trackingNumber,
                    orderDetail.trackingUrl,
                    onEvent = onEvent,
                )
                ShowOrderItemsList(orderDetail.items, isBuyAgainVisible, onEvent)
            }

            is OrderDetailsDataModel.SameDayOrder -> {
                OrderDeliveryDetailView(
                    orderDetail.deliveryMethod ?: "",
                    orderDetail.status ?: "",
                    orderDetail.estimatedDelivery
                )
                OrderTrackingView(
                    orderDetail.trackingNumber,
                    orderDetail.trackingUrl,
                    onEvent = onEvent,
                )
                ShowOrderItemsList(orderDetail.items, isBuyAgainVisible, onEvent)
            }

            is OrderDetailsDataModel.BopisOrder -> {
                // Pickup orders pass no estimated delivery, so that line never appears for them.
                OrderDeliveryDetailView(
                    orderDetail.deliveryMethod ?: "",
                    orderDetail.status ?: ""
                )

                // The proxy block needs a non-empty first name. With a null last name the name
                // line is the first name followed by a trailing space, and a null email gives an
                // empty second line.
                orderDetail.proxyDetails?.let { proxy ->
                    if (!proxy.firstName.isNullOrEmpty()) {
                        MultilineViewWithTitleLeft(
                            modifier = Modifier,
                            title = stringResource(id = fcr.string.orderProxyContactDetail),
                            listOf("${proxy.firstName} ${proxy.lastName ?: ""}", proxy.email ?: "")
                        )
                    }
                }
                // The recipient block uses address1 as its title and address2 and address3 as its
                // lines. Each null becomes an empty string, so a recipient with no address still
                // renders an empty block.
                orderDetail.recipient?.let {
                    MultilineViewWithTitleLeft(
                        modifier = Modifier,
                        title = it.address?.address1.orEmpty(),
                        listOf(it.address?.address2.orEmpty(), it.address?.address3.orEmpty())
                    )
                }

                ShowOrderItemsList(orderDetail.items, isBuyAgainVisible, onEvent)
            }

            is OrderDetailsDataModel.BoplOrder -> {
                // Same layout as the pickup branch above, with proxy, recipient and items in the
                // same order.
                OrderDeliveryDetailView( orderDetail.deliveryMethod ?: "", orderDetail.status ?: "")

                orderDetail.proxyDetails?.let { proxy ->
                    if (!proxy.firstName.isNullOrEmpty()) {
                        MultilineViewWithTitleLeft(
                            modifier = Modifier,
                            title = stringResource(id = fcr.string.orderProxyContactDetail),
                            listOf("${proxy.firstName} ${proxy.lastName ?: ""}", proxy.email ?: "")
                        )
                    }
                }
                orderDetail.recipient?.let {
                    MultilineViewWithTitleLeft(
                        modifier = Modifier,
                        title = it.address?.address1.orEmpty(),
                        listOf(it.address?.address2.orEmpty(), it.address?.address3.orEmpty())
                    )
                }

                ShowOrderItemsList(orderDetail.items, isBuyAgainVisible, onEvent)
            }

            is OrderDetailsDataModel.OrderDetailsFooterItem -> {
                // The footer widget reports its own events. toViewEffect converts each one, and
                // any event that converts to null is dropped rather than forwarded.
                OrderDataWidget(orderDetail, onEvent = { OrderDetailsItemsUtil.toViewEffect(it)?.let(onEvent) })
            }

        }
    }
}

/**
 * Shows a tracking row with a tappable number and then a divider. Both are emitted only when
 * trackingNumber is non-null, and an empty number still produces the row.
 */
@Composable
internal fun OrderTrackingView(
    trackingNumber: String?,
    trackingUrl: String?,
    onEvent: (OrderDetailsViewEffect) -> Unit = {}
) {
    trackingNumber?.let {
        ConstraintLayout(
            Modifier
                .padding(start = 16.dp, top = 8.dp, end = 8.dp)
                .fillMaxWidth()
                .semantics(
                    properties = {
                        contentDescription = "Order Tracking Number"
                    }
                ),
        ) {
            // One reference for the static title and one for the tappable number box.
            val (trackingNumRef, titleRef) = createRefs()

            Text(
                modifier = Modifier
                    .constrainAs(titleRef) {
                        // Linking the title to both parent top and bottom centres it vertically
                        // against the taller box.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                text = stringResource(id = fcr.string.trackingNum),
                color = colorResource(id = recolor.color.primaryTextClickable),
                style = appFonts.plainText
            )

            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .constrainAs(trackingNumRef) {
                        // The number starts after the title and is bounded by the parent's end;
                        // the widget fills that span (it fills the width it is given).
                        start.linkTo(titleRef.end)
                        // Without the end link and fillToConstraints the box would size to its
                        // content and could run past the parent's end.
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.Center
            ) {
                // A tap reports the URL rather than the number. A null trackingUrl is sent as an
                // empty string, so the handler always receives a non-null value.
                PunchOutWidget(
                    trackingNumber,
                    state = PunchWidgetState.OpenWebPage,
                    modifier = Modifier,
                ) {
                    onEvent(OrderDetailsViewEffect.OnShowTrackingInfo(trackingUrl.orEmpty()))
                }
            }
        }
        Divider(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp),
            color = colorResource(id = recolor.color.hr_line)
        )
    }
}

/**
 * The opt-in is needed because testTagsAsResourceId, used on each row, is an experimental Compose
 * UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ShowOrderItemsList(
    orderItems: List<OrderItems>,
    isBuyAgainVisible: Boolean,
    onEvent: (OrderDetailsViewEffect) -> Unit = {}
) {
    // Rows are emitted in list order, and an empty list emits nothing. isLastItem only hides the
    // final row's divider: with three items, indexes 0 and 1 show a divider and index 2 does not.
    orderItems.forEachIndexed { index, item ->
        val isLastItem = index == orderItems.size - 1
        // Every row starts with price paid, quantity and SKU in that order. Any extra attributes
        // from the item are added after these three.
        val attrs = arrayListOf(
            OrderItemAttributes(
                stringResource(fcr.string.pricePaid),
                OrderDetailsItemsUtil.formatPrice(item.unitPrice)
            ),
            OrderItemAttributes(stringResource(fcr.string.qty), item.quantity.toString()),
            OrderItemAttributes(stringResource(fcr.string.orderItemSkuNumber), item.sku)
        )
        // filterIsInstance keeps only OrderItemAttributes entries, so other element types are
        // dropped instead of failing. A null list adds nothing.
        item.attributes?.let { attrs.addAll(it.filterIsInstance<OrderItemAttributes>()) }
        // testTagsAsResourceId exposes the row's test tags as resource ids so UI automation
        // outside Compose can find them. mergeDescendants = false keeps the child nodes separate.
        orderDetailProductItem(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
            productData = ProductData(
                itemImage = if (item.imageIdentifier.isNullOrEmpty()) {
                    // A null or empty identifier falls back to the default image resource.
                    // Otherwise the identifier is passed through String.format, using the
                    // placeholder resource as the format pattern.
                    stringResource(fcr.string.defaultImgPicture)
                } else String.format(
                    stringResource(fcr.string.prodImgPlaceholder),
                    item.imageIdentifier
                ),
                imageContentDescription = stringResource(fcr.string.itemId),
                isPreorder = item.isPreOrder,
                attributesList = attrs,
                productName = item.name,
                itemTotalPrice = OrderDetailsItemsUtil.formatPrice(item.totalPrice),
                eCode = item.eCode,
                selectedSku = item.sku
            ),
            showDivider = !isLastItem,
            showBuyAgain = isBuyAgainVisible,
            onImageClick = { data ->
                onEvent(OrderDetailsViewEffect.OnProductTapped(data.eCode, data.selectedSku))
            },
            onBuyAgainClick = { data ->
                onEvent(
                    OrderDetailsViewEffect.OnBuyAgainProductTapped(
                        data.eCode,
                        data.selectedSku
                    )
                )
            }
        )
    }
}

/**
 * Builds a fixed OrderItems from positional arguments, so which field gets which value depends on
 * the constructor's parameter order. Only the delivery method changes between calls.
 */
fun sampleOrderItem(deliveryMethod: String): OrderItems {
    return OrderItems(
        "19WHGMP11NPPQPLXXAPT_Blueberry_Pie",
        "Example Brand Men's 11 Majors Nep Pique Golf Polo",
        "20269439",
        "Cancelled",
        deliveryMethod,
        "",
        "",
        "",
        "",
        1,
        199.97,
        9999.97,
        "2021-06-09T10:00:00",
        emptyList(),
        null,
        false,
        false,
        null,
        null,
        "",
    )
}

/**
 * Renders a sample home-delivery header and one sample item inside the app theme. onEvent keeps
 * its no-op default, so taps do nothing here.
 */
@Composable
fun ShipToHomeOrderView() {
    AppTheme {
        OrderDeliveryDetailView(deliveryMethod = "Ship To Home", status = "Shipped")
        ShowOrderItemsList(listOf(sampleOrderItem("Ship To Home")), isBuyAgainVisible = true)
    }
}

/**
 * Same as the home-delivery sample but with pickup wording. It shows no proxy or recipient blocks,
 * because those come only from OrderDetailProducts.
 */
@Composable
fun BopisOrderView() {
    AppTheme {
        OrderDeliveryDetailView(deliveryMethod = "Free Store Pickup", status = "Ready for Pickup")
        ShowOrderItemsList(listOf(sampleOrderItem("Free Store Pickup")), isBuyAgainVisible = true)
    }
}
