/*
 * Builds a shop product card in Jetpack Compose from a ProductCardModel, reading every label,
 * price, swatch and flag through the model's getters. An outer ConstraintLayout places an optional
 * badge over the card's top-start corner and an optional promotion line below the card. Inside the
 * card, a second ConstraintLayout stacks the image, swatches, title, prices and add-to-cart button
 * from top to bottom, with the favorite icon pinned top-end. Card, favorite and cart taps are
 * reported through three callbacks. A swatch tap instead writes to the model and to a remembered
 * image state, which ProductImageView reads through a provider lambda.
 */
package com.landelin.shop.widget

import android.view.View
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.repositories.product.model.StandardProductModel
import com.landelin.reusuableui.composables.components.primaryCard
import com.landelin.reusuableui.composables.components.squareCardShape
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.utils.debouncedClickable
import com.landelin.reusuableui.widget.SwatchComposeWidget
import com.landelin.reusuableui.widget.SwatchWidgetAction
import com.landelin.shop.R

/**
 * Product card with badge, favorite icon, swatches, prices, add-to-cart button and an optional
 * promotion line. The image state is remembered with the product as key, so a different product
 * reaching the same call site starts from its own image.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductCard(
    product: ProductCardModel,
    modifier: Modifier = Modifier,
    onCardClick: (product: ProductCardModel) -> Unit = {},
    onAddToCart: (product: ProductCardModel) -> Unit = {},
    onFavoriteClick: (product: ProductCardModel) -> Unit = {}
) {
    // Image shown on the card, replaced when another swatch is picked
    val selectedSwatchImage = remember(product) { mutableStateOf<String?>(product.getImageUrl()) }

    // testTagsAsResourceId exposes the testTag strings of every descendant as resource ids to UI
    // Automator style tests. It is an experimental API, which is why the function opts into
    // ExperimentalComposeUiApi.
    ConstraintLayout(modifier = modifier.semantics {
        testTagsAsResourceId = true
    }) {

        // The badge and the card are both linked to the parent's top and start, so the badge
        // overlaps the card's corner instead of pushing it down. The promotion text hangs below
        // the card.
        val (productCardBadge, productCardLayout, promoMessageText) = createRefs()
        // When getBadgeIcon() returns null no badge is composed, and the card sits alone at the
        // top-start corner.
        product.getBadgeIcon()?.let {
            // zIndex(1f) lifts the badge above the card, which is composed after it and would
            // otherwise be drawn on top of it.
            Image(
                painter = painterResource(id = it),
                contentDescription = product.getBadgeDescription(),
                modifier = Modifier
                    .testTag("productBadgeImage")
                    .padding(start = 4.dp, top = 8.dp)
                    .height(30.dp)
                    .background(Color.Transparent, RectangleShape)
                    .shadow(
                        elevation = 4.dp,
                        clip = true,
                        ambientColor = Color.Transparent,
                        spotColor = Color.Transparent
                    )
                    .zIndex(1f)
                    .constrainAs(productCardBadge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }
        // Vertical-only padding handed to primaryCard through its separate modifiers parameter,
        // apart from the outer modifier chain.
        val paddingModifier =
            Modifier.padding(horizontal = 0.dp, vertical = AppTheme.cardPadding)

        // The padding comes before clickable in the chain, so the 4dp margin around the card does
        // not react to taps. The whole card body forwards to onCardClick.
        primaryCard(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth()
                .shadow(
                    elevation = 4.dp,
                )
                .clickable {
                    onCardClick(product)
                }
                .constrainAs(productCardLayout) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            modifiers = paddingModifier,
            cardData = PrimaryCardData(
                shape = squareCardShape,
                rippleColor = R.color.gray_btn_dark,
            )
        ) {
            // Each child links its top to the bottom of the one before it, giving this order: 38dp
            // guideline, image, swatches, 40dp spacer, title, list price, was price, button.
            // Reordering the links reorders the card.
            ConstraintLayout {
                val (
                    productCardFavIcon,
                    productImage,
                    swatchWidget,
                    swatchSpacer,
                    productTitle,
                    listPriceText,
                    wasPriceText,
                    addToCartButton
                ) = createRefs()

                // Both the icon and its spoken label come from isFavorite(). A favorited product
                // is announced with the remove action, because that is what a tap would request.
                val favoriteIcon =
                    if (product.isFavorite()) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
                val favoriteDescription = if (product.isFavorite()) {
                    stringResource(id = R.string.remove_from_favorites)
                } else {
                    stringResource(id = R.string.add_to_favorites)
                }
                // The card never flips the favorite state itself. It only reports the tap, and the
                // icon follows whatever isFavorite() returns on a later composition.
                FavoriteIconView(
                    icon = favoriteIcon,
                    contentDescription = favoriteDescription,
                    modifier = Modifier.constrainAs(productCardFavIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                    onClick = {
                        onFavoriteClick(product)
                    }
                )

                // The 38dp guideline keeps a band free above the image, where the top-end favorite
                // icon sits.
                val imageTopGuideline = createGuidelineFromTop(38.dp)
                // The lambda hands over the MutableState itself, so its value is read inside
                // ProductImageView. A swatch change then invalidates that child rather than this
                // whole layout.
                ProductImageView(
                    modifier = Modifier.constrainAs(productImage) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(imageTopGuideline)
                        bottom.linkTo(swatchWidget.top)
                    },
                    valueProvider = { selectedSwatchImage }
                )

                // A null swatch label becomes an empty string and a null swatch list becomes an
                // empty list. The count and selected id are passed on unchanged.
                SwatchComposeWidget(
                    product.getSwatchLabel() ?: "",
                    product.getSwatchCount(),
                    product.getSelectedSwatchId(),
                    product.getSwatches() ?: emptyList(),
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp)
                        .constrainAs(swatchWidget) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(productImage.bottom)
                        }
                ) { action ->
                    if (action == SwatchWidgetAction.NavigateToPdp) {
                        // A request to open the detail page is routed to the same callback as a
                        // tap on the card body.
                        onCardClick(product)
                    } else if (action is SwatchWidgetAction.OnSwatchWidgetClick) {
                        // The pick is stored on the model as well as in the state. Because the
                        // remembered state is initialised from getImageUrl(), a state rebuilt for
                        // this product starts at the picked image. Action types other than these
                        // two are ignored.
                        product.setSelectedSwatch(action.swatchId)
                        product.setImageUrl(action.imageUrl)
                        // Assigning the state is what makes ProductImageView load the new URL.
                        selectedSwatchImage.value = action.imageUrl
                    }
                }

                // A fixed 40dp gap between the swatches and the title.
                Spacer(
                    modifier = Modifier
                        .height(40.dp)
                        .constrainAs(swatchSpacer) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(swatchWidget.bottom)
                        }
                )

                // minLines and maxLines are both 3, so every title takes three lines and longer
                // names end in an ellipsis. The prices and button therefore sit at the same offset
                // on every card, whatever the name's length.
                Text(
                    text = product.getProductName() ?: "",
                    color = colorResource(id = R.color.gray_text),
                    modifier = Modifier
                        .testTag("productTitleText")
                        .padding(8.dp)
                        .fillMaxWidth()
                        .constrainAs(productTitle) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(swatchSpacer.bottom)
                        },
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 3,
                    style = appFonts.productTitle
                )

                // A null list price falls back to an empty string, which is used both as the
                // visible text and as the semantics description.
                val listPrice = product.getListPrice() ?: ""
                Text(
                    text = listPrice,
                    color = colorResource(id = R.color.list_price_text),
                    modifier = Modifier
                        .testTag("listPriceText")
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .semantics {
                            // The accessibility description is set to the same string as the
                            // displayed price.
                            this.contentDescription = listPrice
                        }
                        .constrainAs(listPriceText) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(productTitle.bottom)
                        },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = appFonts.price
                )

                // The was price is drawn smaller, at 10sp, in the strike-price colour. A null
                // value falls back to an empty string, as with the list price.
                val wasPrice = product.getWasPrice() ?: ""
                Text(
                    text = wasPrice,
                    color = colorResource(id = R.color.gray_strike_price),
                    fontSize = 10.sp,
                    modifier = Modifier
                        .testTag("wasPriceText")
                        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                        .fillMaxWidth()
                        .semantics {
                            this.contentDescription = wasPrice
                        }
                        .constrainAs(wasPriceText) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(listPriceText.bottom)
                        },
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = appFonts.caption
                )

                // The button only reacts when it is visible or explicitly shown
                val isAddToCartEnabled = product.getAddToCartVisibility() == View.VISIBLE ||
                    product.getShowAddToCart() == true
                // One remembered interaction source is shared by the Button and by the
                // pressed-state read below, so the colour follows the button's actual press.
                val interactionSource = remember { MutableInteractionSource() }
                // While the button is held, collectIsPressedAsState returns true and the pressed
                // colour is chosen. On release it returns false and the normal colour returns.
                val buttonColor = if (interactionSource.collectIsPressedAsState().value) {
                    R.color.btn_add_to_cart_pressed
                } else {
                    R.color.btn_add_to_cart
                }
                // The button is always composed and always takes its space. Alpha only hides it,
                // and the onClick guard decides whether a tap is forwarded. For example,
                // visibility GONE with showAddToCart null gives alpha 0 and taps are dropped.
                // INVISIBLE with showAddToCart false gives alpha 1, yet taps are still dropped.
                // VISIBLE gives alpha 1 and calls onAddToCart.
                Button(
                    onClick = {
                        if (isAddToCartEnabled) {
                            onAddToCart(product)
                        }
                    },
                    modifier = Modifier
                        .testTag("addToCartButton")
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .defaultMinSize(minWidth = 1.dp)
                        .constrainAs(addToCartButton) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(wasPriceText.bottom)
                        }
                        .alpha(
                            if (product.getAddToCartVisibility() == View.GONE &&
                                product.getShowAddToCart() != true
                            ) 0f else 1f
                        ),
                    interactionSource = interactionSource,
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = buttonColor))
                ) {
                    Text(text = stringResource(id = R.string.add_to_cart))
                }
            }
        }

        // The promotion line is composed only for a non-empty message. It sits under the card,
        // wraps to at most two lines with an ellipsis, and uses a slightly negative letter
        // spacing.
        if (!product.getPromotionMessage().isNullOrEmpty()) {
            Text(
                text = product.getPromotionMessage() ?: "",
                color = colorResource(id = R.color.promo_message_text_grey),
                modifier = Modifier
                    .testTag("promotionMessageText")
                    .padding(start = 16.dp, end = 16.dp, bottom = 6.dp)
                    .fillMaxWidth()
                    .constrainAs(promoMessageText) {
                        top.linkTo(productCardLayout.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = appFonts.caption.copy(letterSpacing = (-0.05).em)
            )
        }
    }
}

/**
 * Draws the favorite icon with its own remembered interaction source and an unbounded ripple,
 * passing taps through the project's debouncedClickable.
 */
