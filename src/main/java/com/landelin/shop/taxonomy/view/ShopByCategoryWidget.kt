/*
 * Shows a "shop by category" section driven by a taxonomy state flow: a placeholder surface while
 * loading, and once data is ready a tappable header above a horizontal row of category cards.
 * Every tap is reported upward through one action callback. A header tap sends a navigate-to-list
 * action, and a tap on a card, its image or its label sends a category click that carries that
 * category. Error and any other states draw nothing, so the section takes no space.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage

import com.landelin.repositories.content.model.ShopCategory
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.composables.theme.XmlRippleTheme
import com.landelin.shop.taxonomy.viewmodel.TaxonomyState

import kotlinx.coroutines.flow.StateFlow

@Composable
fun ShopByCategoryView(
    taxonomyStateFlow: StateFlow<TaxonomyState>,
    shopByCategoryActionHandler: (ShopByCategoryAction) -> Unit
) {
    // Recomposes on each new state, and collection pauses while the lifecycle is below the started
    // state, so off-screen hosts stop consuming the flow.
    val taxonomyState by taxonomyStateFlow.collectAsStateWithLifecycle()
    when(taxonomyState) {
        TaxonomyState.Loading -> {
            ShopByCategoryShimmer()
        }

        is TaxonomyState.OnDataReady -> {
            AppTheme {
                Column(Modifier, horizontalAlignment = Alignment.Start) {
                    ShopByCategoryHeader(shopByCategoryActionHandler = shopByCategoryActionHandler)
                    // The safe cast is needed because a delegated property cannot be smart-cast,
                    // even inside this branch; the empty-list fallback gives an empty row rather
                    // than a crash.
                    ShopByCategoryList(
                        shopCategories = (taxonomyState as? TaxonomyState.OnDataReady)?.shopCategories ?: listOf(),
                        shopByCategoryActionHandler = shopByCategoryActionHandler
                    )
                }
            }
        }

        // A network error draws no UI, so the section disappears instead of showing a message.
        TaxonomyState.OnNetworkError -> {}

        else -> {}
    }
}

@Composable
fun ShopByCategoryHeader(
    modifier: Modifier = Modifier,
    shopByCategoryActionHandler: (ShopByCategoryAction) -> Unit
) {
    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // A null indication makes the whole row tappable without any visual press feedback.
    Row(modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        shopByCategoryActionHandler(ShopByCategoryAction.NavigateToCategoriesList)
    }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Text(text = stringResource(id = R.string.shop_by_category), style = AppTheme.typography.h6,
            modifier =
        modifier.padding(16.dp))

        // With fill set to true the spacer takes all leftover width, which pushes the arrow icon
        // to the far end of the row.
        Spacer(modifier = Modifier.weight(1f, true))
        Image(painter = painterResource(id = R.drawable.right_arrow), contentDescription =  stringResource(
            id = R.string.content_description_shop_by_category_icon),
            modifier = modifier.align(Alignment.CenterVertically)
        )
    }

}

@Composable
fun ShopByCategoryList(
    shopCategories: List<ShopCategory>,
    modifier: Modifier = Modifier,
    shopByCategoryActionHandler: (ShopByCategoryAction) -> Unit
) {
    // This 4dp start padding plus each card's own 4dp horizontal padding gives 8dp before the
    // first card.
    LazyRow(modifier = Modifier.padding(start = 4.dp)) {
        // Cards are built by index, one per category in list order; an empty list yields an empty
        // row.
        items(shopCategories.size) { index ->
            ShopByCategoryCard(category = shopCategories[index], shopByCategoryActionHandler = shopByCategoryActionHandler)
        }
    }
}

@Preview
@Composable
private fun ShopByCategoryCardPreview() {
    AppTheme { }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShopByCategoryCard(
    category: ShopCategory,
    modifier: Modifier = Modifier,
    shopByCategoryActionHandler: (ShopByCategoryAction) -> Unit
) {
    // The column, image and label all share this one source, so the image's ripple also sees
    // presses made on the label or the card's padding.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .padding(horizontal = 4.dp, vertical = 8.dp)
            .height(150.dp - 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                shopByCategoryActionHandler(ShopByCategoryAction.OnCategoryClick(category))
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(modifier = modifier.width(90.dp).height(90.dp), shape = RoundedCornerShape(20.dp), elevation = 3.dp) {

            // Supplies the app's ripple configuration to the ripple set on the image below.
            CompositionLocalProvider(LocalRippleConfiguration provides XmlRippleTheme.configuration()) {
                // The unbounded ripple uses a radius equal to the 90dp card size.
                val buttonSize = 90.dp
                // If the image fails to load, the placeholder drawable is shown and the card stays
                // tappable.
                AsyncImage(
                    model = category.imageUrl.toString(),
                    contentDescription = category.name,
                    modifier = modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(
                                bounded = false,
                                radius = buttonSize,
                                color = colorResource(id = R.color.black_1)
                            )
                        ) {
                            // The inner clickable consumes the tap, so a tap on the image sends
                            // one category click, not a second one from the column.
                            shopByCategoryActionHandler(ShopByCategoryAction.OnCategoryClick(category))
                        },
                    error = painterResource(id = R.drawable.ic_placeholder)
                )
            }
        }
        // The label has the card's 90dp width, is centred, and is cut to two lines with an
        // ellipsis.
        Text(
            text = category.name,
            modifier = modifier
                .width(90.dp)
                .padding(top = 8.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    shopByCategoryActionHandler(ShopByCategoryAction.OnCategoryClick(category))
                },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.body1,
        )
    }

}

@Composable
private fun ShopByCategoryShimmer() {
    // The loading state is only an empty surface with 1dp elevation.
    Surface(elevation = 1.dp) { }
}
