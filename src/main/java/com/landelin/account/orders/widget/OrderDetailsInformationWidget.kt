/*
 * Builds the Compose order details screen as rows of label and value, with a price footer under
 * them. OrderDataWidget is the entry point. It draws OrderDetailsInformationWidget rows for the
 * reference, the phone or pickup contact, the recipient and its address, and each payment. It then
 * hands the same model to OrderDetailsFooterItem, which draws OrderDetailsFooterItemWidget rows
 * for subtotal, discounts, charges, shipping, tax and total. A single onEvent callback runs
 * through all of them, and each tappable icon reports its own payload through it. Every row sets
 * isContainer = false in its semantics.
 */
package com.landelin.account.orders.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.landelin.account.R
import com.landelin.core.utils.AddressUtil
import com.landelin.repositories.account.models.OrderDetailsDataModel
import com.landelin.repositories.account.networking.RecipientAddressDTO
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * Shows a title above one body-styled line per subtitle, followed by an inset divider. With an
 * empty subtitles list, only the title and the divider appear.
 */
@Composable
internal fun MultilineViewWithTitleLeft(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitles: List<String> = emptyList()
) {
    Column(
        modifier = modifier.padding(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 12.dp
        ).fillMaxWidth().semantics { this.isContainer = false }
    ) {

        Text(
            text = title,
            modifier = Modifier.padding(bottom = 2.dp).testTag("title"),
            color = colorResource(id = R.color.text_age_verification),
            style = appFonts.titleStyle()
        )

        // The test tags carry the list position, so subtitles ["a", "b"] give the tags subTitle0
        // and subTitle1.
        subtitles.forEachIndexed { index, subtitle ->
            Text(
                text = subtitle,
                modifier = Modifier.testTag("subTitle$index").padding(top = 2.dp),
                color = colorResource(id = R.color.text_age_verification),
                style = appFonts.bodyStyle()
            )
        }
    }
    // The divider is outside the Column, so it is a sibling of the column in whatever layout the
    // caller provides, not its last child.
    Divider(
        color = colorResource(id = R.color.ui_dark_30_percent_alpha),
        modifier = Modifier.padding(start = 16.dp)
            .background(
                color = colorResource(id = R.color.ui_dark_30_percent_alpha)
            )
    )
}

/**
 * Turns one OrderDetailsFooterItem model into the information rows and the footer, passing onEvent
 * down as each row's icon callback.
 */
@Composable
internal fun OrderDataWidget(
    orderClusterData: OrderDetailsDataModel.OrderDetailsFooterItem,
    onEvent: (event: Any?) -> Unit = {}
) {
    Column(
        modifier = Modifier.semantics { this.isContainer = false }
    ) {
        OrderDetailsInformationWidget(
            label = stringResource(id = R.string.order_details_reference),
            value = orderClusterData.name,
            onCopy = onEvent
        )
        // Pickup orders label this row as the pickup contact, and other orders label it as a
        // phone. A null phone shows an empty value rather than being skipped.
        OrderDetailsInformationWidget(
            label = stringResource(id = if(orderClusterData.isPickup) R.string.order_details_pickup_contact else R.string.order_details_phone),
            value = orderClusterData.phone ?: "",
            onCopy = onEvent
        )
        orderClusterData.recipient?.let { recipient ->
            OrderDetailsInformationWidget(
                label = stringResource(id = R.string.order_details_recipient),
                value = "${recipient.firstName} ${recipient.lastName}",
                addressLine1 = if (!recipient.address?.address2.isNullOrEmpty()) {
                    AddressUtil(listOf(recipient.address?.address1.orEmpty())).formattedAddress
                } else {
                    stringResource(
                        id = R.string.order_details_sub_values,
                        AddressUtil(listOf(recipient.address?.address1.orEmpty())).formattedAddress,
                        recipient.address?.formatCityStatePostal().orEmpty()
                    )
                },
                addressLine2 = if (!recipient.address?.address2.isNullOrEmpty()) {
                    stringResource(
                        id = R.string.order_details_sub_values,
                        recipient.address?.address2.orEmpty(),
                        recipient.address?.formatCityStatePostal().orEmpty()
                    )
                } else {
                    ""
                },
                onCopy = onEvent
            )
        }
        // Adds one row per payment, with the card's icon. When the card has no icon, the widget
        // falls back to its default logo. Tapping the icon sends the displayed title through
        // onEvent.
        orderClusterData.payments.forEach {
            OrderDetailsInformationWidget(
                label = stringResource(id = R.string.order_details_info_payment),
                value = "${it?.cardInformation?.title}",
                showIcon = true,
                iconRes = it?.cardInformation?.icon,
                onCopy = onEvent
            )
        }
        OrderDetailsFooterItem(
            orders = orderClusterData,
            modifier = Modifier,
            onEvent = onEvent
        )
    }
}

