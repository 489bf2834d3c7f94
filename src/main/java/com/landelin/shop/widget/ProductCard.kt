/*
 * Draws one product tile: an optional badge over the top-left corner, a card with favorite icon,
 * image, color swatches, title, list and was prices and an add-to-cart button, and an optional
 * promotion line under the card. Taps go up through the three callbacks, each given the same
 * product model, and the card never changes isFavorite itself. The only local state is the shown
 * image URL, seeded from the model. A swatch click writes the new swatch and thumbnail into the
 * model and into that state, and ProductCardImageView reads the state through a provider lambda,
 * so the image reloads.
 */
package com.landelin.shop.widget

import com.landelin.shop.R
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.StandardProductModel
import com.landelin.reusuableui.composables.components.PrimaryCard
import com.landelin.reusuableui.composables.components.zeroCornerShape
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.widget.SwatchComposeWidget
import com.landelin.reusuableui.widget.SwatchWidgetAction

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductCard(
    product: ProductCardModel,
    onCardClick: (ProductCardModel) -> Unit = {},
    onAddToCart: (ProductCardModel) -> Unit = {},
    onFavoriteClick: (ProductCardModel) -> Unit = {},
) {

    // Seeded from the model, again whenever a different product reaches this card (a recycled
    // list row); swatch clicks write here so the image reloads.
    val imageState = remember(product) { mutableStateOf(product.thumbnailImage) }

    // With testTagsAsResourceId set here, the testTag values in this subtree are exposed as
    // resource ids, so UI Automator style tests can find them by id.
    ConstraintLayout(modifier = Modifier.semantics {
        testTagsAsResourceId = true
    }) {

        // Badge and card both link to the parent's top and start, so they overlap; the badge's
        // zIndex(1f) draws it above the card. The badge ref is created even when no badge is
        // drawn.
        val (badge, card, promotionMessageText) = createRefs()

        // badges holds a drawable resource id; when it is null no badge is composed and badgeName
        // is unused.
        product.badges?.let { badgeDrawable ->
            Image(
                painter = painterResource(badgeDrawable),
                contentDescription = product.badgeName,
                modifier = Modifier
                    .testTag("productBadgeImage")
                    .padding(top = 8.dp)
                    .height(30.dp)
                    .background(color = Color.Transparent)
                    .shadow(
                        elevation = 4.dp,
                        clip = true,
                        ambientColor = Color.Transparent,
                        spotColor = Color.Transparent
                    )
                    .zIndex(1f)
                    .constrainAs(badge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
            )
        }

        // The clickable sits on the whole card, so a tap on an area that no child consumes opens
        // the product through onCardClick.
        PrimaryCard(
            Modifier
                .padding(4.dp)
                .fillMaxWidth()
                .shadow(4.dp)
                .clickable { onCardClick(product) }
                .constrainAs(card) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            Modifier.padding(horizontal = 0.dp, vertical = AppTheme.cardVerticalPadding),
            data = PrimaryCardData(
                backgroundColor = R.color.basicCardBackgroud,
                cardShape = zeroCornerShape
            )
        ) {
            // Children stack vertically, each top linked to the previous bottom: image, swatches,
            // title, list price, was price, button. Only the favorite icon is placed on its own,
            // in the top-end corner.
            ConstraintLayout {
                val (favoriteIcon, productImage, swatches, productTitleText, listPriceText, wasPriceText, addToCartButton) =
                    createRefs()

                // Icon and description are both chosen from isFavorite during composition. A tap
                // only calls onFavoriteClick, so the icon switches only when the card is
                // recomposed with an updated value.
                val favoriteIconRes =
                    if (product.isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
                val favoriteDescription = if (product.isFavorite) {
                    stringResource(R.string.favorite_selected_description)
                } else {
                    stringResource(R.string.favorite_unselected_description)
                }
                ProductCardFavoriteIconView(
                    iconRes = favoriteIconRes,
                    contentDescription = favoriteDescription,
                    modifier = Modifier.constrainAs(favoriteIcon) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                    },
                    onClick = { onFavoriteClick(product) }
                )

                // The image starts below the favorite icon area
                val imageTopGuideline = createGuidelineFromTop(38.dp)
                // The lambda is passed instead of the URL, so imageState.value is read inside
                // ProductCardImageView. A swatch change then recomposes that child from the value
                // it reads there.
                ProductCardImageView(
                    imageStateProvider = { imageState },
                    modifier = Modifier.constrainAs(productImage) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(imageTopGuideline)
                        bottom.linkTo(swatches.top)
                    }
                )

                // A null thumbnailId or colorSwatchCount becomes an empty string and a null
                // colorVariant an empty list, so the widget always gets non-null arguments. Its
                // trailing lambda receives the swatch actions.
                SwatchComposeWidget(
                    Modifier
                        .fillMaxWidth(1f)
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                        .constrainAs(swatches) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(productImage.bottom)
                        },
                    product.thumbnailId ?: "",
                    product.colorVariant ?: emptyList(),
                    product.selectedSwatch,
                    product.colorSwatchCount ?: "",
                ) {
                    // NavigateToPdp is matched by equality, and a swatch click by type because it
                    // carries the chosen swatch and image. Any other action is ignored.
                    if (it == SwatchWidgetAction.NavigateToPdp) {
                        onCardClick(product)
                    } else if (it is SwatchWidgetAction.OnSwatchWidgetClick) {
                        // The model is written as well as imageState. If remember(product) reseeds
                        // the state from this same model, it gets the chosen swatch's image, and
                        // callbacks that receive the model later see the current selection.
                        product.selectedSwatch = it.selectedSwatch
                        product.thumbnailImage = it.thumbnailImage
                        imageState.value = it.thumbnailImage
                    }
                }

                // Because maxLines and minLines are both 3, the title is always three lines tall.
                // Short titles are padded and long ones end in an ellipsis, so cards in a row keep
                // one height.
                Text(
                    text = product.productTitle ?: "",
                    modifier = Modifier
                        .testTag("productTitleText")
                        .padding(8.dp)
                        .fillMaxWidth()
                        .constrainAs(productTitleText) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(swatches.bottom)
                        },
                    color = colorResource(id = R.color.productTitleText),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    minLines = 3,
                    style = appFonts.plainTextSmall
                )

                // Held in a local so the shown text and the content description are the same
                // string; a null price gives an empty line.
                val listPrice = product.listPrice ?: ""
                Text(
                    text = listPrice,
                    modifier = Modifier
                        .testTag("listPriceText")
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .semantics { contentDescription = listPrice }
                        .constrainAs(listPriceText) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(productTitleText.bottom)
                        },
                    color = colorResource(id = R.color.listPriceText),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = appFonts.priceText
                )

                val wasPrice = product.wasPrice ?: ""
                // The explicit fontSize of 10.sp overrides the size from plainTextSmall, so the
                // was price is drawn smaller than the title.
                Text(
                    text = wasPrice,
                    modifier = Modifier
                        .testTag("wasPriceText")
                        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                        .fillMaxWidth()
                        .semantics { contentDescription = wasPrice }
                        .constrainAs(wasPriceText) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(listPriceText.bottom)
                        },
                    color = colorResource(id = R.color.wasPriceText),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = appFonts.plainTextSmall
                )

                // The button is always laid out; when this is false, onClick does nothing. With
                // addToCartVisibility INVISIBLE and no quick view, the button keeps its space but
                // is drawn transparent (alpha 0) and ignores taps.
                val addToCartEnabled =
                    product.addToCartVisibility == View.VISIBLE || product.quickViewEnabled == true
                // Remembered so one source lasts across recompositions. The same source goes to
                // the Button, so its presses drive the colour chosen below. For the flag above:
                // INVISIBLE with quickViewEnabled null gives false || false = disabled, and GONE
                // with quickViewEnabled true gives enabled.
                val interactionSource = remember { MutableInteractionSource() }
                // While a press is held, collectIsPressedAsState is true and the background is
                // addToCartPressed; on release it recomposes back to addToCart.
                val addToCartColorRes =
                    if (interactionSource.collectIsPressedAsState().value) R.color.addToCartPressed else R.color.addToCart
                // Alpha is 0 whenever addToCartEnabled is false. The button still takes its space
                // and receives presses, so card heights stay equal.
                Button(
                    onClick = {
                        if (addToCartEnabled)
                            onAddToCart(product)
                    },
                    modifier = Modifier
                        .testTag("addToCartButton")
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        // A minimum height constraint keeps the button from applying its default minimum size
                        .heightIn(min = 1.dp)
                        .constrainAs(addToCartButton) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(wasPriceText.bottom)
                        }
                        .alpha(
                            if (!addToCartEnabled) 0f else 1f
                        ),
                    interactionSource = interactionSource,
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        disabledElevation = 0.dp
                    ),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = addToCartColorRes))
                ) {
                    // The label comes from resources and is the same whether or not the button is
                    // enabled.
                    Text(text = stringResource(id = R.string.add_to_cart))
                }
            }
        }

        // The promotion line is composed only for a non-null, non-empty message, so the ?: ""
        // below never applies at run time. Its top links to the card's bottom, so it sits under
        // the card and adds to the tile's height only when present.
        if (!product.promotionMessage.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .testTag("promotionMessageText")
                    .padding(start = 16.dp, end = 16.dp, bottom = 6.dp)
                    .fillMaxWidth()
                    .constrainAs(promotionMessageText) {
                        top.linkTo(card.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                text = product.promotionMessage ?: "",
                style = appFonts.plainTextSmall.copy(
                    letterSpacing = (-0.05).em
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                color = colorResource(id = R.color.lightOrangeRed)
            )
        }
    }

}

