/*
 * Builds one product card inside a ConstraintLayout: a wishlist icon, the product image, up to
 * three attribute lines, the title, the list price, the was price and an add-to-cart button. Apart
 * from the icon and the image, each element's placement block is built from the reference of the
 * element above it. Each block is cached with remember, keyed on that reference, so the blocks
 * form a top-to-bottom stack and are not rebuilt on every recomposition. Text and flags come from
 * model, and clicks pass that same model to the matching callback. expandedState is not read here;
 * it only reaches the image through its state provider.
 */
package com.landelin.shop.widget

import android.view.View
import com.landelin.shop.R
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.reusuableui.composables.extensions.clickableIf
import com.landelin.reusuableui.composables.fonts.appFonts

// Renders the SkuProductCard widget.
internal class SkuProductCardContent(
    private val model: SkuProductCardModel,
    private val onProductClick: (SkuProductCardModel) -> Unit,
    private val expandedState: MutableState<*>,
    private val onMoreClick: (SkuProductCardModel) -> Unit,
    private val onAddToCart: (SkuProductCardModel) -> Unit
) {

    /**
     * Must be called from a composable scope. Every reference comes from the single createRefs
     * call below, so each constrainAs ties elements of this one ConstraintLayout to one another.
     */
    @Composable
    operator fun invoke() {
        ConstraintLayout {
            // Create references for product items
            val (
                wishlistIconRef,
                productImageRef,
                productTitleRef,
                productDetails,
                productPriceRef,
                wasPriceRef,
                addToCartRef
            ) = createRefs()

            // Both the drawable and the spoken description are picked from isFavorite, so what the
            // icon shows and what accessibility reads stay in agreement.
            val isWishlistedRef = if (model.isFavorite) {
                R.drawable.product_icon_wishlisted_filled
            } else {
                R.drawable.product_icon_wishlisted
            }

            // Resolved through stringResource during composition, so it follows the current
            // locale.
            val wishlistIconDescription = if (model.isFavorite) {
                stringResource(R.string.wishlisted)
            } else {
                stringResource(R.string.not_wishlisted)
            }

            // Favorite IconView composable
            FavoriteIconView(
                resId = isWishlistedRef,
                modifier = Modifier.constrainAs(wishlistIconRef, SkuCardTertiaryConstraints),
                contentDesc = wishlistIconDescription,
                onClick = SkuCardClickAction(onProductClick, model)
            )

            // Sets a horizontal guideline 38dp from the top of the layout, which is handed to the
            // image's placement block along with the attributes reference.
            val productImageExpanded = createGuidelineFromTop(38.dp)

            // The state provider is remembered with expandedState as its key, so it is only
            // recreated when a different state object is passed in.
            ProductImageView(
                modifier =
                    Modifier
                        .constrainAs(
                            productImageRef,
                            remember(productImageExpanded, productDetails) {
                                SkuCardAnchorConstraints(productDetails, productImageExpanded)
                            }
                        ),
                imageStateProvider = remember(expandedState) { SkuCardStateProvider(expandedState) }
            )

            // ***** 2) PRODUCT ATTRIBUTES (middle) *****
            val attributeModifier = Modifier
                .testTag("productAttributes")
                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)

            // A null attribute list becomes empty here, which gives no attribute rows, no "view
            // more" hint and a non-clickable block.
            val counter = model.skuDefAttributes.orEmpty()
            // True only for four or more attributes. For example, 3 attributes give false and 4
            // give true, and only then is the block made clickable with onMoreClick.
            val isExpanded = counter.size > 3
            // The height is fixed at 72dp, so the title below starts at the same place whether
            // zero, one or three attribute rows are drawn.
            val constraintModifier = attributeModifier
                .clickableIf(
                    isExpanded,
                    SkuCardClickModifier(
                        onClick = onMoreClick,
                        model = model
                    )
                )
                .height(72.dp)
                .constrainAs(
                    productDetails,
                    remember(productImageRef) { SkuCardIconConstraints(productImageRef) }
                )

            Column(
                modifier = constraintModifier
            ) {
                // For example, 5 attributes give 3 rows and 2 attributes give 2 rows; the rest are
                // reached through onMoreClick.
                val smallestSize = minOf(counter.size, 3) // Limit to 3 items or less if fewer
                for (attribute in counter.take(smallestSize)) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 4.dp)
                    ) {
                        // A name longer than 10 characters is cut to its first 10 and followed by
                        // the ellipsis string. For example, "Screen Resolution" (17 characters)
                        // becomes "Screen Res" plus the ellipsis, while "Color" stays unchanged.
                        val foundAttribute = if (attribute.name.length > 10) {
                            "${attribute.name.take(10)}${
                                stringResource(
                                    id = R.string.ellipsis
                                )
                            }"
                        } else {
                            attribute.name
                        }
                        // Produces "name: value". The value is not shortened here, but with
                        // maxLines = 1 and Ellipsis overflow, a long line is cut off visually by
                        // the Text.
                        val finalAttribute = "$foundAttribute: ${attribute.value}"
                        Text(
                            text = finalAttribute,
                            color = colorResource(R.color.black),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = appFonts.productTextStyle
                        )
                    }
                }

                // Show a hint when there are more attributes than listed
                if (counter.size > 3) {
                    // Uses the same size-above-3 test as isExpanded, so the hint appears exactly
                    // when the attribute block has been given its click handler.
                    Text(
                        text = stringResource(id = R.string.view_more),
                        modifier = Modifier
                            .fillMaxWidth(1f),
                        color = colorResource(id = R.color.black),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = appFonts.productTextStyle
                    )
                }
            }

            // A null title is shown as an empty string. Because minLines and maxLines are both 3,
            // the title always takes three lines of height, so the prices keep the same position
            // from card to card.
            val modelTitle = model.productTitle ?: ""
            Text(
                text = modelTitle,
                modifier = Modifier
                    .testTag("productTitleText")
                    .padding(8.dp)
                    .fillMaxWidth(1f)
                    .constrainAs(
                        productTitleRef,
                        remember(productDetails) { SkuCardTitleConstraints(productDetails) }
                    ),
                color = colorResource(R.color.onSurfaceColor),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                minLines = 3,
                style = appFonts.productTextStyle
            )

            // A null list price becomes an empty string, and that empty string is also used as the
            // content description.
            val modelPrice = model.listPrice ?: ""
            Text(
                text = modelPrice,
                modifier = Modifier
                    .testTag("listPriceText")
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth(1f)
                    .semantics {
                        // The content description is set to the visible price text, so screen
                        // readers announce exactly what is displayed.
                        contentDescription = modelPrice
                    }
                    .constrainAs(
                        productPriceRef,
                        remember(productTitleRef) { SkuCardPriceConstraints(productTitleRef) }
                    ),
                color = colorResource(R.color.onSurfaceVariantColor),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = appFonts.priceTextStyle
            )

            // A null was price becomes an empty string. The row still takes its padded space,
            // because the button below is constrained to it.
            val modelWasPrice = model.wasPrice ?: ""
            Text(
                text = modelWasPrice,
                modifier = Modifier
                    .testTag("wasPriceText")
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth(1f)
                    .semantics {
                        // As with the list price, the description mirrors the displayed was-price
                        // text.
                        contentDescription = modelWasPrice
                    }
                    .constrainAs(
                        wasPriceRef,
                        remember(productPriceRef) { SkuCardBadgeConstraints(productPriceRef) }
                    ),
                color = colorResource(R.color.start_color),
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = appFonts.wasPriceTextStyle
            )

            // ***** 4) ADD TO CART BUTTON *****
            val showAddToCart = model.forceAddToCart
            // Adding is allowed when the visibility is View.VISIBLE or forceAddToCart is exactly true;
            // any other visibility value blocks it unless forced.
            val canAdd = model.addToCartVisibility == View.VISIBLE || showAddToCart == true
            // The interaction source is remembered so that the same instance is given to the
            // Button and observed for presses across recompositions. Alpha is 0 only for View.GONE
            // without a forced add. For example, GONE with forceAddToCart null gives 0, and GONE
            // with forceAddToCart true gives 1.
            val dynamicInteractionSource = remember { MutableInteractionSource() }
            // Turns into true while the button is held down and back to false on release, which
            // recomposes the card with the other background color.
            val pressed by dynamicInteractionSource.collectIsPressedAsState()
            // Only the background color resource changes while pressed; the button's size and text
            // stay the same.
            val buttonColor = if (pressed) {
                // Used only while a press is in progress.
                R.color.splash_color_pressed
            } else {
                // The resting background, used whenever the button is not pressed.
                R.color.splash_background
            }
            // With View.GONE and no force, the button is only made transparent, so it still
            // takes its space below the was price and still gets presses; its click handler is
            // built with canAdd, which is false in that case.
            Button(
                modifier = Modifier
                    .testTag("addToCartButton")
                    .fillMaxWidth(1f)
                    .padding(horizontal = 8.dp)
                    .defaultMinSize(minWidth = 1.dp)
                    .constrainAs(
                        addToCartRef,
                        remember(wasPriceRef) { SkuCardFooterConstraints(wasPriceRef) }
                    )
                    .alpha(if (model.addToCartVisibility == View.GONE && showAddToCart != true) 0f else 1f),
                interactionSource = dynamicInteractionSource,
                shape = RectangleShape,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = buttonColor)),
                onClick = SkuCardEnabledClickAction(canAdd, onAddToCart, model),
                content = {
                    Text(
                        text = stringResource(id = R.string.add_to_cart)
                    )
                }
            )
        }
    }
}
