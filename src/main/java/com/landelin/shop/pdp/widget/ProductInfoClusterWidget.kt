/*
 * Draws a product's info cluster as a ConstraintLayout: an optional badge, the title, the price
 * with an optional was-price, and on the right either a rating bar with its number or a
 * write-a-review link. ProductInfoClusterView shows the content only once the state's loadingState
 * is OnDataReady. The content reads everything from ProductInfoClusterUiState and reports taps as
 * ProductInfoClusterAction values through onClick. The rating bar is a View-based layout hosted
 * with AndroidView. The previews call the content directly for the light, dark, overflow and
 * reviews-disabled cases.
 */
package com.landelin.shop.pdp.widget

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.databinding.RatingBarViewBinding
import com.landelin.shop.pdp.viewmodel.BadgeInfo
import com.landelin.shop.pdp.viewmodel.LoadingState
import com.landelin.shop.pdp.viewmodel.ProductInfoClusterUiState

/**
 * Lays out the cluster. Title and price run down the start edge, while the rating or review
 * content sits between the price barrier and the parent's end.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun ProductInfoClusterContent(
    state: ProductInfoClusterUiState,
    modifier: Modifier = Modifier,
    onClick: (action: ProductInfoClusterAction) -> Unit = {},
) {
    // testTagsAsResourceId makes the testTag values below visible as resource ids to UI
    // automation. mergeDescendants = false keeps each child as its own semantics node.
    ConstraintLayout(modifier = modifier.semantics(mergeDescendants = false) {
        testTagsAsResourceId = true
    }) {
        // All nine references are created on every pass, even when their composables are not
        // emitted, such as the badge without an icon or the was-price when it is empty.
        val (badge, productTitle, productPrice, space, wasPrice, ratingBar, ratingText, writeAReview, dividerSpace) = createRefs()
        // Rating and review content starts after the wider of the price texts
        val priceChainRef = createEndBarrier(productPrice, wasPrice)
        // The badge is drawn only when the state has an icon resource, and its label doubles as
        // the content description.
        state.badgeInfo.iconRes?.let { iconRes ->
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = state.badgeInfo.label,
                modifier = Modifier
                    .testTag("badge")
                    .background(color = Color.Unspecified, shape = RectangleShape)
                    .shadow(
                        elevation = 4.dp,
                        clip = true,
                        ambientColor = Color.Unspecified,
                        spotColor = Color.Unspecified
                    )
                    .constrainAs(badge) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    })
        }
        // The title takes the full width and is anchored below the badge reference, with 4dp of
        // top padding.
        Text(
            text = state.title, modifier = Modifier
                .testTag("productTitle")
                .padding(top = 4.dp)
                .constrainAs(productTitle) {
                    top.linkTo(badge.bottom)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth(),
            color = colorResource(R.color.theme_primary_text),
            style = appFonts.titleMedium
        )
        // A full-width 4dp gap between the title and the price block, so the price links to the
        // spacer's bottom rather than the title's.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .constrainAs(space) {
                    top.linkTo(productTitle.bottom)
                }
        )
        // The price wraps its text between the parent start and the end barrier, and its colour
        // resource comes from the state.
        Text(
            text = state.price,
            modifier = Modifier
                .testTag("productPrice")
                .constrainAs(productPrice) {
                    top.linkTo(space.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(priceChainRef)
                    width = Dimension.wrapContent
                },
            color = colorResource(state.priceTextColorRes),
            style = appFonts.bodyMedium,
        )
        // The was-price is shown only when it is non-empty. It sits under the price, starts at the
        // price's start, and its bottom links to the parent's bottom.
        if (state.wasPrice.isNotEmpty()) {
            Text(
                text = state.wasPrice, modifier = Modifier
                    .testTag("productWasPrice")
                    .constrainAs(wasPrice) {
                        top.linkTo(productPrice.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(productPrice.start)
                        end.linkTo(priceChainRef)
                        width = Dimension.wrapContent
                    },
                color = colorResource(R.color.theme_secondary_text),
                style = appFonts.labelSmall
            )
        }
        // A null avgRating leaves the right side empty. A value above zero shows the number and
        // the bar, and zero or below falls through to the write-a-review branch. For example, 3.0f
        // shows "3.0" plus the bar, while 0f shows the link if enabled.
        state.avgRating?.let { avgRating ->
            if (avgRating > .0f) {
                // The rating number is pinned to the parent's end and centred on the bar's top and
                // bottom. Tapping it sends the same OnRatingBarTapped action as the bar.
                Text(
                    text = avgRating.toString(), modifier = Modifier
                        .padding(bottom = 4.dp)
                        .testTag("ratingText")
                        .constrainAs(ratingText) {
                            top.linkTo(ratingBar.top)
                            end.linkTo(parent.end)
                            bottom.linkTo(ratingBar.bottom)
                        }
                        .padding(start = 4.dp)
                        .clickable {
                            onClick(ProductInfoClusterAction.OnRatingBarTapped)
                        },
                    style = appFonts.bodySmall,
                    color = colorResource(R.color.theme_primary_text),
                )
                val rating = avgRating
                // The bar's accessibility text is formatted from a string resource with the rating
                // value, and the update block applies it.
                val contentDescription = stringResource(R.string.rating_content_description, rating)
                // The binding is inflated once and remembered across recompositions, while the
                // factory only hands its root to AndroidView. The update block then writes the
                // rating and its description into that binding.
                val context = LocalContext.current
                val binding = remember(context) { RatingBarViewBinding.inflate(LayoutInflater.from(context)) }
                // The bar spans from the price barrier to the rating text's start. Its height
                // fills from the price top down to the lower price line.
                AndroidView(
                    factory = { binding.root },
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .constrainAs(ratingBar) {
                            top.linkTo(productPrice.top)
                            // With a was-price, the bar stretches down to the was-price's bottom,
                            // covering both price lines; otherwise it stops at the price's bottom.
                            bottom.linkTo(if (state.wasPrice.isNotEmpty()) wasPrice.bottom else productPrice.bottom)
                            end.linkTo(ratingText.start)
                            start.linkTo(priceChainRef)
                            height = Dimension.fillToConstraints
                        }
                        .clickable {
                            onClick(ProductInfoClusterAction.OnRatingBarTapped)
                        },
                    update = {
                        binding.ratingBarView.setRating(state.avgRating ?: 0f)
                        binding.ratingBarView.contentDescription = contentDescription
                    })
            } else {
                // An invisible 1dp by 0dp spacer at the price's top, placed between the barrier
                // and the parent's end, gives the review link a top anchor in the same column as
                // the bar.
                Spacer(modifier = Modifier
                    .width(1.dp)
                    .height(0.dp)
                    .constrainAs(dividerSpace) {
                        top.linkTo(productPrice.top)
                        end.linkTo(parent.end)
                        start.linkTo(priceChainRef)
                    })
                // With writeReviewsEnabled false, only the invisible spacer is placed, so nothing
                // visible appears beside the price.
                if (state.writeReviewsEnabled) {
                    Text(
                        text = stringResource(id = R.string.write_a_review),
                        modifier = Modifier
                            .testTag("writeReview")
                            .constrainAs(writeAReview) {
                                // The link is bounded vertically by the spacer and the lower price
                                // line, and horizontally by the barrier and the parent's end.
                                // Tapping it sends OnWriteAReview.
                                top.linkTo(dividerSpace.bottom)
                                end.linkTo(parent.end)
                                start.linkTo(priceChainRef)
                                bottom.linkTo(if (state.wasPrice.isNotEmpty()) wasPrice.bottom else productPrice.bottom)
                            }
                            .padding(start = 4.dp)
                            .clickable {
                                onClick(ProductInfoClusterAction.OnWriteAReview)
                            },
                        color = colorResource(R.color.theme_primary_text),
                        style = appFonts.bodySmall, textDecoration = TextDecoration.Underline,
                    )
                }
            }
        }
    }
}

/**
 * Public entry point. For any loadingState other than OnDataReady it emits nothing, so callers get
 * no placeholder.
 */