/**
 * Shows the favorite icon as a tap target with a ripple and a spoken description, both passed in
 * by ProductCard.
 */
@Composable
private fun ProductCardFavoriteIconView(
    iconRes: Int,
    contentDescription: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The Image gets an empty contentDescription; the real description is set by the semantics
    // modifier below. The unbounded ripple can spread past the icon's padded bounds.
    Image(painter = painterResource(iconRes),
        contentDescription = "",
        modifier = modifier
            .testTag("productFavoriteIcon")
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = { onClick() }
            )
            .semantics {
                // this. is needed because the parameter has the same name as the semantics
                // property. Without it the assignment would target the read-only parameter and not
                // compile.
                this.contentDescription = contentDescription
            })


}

/**
 * Loads the URL held in the state with Coil. The box is a fixed 144 by 144 dp; the bottom padding
 * comes after the size, so the image area is 144 by 136 dp.
 */
@Composable
private fun ProductCardImageView(imageStateProvider: () -> MutableState<String?>, modifier: Modifier = Modifier) {
    AsyncImage(
        model = imageStateProvider().value,
        contentDescription = stringResource(R.string.product_image),
        modifier = modifier
            .testTag("productImage")
            .width(144.dp)
            .height(144.dp)
            .padding(bottom = 8.dp),
    )
}

/**
 * addToCartVisibility is View.VISIBLE, so this sample shows an enabled add-to-cart button.
 */
@Composable
fun ProductCardPreview() {
    // Only the named fields are given. badges is set, so the badge image is composed, and
    // thumbnailImage and colorVariant are empty, so no photo or swatches come from this sample.
    ProductCard(product = StandardProductModel(
        productTitle = "Nike Men's Dri-FIT Vapor Golf Polo",
        listPrice = "50.00",
        colorSwatchCount = "60",
        thumbnailImage = "",
        wasPrice = "+20",
        colorVariant = arrayListOf(),
        partNumber = "79377NMEE",
        badges = R.drawable.no_image,
        promotionMessage = "",
        badgeName = null,
        catEntryId = "5837766",
        productDetails = hashMapOf(),
        parentCatEntryId = "PART9090202002",
        thumbnailId = "PART9090202002",
        addToCartVisibility = View.VISIBLE
    )
    )
}
