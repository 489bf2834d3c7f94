/*
 * Draws a product tile with three parts in one ConstraintLayout: an optional badge icon over the
 * top-left corner, a clickable card that hosts the product content, and an optional promotion line
 * placed under that card. SkuProductCard keeps the thumbnail in a remembered mutable state and
 * passes it, together with the click callbacks, to the card content. ProductImageView loads
 * whatever value a supplied state holds with Coil. FavoriteIconView draws an icon with a debounced
 * click and an unbounded ripple.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.AsyncImage

import com.landelin.repositories.product.model.ProductCardModel
import com.landelin.repositories.product.model.SkuProductCardModel
import com.landelin.reusuableui.composables.components.primaryCard
import com.landelin.reusuableui.composables.components.squareCardShape
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData
import com.landelin.reusuableui.utils.debouncedClickable
import com.landelin.shop.R

@Composable
fun SkuProductCard(
    product: SkuProductCardModel,
    modifier: Modifier = Modifier,
    onClick: (ProductCardModel) -> Unit = {},
    onAttributeClick: (ProductCardModel) -> Unit = {},
    onImageClick: (ProductCardModel) -> Unit = {},
    onWishlistClick: (ProductCardModel) -> Unit = {},
) {
    // remember is keyed on the thumbnail, so a later product with a different imageUrl resets
    // this state while this call stays in the composition.
    val data = remember(product.thumbnailImage) {
        // The state starts from the thumbnail and can then be changed by the card content, which
        // receives it as expandedState.
        mutableStateOf(
            value = product.thumbnailImage
        )
    }

    ConstraintLayout(
        modifier = modifier.semantics { },
    ) {
        // Both the badge and the card are constrained with empty blocks, so both sit at the
        // layout's top-start corner and overlap. Only the promotion text is linked to another
        // element.
        val (badgeImage,
            cardMainSection,
            promoSection) = createRefs()

        // product badge image
        val badgeIcon = product.badges
        // A null badges value skips the badge entirely, so no space is reserved for it.
        if (badgeIcon != null) {
            val shape = RectangleShape
            val painter = painterResource(badgeIcon)
            // Padding is applied before size, so the badge takes a 34 by 38 dp box and the image
            // fills 30 by 30 dp of it. The transparent shadow colours keep the elevation from
            // drawing a visible shadow, while clip still cuts the image to the rectangle.
            val badgeImageModifier = Modifier
                .testTag("productBadgeImage")
                .padding(
                    start = 4.dp,
                    top = 8.dp
                )
                .size(30.dp)
                .background(Color.Transparent, shape)
                .shadow(
                    elevation = 4.dp,
                    shape = shape,
                    clip = true,
                    ambientColor = Color.Transparent,
                    spotColor = Color.Transparent,
                )
                .zIndex(1.0f)
            // zIndex 1 draws the badge above the card, even though the card is composed after it.
            val badgeImageConstraintModifier = badgeImageModifier.constrainAs(badgeImage) {}
            Image(
                painter = painter,
                contentDescription = product.badgeName,
                modifier = badgeImageConstraintModifier
            )
        }

        // Card Section Details
        val heightModifier = Modifier.padding(
            vertical = AppTheme.verticalSpacing,
        )
        // The 4 dp padding comes before fillMaxWidth and shadow, so the shadow and the click area
        // cover the inset card and not the outer margin.
        val sizeModifier = Modifier
            .padding(4.dp)
            .fillMaxWidth(fraction = 1f)
            .shadow(
                elevation = 4.dp,
            )
        val constraintLayoutModifier = sizeModifier
            .clickable { onClick(product) }
            .constrainAs(cardMainSection) {
            }
        // heightModifier pads the card's inner content vertically, while constraintLayoutModifier
        // sizes and positions the card itself.
        primaryCard(
            modifier = constraintLayoutModifier,
            contentModifier = heightModifier,
            data = PrimaryCardData(
                backgroundColor = R.color._00FEFEFE,
                cardShape = squareCardShape,
            )
        ) {
            // The call returns a function, which is invoked at once inside the card's content
            // lambda. onImageClick is passed on as onAddToCart and onWishlistClick as
            // onProductClick.
            SkuProductCardContent(
                onMoreClick = onAttributeClick,
                model = product,
                expandedState = data,
                onAddToCart = onImageClick,
                onProductClick = onWishlistClick
            )()
        }


        // promotional message text
        if (!product.promotionMessage.isNullOrEmpty()) {
            // The isNullOrEmpty check above already ensures the text is non-empty. The elvis
            // operator only gives the compiler a non-null String.
            val promotionMessage = product.promotionMessage ?: ""
            val promotionMessageImageModifier = Modifier
                .testTag(tag = "promotionMessageText")
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 6.dp
                )
                .fillMaxWidth(1f)
            val promotionMessageConstraintModifier =
                promotionMessageImageModifier.constrainAs(promoSection) {
                    // Only the top edge is linked, so the promotion text's horizontal position
                    // relies on its full-width modifier.
                    top.linkTo(cardMainSection.bottom)
                }
            // At most two centred lines are shown. Longer messages end in an ellipsis.
            Text(
                text = promotionMessage,
                modifier = promotionMessageConstraintModifier,
                color = colorResource(id = R.color.promo_text),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = appFonts.regular().copy(
                    letterSpacing = (-0.05).sp,
                )
            )
        }
    }

}

@Composable
fun ProductImageView(
    modifier: Modifier,
    imageStateProvider: () -> MutableState<*>
) {
    // Reading value here, in this composable, makes it recompose whenever the state changes. The
    // star type means the value reaches Coil as Any?.
    val image = imageStateProvider().value
    val contentDescription = stringResource(R.string.product_image_content)

    // The size is set before the bottom padding, so the slot stays 144 by 144 dp and the image
    // draws in the top 144 by 136 dp.
    val imageModifier = modifier
        .testTag("productImage")
        .width(144.dp)
        .size(144.dp)
        .padding(bottom = 8.dp)

    AsyncImage(
        model = image,
        contentDescription = contentDescription,
        modifier = imageModifier
    )
}

@Composable
fun FavoriteIconView(
    resId: Int,
    contentDesc: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val painter = painterResource(id = resId)

    // The interaction source is remembered, so it survives recomposition. Without a bound, the
    // ripple can spread past the padded icon.
    val iconModifier = modifier
        .testTag("productFavoriteIcon")
        .padding(
            start = 8.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 0.dp
        )
        .debouncedClickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            onClick = { onClick() }
        )

    // The Image gets an empty description, and the screen-reader text is supplied through the
    // semantics block on the modifier.
    Image(
        painter = painter,
        contentDescription = "",
        modifier = iconModifier
            .semantics { contentDescription = contentDesc }
    )
}