@Composable
fun FavoriteIconView(
    @DrawableRes icon: Int,
    contentDescription: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The Image's own description is empty. The spoken label comes from the semantics modifier at
    // the end of the chain, so it describes the add or remove action.
    Image(
        painter = painterResource(id = icon),
        contentDescription = "",
        modifier = modifier
            .testTag("productFavoriteIcon")
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
            .debouncedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = { onClick() }
            )
            .semantics {
                this.contentDescription = contentDescription
            }
    )
}

/**
 * Shows the current image URL through Coil's AsyncImage. The bottom padding comes after the 144dp
 * size, so the picture is drawn in a 144 by 136dp area inside a 144dp square.
 */
@Composable
fun ProductImageView(
    modifier: Modifier,
    valueProvider: () -> MutableState<String?>
) {
    AsyncImage(
        model = valueProvider().value,
        contentDescription = stringResource(id = R.string.product_image),
        modifier = modifier
            .testTag("productImage")
            .width(144.dp)
            .height(144.dp)
            .padding(bottom = 8.dp)
    )
}


/**
 * Renders the card with one StandardProductModel sample and the default no-op callbacks.
 */
@Composable
private fun ProductCardPreview() {
    ProductCard(
        product = StandardProductModel(
            "Nike Men's Dri-FIT Vapor Golf Polo",
            "50.00",
            "60",
            "",
            "+20",
            emptyList(),
            "79377NMEE",
            R.drawable.product_badge_sample,
            "",
            false,
            "5837766",
            HashMap(),
            "PART9090202002",
            "PART9090202002",
            false,
            0,
            null,
            null
        )
    )
}