@Composable
fun ProductInfoClusterView(
    viewState: ProductInfoClusterUiState,
    modifier: Modifier = Modifier,
    onClick: (action: ProductInfoClusterAction) -> Unit = {},
) {
    // Only the ready state reaches the content, so the content itself never checks loading.
    if (viewState.loadingState == LoadingState.OnDataReady) {
        ProductInfoClusterContent(
            state = viewState,
            modifier = modifier,
            onClick = onClick
        )
    }
}

/**
 * Renders the cluster in day and night modes with a 3.0 rating, so both the bar and the was-price
 * line appear. It skips the loading check by calling the content directly.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
fun ProductInfoClusterPreview() {
    ProductInfoClusterContent(
        state = ProductInfoClusterUiState(
            title = "Product Title",
            price = "$99.99 - $109.99",
            wasPrice = "was 79.99 - $99.99",
            avgRating = 3.0f,
            badgeInfo = BadgeInfo(R.drawable.coming_soon_badge, "Coming Soon")
        )
    )
}

/**
 * Long price strings with a zero rating exercise the end barrier pushing the review column right,
 * and the write-a-review branch.
 */
@Composable
@Preview
fun ProductInfoClusterOverflowPreview() {
    ProductInfoClusterContent(
        state = ProductInfoClusterUiState(
            title = "Product Title",
            price = "$9999999.99 - $10000000000.99",
            wasPrice = "was $9990.99 - $99999.99",
            avgRating = .0f,
            badgeInfo = BadgeInfo(R.drawable.personalised_badge, "Personalizedn")
        )
    )
}

/**
 * A zero rating with writeReviewsEnabled false shows the branch where only the invisible spacer is
 * placed beside the price.
 */
@Composable
@Preview
fun ProductInfoClusterWriteRatingsDisabledPreview() {
    ProductInfoClusterContent(
        state = ProductInfoClusterUiState(
            title = "Product Title",
            price = "$99.99 - $109.99",
            wasPrice = "was 79.99 - $99.99",
            avgRating = .0f,
            badgeInfo = BadgeInfo(R.drawable.coming_soon_badge, "Coming Soon"),
            writeReviewsEnabled = false
        )
    )
}
