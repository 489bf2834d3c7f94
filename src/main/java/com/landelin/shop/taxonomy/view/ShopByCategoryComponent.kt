/*
 * Renders a "shop by category" section from a taxonomy StateFlow: a bare elevated surface while
 * loading and, once data is ready, a header row above a horizontally scrolling row of category
 * cards. Every tap goes to the one action handler passed into ShopByCategoryView, which hands it
 * down unchanged; the header calls it with null and each card calls it with its own category. Each
 * card shows a Coil-loaded image and a name. The card's column, image and label share one
 * interaction source, so a press on any of them drives the image's ripple.
 */
package com.landelin.shop.taxonomy.view

import com.landelin.shop.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.LocalImageLoader
import com.landelin.repositories.content.model.ShopCategory
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.composables.theme.XmlRippleTheme
import com.landelin.shop.taxonomy.viewmodel.TaxonomyState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ShopByCategoryView(
    taxonomyStateFlow: StateFlow<TaxonomyState>,
    shopByCategoryActionHandler: (category: ShopCategory?) -> Unit
) {

    // collectAsState subscribes to the flow and recomposes this function on each new state; the
    // StateFlow's current value is used on the first frame, so there is no extra empty frame.
    val state = taxonomyStateFlow.collectAsState()
    // Only Loading and OnDataReady draw anything; OnNetworkError and any other state leave this
    // slot empty rather than showing an error message.
    when (val value = state.value) {
        TaxonomyState.Loading -> ShopByCategoryShimmer()
        is TaxonomyState.OnDataReady -> AppTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ShopByCategoryHeader(shopByCategoryActionHandler = shopByCategoryActionHandler)
                ShopByCategoryList(
                    shopCategories = (state.value as? TaxonomyState.OnDataReady)?.run { this.categories }
                        ?: emptyList(),
                    shopByCategoryActionHandler = shopByCategoryActionHandler
                )
            }

        }
        TaxonomyState.OnNetworkError -> Unit
        else -> Unit
    }
}

@Composable
private fun ShopByCategoryShimmer() {
    Surface(elevation = 1.dp) {

    }
}

@Composable
fun ShopByCategoryList(shopCategories: List<ShopCategory>, shopByCategoryActionHandler: (category: ShopCategory?) -> Unit) {

    // LazyRow composes only the cards that are visible, so a long category list does not build
    // every card up front.
    LazyRow(modifier = Modifier.padding(start = 4.dp)) {
        items(shopCategories) { category ->
            ShopByCategoryCard(category, shopByCategoryActionHandler)
        }
    }
}

@Composable
fun ShopByCategoryHeader(shopByCategoryActionHandler: (category: ShopCategory?) -> Unit) {

    // Remembered so the same source survives recomposition; with indication set to null the header
    // shows no press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // The header is not tied to a single category
    val onClickListener = remember(shopByCategoryActionHandler) { { shopByCategoryActionHandler(null) } }
    // The whole row, including the text and the arrow, is one click target.
    Row(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClickListener
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.shop_by_category),
            modifier = Modifier.padding(16.dp),
            style = AppTheme.typography.body
        )
        // The weighted spacer takes all leftover width, which pushes the arrow image to the far
        // end of the row.
        Spacer(Modifier.weight(1f, true))

        Image(
            painterResource(id = R.drawable.ic_shop_blue_arrow),
            contentDescription = stringResource(id = R.string.view_more),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}


@Composable
fun ShopByCategoryCard(
    category: ShopCategory, shopByCategoryActionHandler: (category: ShopCategory?) -> Unit
) {
    // This single source is passed to the column, image and text clickables, so a press on the
    // label or the card padding also emits the press that the image's ripple reacts to.
    val interactionSource = remember { MutableInteractionSource() }
    // Rebuilt on every recomposition; it captures the current category, so the handler always
    // receives the card's own item.
    val onClickListener = { shopByCategoryActionHandler(category) }

    Column(
        modifier = Modifier
            .padding(
                vertical = 8.dp,
                horizontal = 4.dp
            )
            .size(138.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClickListener),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 90dp image and label sit inside a 138dp cell; the remaining space, less 8dp vertical
        // and 4dp horizontal padding, is left around them.
        val imgHeightWidth = 90.dp

        val containerModifier =
            Modifier
                .width(imgHeightWidth)
                .size(imgHeightWidth)

        Card(modifier = containerModifier, shape = RoundedCornerShape(20.dp), elevation = 3.dp) {
            // The custom ripple theme is provided only for the image, so it sets the ripple
            // colours and alpha here without changing the rest of the screen.
            CompositionLocalProvider(LocalRippleTheme provides XmlRippleTheme) {

                val placeholderImg = painterResource(id = R.drawable.img_placeholder_shop)
                // Unbounded with a 90dp radius, the ripple can spread past the rounded card edges
                // instead of being clipped to the image.
                val contentModifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = rememberRipple(
                            bounded = false,
                            radius = imgHeightWidth,
                            color = colorResource(id = R.color.reserved_slot_sticker_tint)
                        ),
                        onClick = onClickListener
                    )

                // The placeholder is shown while loading and is reused as the error image, so a
                // failed load still fills the 90dp slot. Crop scales the image to fill the square
                // and trims whatever overflows.
                AsyncImage(
                    model = category.imageUrl.toString(),
                    contentDescription = category.name,
                    imageLoader = LocalImageLoader.current,
                    modifier = contentModifier,
                    placeholder = placeholderImg,
                    error = placeholderImg,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    alpha = DefaultAlpha,
                    colorFilter = null,
                    filterQuality = FilterQuality.Low
                )
            }
        }

        // Fixed at the image width with an ellipsis, so a long name is cut off rather than
        // widening the cell.
        Text(
            text = category.name, modifier = Modifier
                .width(imgHeightWidth)
                .padding(top = 8.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClickListener),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = AppTheme.typography.title
        )
    }
}

@Composable
private fun ShopByCategoryCardPreview() {
    AppTheme {
    }
}