/**
 * Emits the price rows in a fixed order: subtotal, discounts, charges, shipping, tax, total. Only
 * the first two groups are inside the Column. The other rows are emitted straight into the
 * caller's layout.
 */
@Composable
internal fun OrderDetailsFooterItem(
    modifier: Modifier,
    orders: OrderDetailsDataModel.OrderDetailsFooterItem,
    onEvent: (event: Any?) -> Unit = {}
) {
    // Needed because discount and charge labels are built from a Context, not from stringResource.
    val context = LocalContext.current
    // Only the subtotal and the discounts are grouped in this column; the remaining rows go to the parent layout.
    Column {
        OrderDetailsFooterItemWidget(
            modifier = modifier,
            title = stringResource(id = R.string.subtotal),
            trailingText = orders.subtotal
        )
        // Each discount's onEvent ignores the "showIcon" string that the row widget sends and
        // forwards the discount object itself, so the receiver can tell which discount was tapped.
        orders.discounts.forEach { discount ->
            OrderDetailsFooterItemWidget(
                modifier = modifier,
                title = discount.label(context),
                trailingText = discount.amount(),
                showIcon = true,
                titleColorRes = R.color.green_60,
                onEvent = { onEvent(discount) }
            )
        }
    }
    // Charges follow the same pattern as discounts: the icon tap reports the charge object, and
    // the title uses the green colour.
    orders.charges.forEach { charge ->
        OrderDetailsFooterItemWidget(
            modifier = modifier,
            title = charge.label(context),
            trailingText = charge.amount(),
            showIcon = true,
            titleColorRes = R.color.green_60,
            onEvent = { onEvent(charge) },
        )
    }

    // Shipping is left out entirely for pickup orders, not shown as zero.
    if(orders.isPickup.not()) {
        OrderDetailsFooterItemWidget(
            modifier = modifier,
            title = stringResource(id = R.string.shipping),
            trailingText = orders.shipping,
        )
    }
    // The tax row passes onEvent straight through, so its icon tap delivers the plain string
    // "showIcon" rather than a model object.
    OrderDetailsFooterItemWidget(
        modifier = modifier,
        title = stringResource(id = R.string.tax),
        trailingText = orders.tax,
        showIcon = true,
        onEvent =  onEvent,
    )
    OrderDetailsFooterItemWidget(
        modifier = modifier,
        title = stringResource(id = R.string.total),
        trailingText = orders.total,
    )
}

/**
 * Draws one single-line price row: a title on the left, an amount right-aligned, and an optional
 * info icon at the end. A null titleColorRes falls back to text_default, the same colour as the
 * default.
 */
@Composable
internal fun OrderDetailsFooterItemWidget(
    modifier: Modifier = Modifier,
    title: String = "",
    trailingText: String = "",
    showIcon: Boolean = false,
    titleColorRes: Int? = R.color.text_default,
    onEvent: (event: Any?) -> Unit = {}
) {
    ConstraintLayout(
        modifier = modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ).fillMaxWidth().semantics { this.isContainer = false }
    ) {
        // conBtn is placed only when showIcon is true. When it is false, nothing links to it,
        // because the chain and the value end at parent.end.
        val (conTitle, conValue, conBtn) = createRefs()
        // The title and value form a horizontal chain with fillToConstraints widths, so they split
        // the row between them. Each is one line with an ellipsis. The chain, not the value, holds
        // the end link: it ends at the icon when there is one.
        constrain(createHorizontalChain(conTitle, conValue)) { end.linkTo(if (showIcon) conBtn.start else parent.end) }
        Text(
            text = title,
            modifier = Modifier
                .testTag("footerItem:title")
                .constrainAs(conTitle) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // Linking the title's end to the value's start, and the value's start back to the
                // title's end, is what forms the two-way link the horizontal chain expects.
                end.linkTo(conValue.start)
                width = Dimension.fillToConstraints
            }.semantics { this.isContainer = false },
            color = colorResource(id = titleColorRes ?: R.color.text_default),
            style = appFonts.bodyStyle(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = trailingText,
            modifier = Modifier
                .testTag("footerItem:amount")
                .constrainAs(conValue) {
                    start.linkTo(conTitle.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(if (showIcon) conBtn.start else parent.end)
                    width = Dimension.fillToConstraints
                }.semantics { this.isContainer = false },
            color = colorResource(id = R.color.text_age_verification),
            maxLines = 1,
            style = appFonts.bodyStyle(),
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis
        )
        // The icon has no width constraint, so it keeps its own drawable size at the row end, and
        // the chain shrinks to fit before it. Because clickable comes after padding in the
        // modifier chain, the 4dp start gap is not part of the touch area.
        if (showIcon) {
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 4.dp)
                    .testTag("footerItem:icon")
                    .constrainAs(conBtn) {
                        start.linkTo(conValue.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }.semantics { this.isContainer = false }
                    .clickable { onEvent("showIcon") },
            )
        }
    }
}

