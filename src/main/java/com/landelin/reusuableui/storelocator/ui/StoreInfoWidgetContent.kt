/*
 * Draws one store row for a store picker inside a ConstraintLayout. The row holds an optional
 * radio selector, the store name, an address line, zero to two inventory status lines, a trailing
 * arrow, a bottom spacer and an optional divider. The item's InventoryInfoState decides which
 * status lines appear, and each branch sets one of two local flags as it composes. The spacer's
 * constraint reads those flags to sit under the lowest line drawn, so the inventory when block
 * must stay ahead of the Spacer. Taps leave through onStoreSelected: the radio row and its toggle
 * pass the item, and the arrow passes null.
 */
package com.landelin.reusuableui.storelocator.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.IconToggleButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.core.extensions.capitalizeWords
import com.landelin.repositories.model.storelocatormodel.InventoryInfoState
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * isStoreSelected only decides whether the radio row is composed, and isChecked is the radio's
 * checked state. The caller's modifier is not applied to the root; it is the base of the arrow
 * image only. showDivider defaults to true, so a caller must pass false to drop the line under the
 * row.
 */
@Composable
fun StoreInfoWidget(
    item: StoreInfoItemModel.StoreItem,
    isStoreSelected: Boolean,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onStoreSelected: (StoreInfoItemModel.StoreItem?) -> Unit,
    showDivider: Boolean = true,
) {
    // The root always fills the available width and ignores the caller's modifier.
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Read once here and used for getString on the arrow's content description.
        val context = LocalContext.current

        // All ten references are created on every composition, including ones that a given
        // inventory state never attaches to a composable.
        val (
            selectionToggle,
            storeName,
            addressLine,
            availabilityIcon,
            availabilityText,
            extendedIcon,
            extendedText,
            bottomSpacer,
            arrowIcon,
            divider,
        ) = createRefs()

        // These are plain locals, not remembered state, so they reset on each recomposition. The
        // inventory branches write them and the spacer's constraint block reads them.
        var isExtendedShown = false
        var isAvailabilityShown = false

        // The selector column exists only in selection mode. Without it the name starts at the
        // parent's start edge instead.
        if (isStoreSelected) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .selectable(
                        selected = isChecked,
                        enabled = item.isEnabled,
                        role = Role.RadioButton,
                        onClick = {
                            onStoreSelected(item)
                        }
                    )
                    .padding(start = 24.dp, top = 8.dp, bottom = 8.dp)
                    .constrainAs(ref = selectionToggle) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            ) {
                // The toggle ignores the boolean it receives and always passes the item. Tapping
                // an already checked row therefore reports the same store again rather than
                // clearing the choice.
                IconToggleButton(
                    checked = isChecked,
                    onCheckedChange = {
                        onStoreSelected(item)
                    },
                    modifier = Modifier.size(24.dp),
                    enabled = item.isEnabled,
                ) {
                    // onClick is null so the RadioButton only shows state. Input goes to the
                    // toggle button and the selectable row around it.
                    RadioButton(
                        selected = isChecked,
                        onClick = null,
                        enabled = item.isEnabled,
                    )
                }
            }
        }

        // The title depends only on the item's own isSelected flag, not on the isStoreSelected
        // parameter. When that flag is true the title is storeNameWithChain; in every other case
        // it is the plain name.
        val storeNameValue =
            item.name.run {
                when (item.isSelected) {
                    true -> {
                        item.storeNameWithChain
                    }

                    else -> {
                        item.name
                    }
                }
            }

        // The end edge is linked to the arrow and the width uses fillToConstraints. A long name is
        // therefore bounded by the arrow and cut with an ellipsis instead of running under it.
        Text(
            text = storeNameValue,
            style = appFonts.titleStyle(),
            color = colorResource(id = R.color.text_primary_color),
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp
                    )
                    .constrainAs(
                        ref = storeName,
                        constrainBlock = {
                            if (isStoreSelected) {
                                // This must match the radio row's condition, since the title
                                // starts where the selector ends.
                                start.linkTo(selectionToggle.end)
                            } else {
                                start.linkTo(parent.start)
                            }
                            top.linkTo(parent.top)
                            end.linkTo(arrowIcon.start)
                            width = Dimension.fillToConstraints
                        }
                    ),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )

        // With a store id the text reads "<storeId> | <city>, <state>", with the city passed
        // through capitalizeWords. An empty id drops the id and the pipe, leaving "<city>,
        // <state>".
        val addressValue =
            when (item.store.storeId.isNotEmpty()) {
                true -> {
                    "${item.store.storeId} | ${item.store.city.capitalizeWords()}, ${item.store.state}"
                }

                else -> {
                    "${item.store.city.capitalizeWords()}, ${item.store.state}"
                }
            }

        // This is the position of the first pipe, or -1 when the id is empty. For example, id
        // "0421" gives "0421 | …", so the pipe sits at index 5.
        val storeNumberIndex = addressValue.indexOf("|")

        Text(
            text =
                buildAnnotatedString {
                    // The whole address is appended first so the style range below indexes into
                    // it. In the "0421" example the grey span covers 5 until 6, which is only the
                    // pipe character.
                    append(addressValue)

                    // Colours the separator between store number and city
                    if (storeNumberIndex >= 0) addStyle(
                        style =
                            SpanStyle(
                                color =
                                    colorResource(
                                        id = R.color.neutral_light_gray
                                    )
                            ),
                        start = storeNumberIndex,
                        end = storeNumberIndex + 1
                    )
                },
            style = appFonts.bodyStyle(),
            color = colorResource(id = R.color.text_secondary_color),
            modifier =
                Modifier
                    .padding(
                        start = 16.dp,
                        top = 2.dp,
                        bottom = 4.dp
                    )
                    .constrainAs(
                        ref = addressLine,
                        constrainBlock = {
                            top.linkTo(storeName.bottom)
                            start.linkTo(storeName.start)
                            end.linkTo(storeName.end)
                            width = Dimension.fillToConstraints
                        }
                    ),
        )
        // Both status dots use this diameter.
        val imageSize = 8.dp

        // The arrow's top and bottom are both linked to the parent, which centres it vertically on
        // the row. Its end is pinned to the parent end, and the title and address widths are
        // measured against its start.
        Image(
            painter =
                painterResource(
                    id = R.drawable.ic_store_details_arrow
                ),
            contentDescription = context.getString(R.string.store_details_arrow_content_description),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.base_dark_gray)),
            modifier =
                modifier
                    .padding(
                        start =
                            12.dp,
                        end =
                            8.dp
                    ).constrainAs(
                        ref =
                            arrowIcon,
                        constrainBlock =
                            {
                                bottom.linkTo(
                                    parent.bottom
                                )
                                end.linkTo(
                                    parent.end
                                )
                                top.linkTo(
                                    parent.top
                                )
                            }
                    ).clickable(
                        interactionSource = remember {
                            // remember keeps one interaction source across recompositions.
                            // indication = null means the arrow shows no ripple, and its click
                            // sends null rather than the item.
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = {
                            onStoreSelected(null)
                        },
                    ),
        )

        // Padding comes before size, so the 16dp gap lies outside the 8dp dot. clip comes before
        // the background each branch appends, so the colour fills a circle. Linking both top and
        // bottom to availabilityText centres the dot on that text line.
        val availabilityIconModifier =
            Modifier
                .padding(start = 16.dp)
                .size(
                    imageSize
                )
                .clip(
                    shape = CircleShape
                ).constrainAs(
                    ref = availabilityIcon,
                    constrainBlock = {
                        start.linkTo(selectionToggle.end)
                        top.linkTo(availabilityText.top)
                        bottom.linkTo(availabilityText.bottom)
                    }
                )
        // This modifier is built the same way for the second status line. Its dot is centred on
        // extendedText instead, and branches add a ring border before the fill.
        val extendedIconModifier =
            Modifier
                .padding(start = 16.dp)
                .size(
                    imageSize
                )
                .clip(
                    shape = CircleShape
                ).constrainAs(
                    ref = extendedIcon,
                    constrainBlock = {
                        start.linkTo(selectionToggle.end)
                        top.linkTo(extendedText.top)
                        bottom.linkTo(extendedText.bottom)
                    }
                )
        // Copying the property into a local val lets the is-branches below smart-cast it and read
        // subtype fields such as status, color and extendedStatus.
        val inventoryInfoState = item.inventoryInfoState
        when (inventoryInfoState) {
            // Nothing is drawn here and both flags stay false. The spacer then hangs off the
            // address line and is 10dp tall instead of 14dp.
            InventoryInfoState.NotRequired -> Unit

            is InventoryInfoState.StoreClosed -> {
                // A closed store shows coloured text only, with no dot. Its start is linked to the
                // selector rather than to a dot, and it still counts as the availability line for
                // the spacer.
                isAvailabilityShown =
                    true
                // In this branch the padding comes after constrainAs, so the 16dp start gap and
                // the 2dp above and below are inside the constrained text.
                Text(
                    text =
                        inventoryInfoState.status,
                    style =
                        appFonts.bodyStyle(),
                    color =
                        colorResource(
                            id = inventoryInfoState.color
                        ),
                    modifier =
                        Modifier
                            .constrainAs(
                                ref = availabilityText,
                                constrainBlock = {
                                    start.linkTo(
                                        selectionToggle.end
                                    )
                                    top.linkTo(
                                        addressLine.bottom
                                    )
                                }
                            ).padding(
                                start =
                                    16.dp,
                                top =
                                    2.dp,
                                bottom =
                                    2.dp
                            ),
                )
            }

            is InventoryInfoState.InventoryAvailable -> {
                // This branch draws a filled dot in the state's colour, then the status text under
                // the address line.
                isAvailabilityShown = true
                InventoryStatus(
                    inventoryInfoState.status,
                    availabilityIconModifier.background(colorResource(id = inventoryInfoState.color)),
                    Modifier
                        .constrainAs(
                            ref = availabilityText,
                            constrainBlock = {
                                start.linkTo(
                                    availabilityIcon.end
                                )
                                top.linkTo(
                                    addressLine.bottom
                                )
                            }
                        ),
                )
            }

            is InventoryInfoState.InventoryUnavailableOrUnKnown -> {
                // The layout is identical to the available branch; only the status text and colour
                // resource differ.
                isAvailabilityShown = true
                InventoryStatus(
                    inventoryInfoState.status,
                    availabilityIconModifier.background(colorResource(id = inventoryInfoState.color)),
                    Modifier
                        .constrainAs(
                            ref = availabilityText,
                            constrainBlock = {
                                start.linkTo(
                                    availabilityIcon.end
                                )
                                top.linkTo(
                                    addressLine.bottom
                                )
                            }
                        ),
                )
            }

            is InventoryInfoState.ExtendedInventoryAvailable -> {
                // Only isExtendedShown is set here, although two lines are drawn. That is enough
                // because the spacer checks the extended flag first.
                isExtendedShown = true
                InventoryStatus(
                    inventoryInfoState.status,
                    availabilityIconModifier.background(colorResource(id = inventoryInfoState.color)),
                    Modifier
                        .constrainAs(
                            ref = availabilityText,
                            constrainBlock = {
                                start.linkTo(
                                    availabilityIcon.end
                                )
                                top.linkTo(
                                    addressLine.bottom
                                )
                            }
                        ),
                )
                // This second line hangs under the availability text. Its ring and fill use the
                // same extendedColor, so the ring merges into the dot.
                InventoryStatus(
                    inventoryInfoState.extendedStatus,
                    extendedIconModifier
                        .border(
                            border =
                                BorderStroke(
                                    width = 2.dp,
                                    color =
                                        colorResource(
                                            id = inventoryInfoState.extendedColor
                                        )
                                ),
                            shape = CircleShape
                        )
                        .background(colorResource(id = inventoryInfoState.extendedColor)),
                    Modifier
                        .constrainAs(
                            ref = extendedText,
                            constrainBlock = {
                                start.linkTo(extendedIcon.end)
                                top.linkTo(availabilityText.bottom)
                            }
                        ),
                )
            }

            is InventoryInfoState.BoplExtendedInventoryAvailable -> {
                // The layout matches the extended branch, but the ring takes extendedBorderColor
                // while the fill keeps extendedColor, so the dot can show an outline of a
                // different colour.
                isExtendedShown = true
                InventoryStatus(
                    inventoryInfoState.status,
                    availabilityIconModifier.background(colorResource(id = inventoryInfoState.color)),
                    Modifier
                        .constrainAs(
                            ref = availabilityText,
                            constrainBlock = {
                                start.linkTo(
                                    availabilityIcon.end
                                )
                                top.linkTo(
                                    addressLine.bottom
                                )
                            }
                        ),
                )
                InventoryStatus(
                    inventoryInfoState.extendedStatus,
                    extendedIconModifier
                        .border(
                            border =
                                BorderStroke(
                                    width = 2.dp,
                                    color =
                                        colorResource(
                                            id = inventoryInfoState.extendedBorderColor
                                        )
                                ),
                            shape = CircleShape
                        )
                        .background(colorResource(id = inventoryInfoState.extendedColor)),
                    Modifier
                        .constrainAs(
                            ref = extendedText,
                            constrainBlock = {
                                start.linkTo(extendedIcon.end)
                                top.linkTo(availabilityText.bottom)
                            }
                        ),
                )
            }

            is InventoryInfoState.OnlyBoplExtendedInventoryAvailable -> {
                // A single line is drawn, but it uses the extended dot and the extendedText
                // reference. It attaches directly under the address line and leaves
                // availabilityText unused. The spacer follows extendedText because isExtendedShown
                // is set.
                isExtendedShown = true
                InventoryStatus(
                    inventoryInfoState.status,
                    extendedIconModifier
                        .border(
                            border =
                                BorderStroke(
                                    width = 2.dp,
                                    color =
                                        colorResource(
                                            id = inventoryInfoState.extendedBorderColor
                                        )
                                ),
                            shape = CircleShape
                        )
                        .background(colorResource(id = inventoryInfoState.extendedColor)),
                    Modifier
                        .constrainAs(
                            ref = extendedText,
                            constrainBlock = {
                                start.linkTo(extendedIcon.end)
                                top.linkTo(addressLine.bottom)
                            }
                        ),
                )
            }

            else -> Unit
        }
        // Bottom spacing below the lowest visible line of the item
        Spacer(
            modifier =
                Modifier
                    .height(if (inventoryInfoState is InventoryInfoState.NotRequired) 10.dp else 14.dp)
                    .constrainAs(ref = bottomSpacer) {
                        // Order sets priority: a second status line wins, then the first status
                        // line, and otherwise the address line. Swapping the first two checks
                        // would put the spacer over the second line in the two-line states.
                        when {
                            isExtendedShown -> top.linkTo(extendedText.bottom)
                            isAvailabilityShown -> top.linkTo(availabilityText.bottom)
                            else -> top.linkTo(addressLine.bottom)
                        }
                    },
        )
        // The divider is skipped when showDivider is false, which leaves the spacer as the row's
        // last element.
        if (showDivider) {

            // The divider is 0.5dp high and fills the width. The start padding is applied before
            // the background, so the coloured area begins 16dp in from the row's start edge.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .height(
                        height =
                            0.5.dp
                    )
                    .padding(start = 16.dp)
                    .background(colorResource(id = R.color.divider_light_color))
                    .constrainAs(ref = divider) {
                        // Linking to the spacer's bottom places the divider after the 10dp or 14dp
                        // gap, below whichever line the spacer followed.
                        top.linkTo(bottomSpacer.bottom)
                    }
            )
        }
    }
}