/**
 * Draws an information row: a grey label and a right-aligned value, an optional trailing icon, and
 * up to two right-aligned address lines under the value, then an inset divider. Unlike the footer
 * rows, neither the label nor the value sets maxLines, so long text can wrap onto more lines.
 */
@Composable
internal fun OrderDetailsInformationWidget(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    addressLine1: String = "",
    addressLine2: String = "",
    showIcon: Boolean = false,
    padding: PaddingValues = PaddingValues(top = 0.dp),
    onCopy: (any: Any?) -> Unit = {},
    iconRes: Int? = null
) {
    Column {
        ConstraintLayout(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth()
                .semantics { this.isContainer = false }
        ) {
            val (conTitle, conValue, conIcon, conAddress1, conAddress2) = createRefs()
            // The chain ends 4dp before the icon, or 4dp before the parent end when there is no
            // icon. The value's own end link repeats the same target and margin.
            constrain(createHorizontalChain(conTitle, conValue)) { end.linkTo(if (showIcon) conIcon.start else parent.end, margin = 4.dp) }
            Text(
                text = label,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .testTag("information:label")
                    .constrainAs(conTitle) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(conValue.start)
                        width = Dimension.fillToConstraints
                    }.semantics { this.isContainer = false },
                color = colorResource(id = R.color.ui_dark_50_percent_alpha),
                style = appFonts.bodyStyle()
            )

            Text(
                text = value,
                modifier = Modifier
                    .testTag("information:value")
                    .constrainAs(conValue) {
                        start.linkTo(conTitle.end)
                        top.linkTo(parent.top)
                        end.linkTo(if (showIcon) conIcon.start else parent.end, margin = 4.dp)
                        width = Dimension.fillToConstraints
                    }
                    .semantics { this.isContainer = false },
                color = colorResource(id = R.color.text_age_verification),
                style = appFonts.bodyStyle(),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis
            )

            // A null iconRes falls back to ic_visa_logo. Tapping the icon sends this row's value
            // string, such as the reference or the phone, to onCopy.
            if (showIcon) {
                Image(
                    painter = painterResource(id = iconRes ?: R.drawable.ic_visa_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 2.dp, top = 2.dp)
                        .testTag("information:icon")
                        .constrainAs(conIcon) {
                            start.linkTo(conValue.end)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                        .semantics { this.isContainer = false }
                        .clickable { onCopy(value) },
                )
            }
            // Address lines are anchored only at top and end, so each keeps its own width and
            // lines up under the value's right edge, 4dp below it. The padding parameter applies
            // to both address lines and defaults to no inset.
            if (addressLine1.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(padding)
                        .testTag("information:address")
                        .constrainAs(conAddress1) {
                            top.linkTo(conValue.bottom, margin = 4.dp)
                            end.linkTo(parent.end)
                        },
                    text = addressLine1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = colorResource(id = R.color.text_age_verification),
                    style = appFonts.bodyStyle(),
                    textAlign = TextAlign.End
                )
            }
            // The second line stacks 4dp under the first. Both lines share the test tag
            // "information:address", so tests must tell them apart by order.
            if (addressLine2.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(padding)
                        .testTag("information:address")
                        .constrainAs(conAddress2) {
                            top.linkTo(conAddress1.bottom, margin = 4.dp)
                            end.linkTo(parent.end)
                        },
                    text = addressLine2,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = colorResource(id = R.color.text_age_verification),
                    style = appFonts.bodyStyle(),
                    textAlign = TextAlign.End
                )
            }
        }
        // The inset divider here uses the 20% alpha colour, which is lighter than the 30% one in
        // MultilineViewWithTitleLeft.
        Divider(
            color = colorResource(id = R.color.ui_dark_20_percent_alpha),
            modifier = Modifier.padding(start = 16.dp)
                .background(
                    color = colorResource(id = R.color.ui_dark_20_percent_alpha)
                )
        )
    }

}

/**
 * Joins the fields as city, a comma, state and postal code. City "Springfield", state "IL" and
 * postal code "62701" give "Springfield, IL 62701".
 */
internal fun RecipientAddressDTO.formatCityStatePostal(): String {
    return "$city, $state $postalCode"
}
