/*
 * Renders the empty state of a favorites screen: an icon with a welcome text and a message, then
 * an optional shop-by-category block and an optional block of recommended products, all in one
 * vertically scrolling layout. NoFavoritesView chooses what to show from its boolean flags. It
 * forwards category and recommendation taps to the caller as FavoritesScreenAction values, and it
 * fires the primary and secondary callbacks once when their blocks enter composition.
 * RecommendedProductsViewGroup maps the recommendation state to a shimmer, a product list or
 * nothing. The sample builders feed fixed data to the previews.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout

import com.landelin.repositories.content.model.ShopCategory
import com.landelin.repositories.content.model.TaxonomyLevel
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.reusuableui.composables.components.ProductRecommendationsShimmerList
import com.landelin.reusuableui.composables.components.RecommendedProductList
import com.landelin.reusuableui.noresult.NoResultsView
import com.landelin.shop.taxonomy.view.ShopByCategoryAction
import com.landelin.shop.taxonomy.view.ShopByCategoryView
import com.landelin.shop.taxonomy.viewmodel.TaxonomyState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Every parameter has a default, so a call with no arguments shows only the icon, the welcome text
 * and the no-results message, and it triggers no callbacks. The opt-in covers
 * testTagsAsResourceId, which exposes test tags as resource ids to UI test tools for everything
 * under the outer Box.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoFavoritesView(
    onPrimaryAction: () -> Unit = {},
    onSecondaryAction: () -> Unit = {},
    categoriesFlow: StateFlow<TaxonomyState>? = null,
    recommendations: RecommendedProductState? = null,
    showNoResultsText: Boolean = false,
    showCategories: Boolean = false,
    showRecommendations: Boolean = false,
    onAction: (FavoritesScreenAction) -> Unit = {}
) {
    // The scroll state is remembered so the scroll position survives recomposition when flags or
    // state change.
    val scrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center
    ) {
        ConstraintLayout(
            Modifier
                .verticalScroll(scrollState)
                .fillMaxWidth()
        ) {
            // The two references chain the message above the column and the column below the
            // message. The Box centers the combined block when it is shorter than the screen.
            val (noResults, categories) = createRefs()

            val welcomeText = stringResource(R.string.flp_empty_welcome_message)
            // The message depends only on showRecommendations, which affects nothing else here.
            // With its default of false, the no-results message is used.
            val noResultsMessage = if (showRecommendations) {
                R.string.favorites_no_products_message
            } else {
                R.string.favorites_no_results_message
            }
            NoResultsView(
                Modifier.constrainAs(noResults) {
                    bottom.linkTo(categories.top)
                },
                com.landelin.reusuableui.R.drawable.no_product_icon,
                welcomeText,
                noResultsMessage
            )

            Column(
                modifier = Modifier
                    .constrainAs(categories) {
                        top.linkTo(noResults.bottom)
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When showNoResultsText is true, the category view is drawn only if
                // categoriesFlow is non-null, but the effect below runs either way.
                if (showNoResultsText) {
                    categoriesFlow?.let {
                        // Each category event maps one-to-one to a screen action: a tap carries
                        // its category, and the navigate-to-list event becomes
                        // OnViewAllCategories.
                        ShopByCategoryView(taxonomyStateFlow = it) { event ->
                            when (event) {
                                is ShopByCategoryAction.OnCategoryClick -> {
                                    onAction(FavoritesScreenAction.OnCategoryClick(event.category))
                                }

                                ShopByCategoryAction.NavigateToCategoriesList -> {
                                    onAction(FavoritesScreenAction.OnViewAllCategories)
                                }
                            }
                        }
                    }
                    // Keyed on Unit, the effect runs once each time this branch enters
                    // composition. It calls onPrimaryAction before sending ObserveNavigation, and
                    // turning showNoResultsText off and on again runs it a second time.
                    LaunchedEffect(Unit) {
                        onPrimaryAction()
                        onAction(FavoritesScreenAction.ObserveNavigation)
                    }
                }
                // The showCategories flag gates the recommendations block and the secondary
                // callback. That callback likewise fires once per entry into composition.
                if(showCategories) {
                    RecommendedProductsViewGroup(recommendations, onAction)
                    LaunchedEffect(Unit) { onSecondaryAction() }
                }

                // The bottom spacer keeps the last block clear of the bottom edge when the view is
                // scrolled to the end.
                Spacer(Modifier.height(dimensionResource(id = R.dimen.full_generic_10_padding)))
            }

        }
    }
}

/**
 * A null state is shown as loading, so a caller passes null until a result arrives and
 * NoRecommendation when there is nothing to show. Every card event is wrapped in
 * OnRecommendedProductClick.
 */
@Composable
private fun RecommendedProductsViewGroup(
    state: RecommendedProductState?,
    onClick: (FavoritesScreenAction) -> Unit
) {
    when (state) {
        // Loading / no data yet
        null -> {
            ProductRecommendationsShimmerList()
        }

        is RecommendedProductState.HasRecommendedProducts -> {
            // Only state.data is rendered, as one list with its title as the header.
            val data = state.data
            RecommendedProductList(
                products = data.products,
                headerTitle = data.title,
                onCardEvent = { event ->
                    onClick(FavoritesScreenAction.OnRecommendedProductClick(event))
                }
            )
        }

        RecommendedProductState.NoRecommendation -> {
            // nothing to render
        }
    }
}

/**
 * Builds four fixed categories for the previews: three at level L2 with null as the third
 * argument, and one at level L1 with an empty list there.
 */
fun sampleCategories(): List<ShopCategory> {
    return listOf(
        ShopCategory(
            "Sneaker Releases",
            "/s/footwear-release-calendar",
            null,
            false,
            TaxonomyLevel.L2
        ),
        ShopCategory(
            "Shop All",
            "/f/all-mens-footwear",
            null,
            false,
            TaxonomyLevel.L2
        ),
        ShopCategory(
            "Athletic",
            "/f/mens-athletic-shoes",
            null,
            false,
            TaxonomyLevel.L2
        ),
        ShopCategory(
            "Shop All Men's",
            "/f/shop-all-mens",
            emptyList(),
            false,
            TaxonomyLevel.L1
        )
    )
}

/**
 * Builds five identical products. The capacity of 5 matches the repeat count, so the list never
 * has to grow.
 */
fun sampleProductItems(): ArrayList<ProductItem> {
    val items = ArrayList<ProductItem>(5)
    repeat(5) {
        items.add(
            ProductItem(
                "20NIKWHCTTMPSHRTXAPBX",
                "Nike Women's High-Cut Tempo Shorts",
                "https://images.example/is/image/cdn/20NIKWHCTTMPSHRTXAPBX_Barely_Volt_is?\$\\UTPMain\$",
                "https://shop.example/p/nike-womens-high-cut-tempo-shorts-20nikwhcttmpshrtxapbx/20nikwhcttmpshrtxapbx",
                "100.00",
                false
            )
        )
    }
    return items
}

/**
 * With showNoResultsText true and showCategories false, this renders the categories and fires the
 * primary effect. The NoRecommendation value is passed but never read, because the recommendations
 * block is off.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
private fun NoFavoritesPreview1() {
    // Wrapping the state in a MutableStateFlow gives the category view a flow that already holds
    // OnDataReady, so the categories appear at once.
    val state = TaxonomyState.OnDataReady(sampleCategories())
    val taxonomyStateFlow: StateFlow<TaxonomyState> = MutableStateFlow(state)

    NoFavoritesView(
        onPrimaryAction = {},
        onSecondaryAction = {},
        categoriesFlow = taxonomyStateFlow,
        recommendations = RecommendedProductState.NoRecommendation,
        showNoResultsText = true,
    )
}

@Composable
@Preview(showBackground = true)
private fun NoFavoritesPreview2() {
    val state = TaxonomyState.OnDataReady(sampleCategories())
    val taxonomyStateFlow: StateFlow<TaxonomyState> = MutableStateFlow(state)
    // With both flags true, both blocks appear, and the list below the categories is drawn from
    // this HasRecommendedProducts value.
    val recommendations: RecommendedProductState =
        RecommendedProductState.HasRecommendedProducts(
            firstRecommendedProductData =
                RecommendedProductData(
                    title = "Recommended products",
                    products = sampleProductItems(),
                ),
            secondRecommendedProductData =
                RecommendedProductData(
                    title = "Recommended products",
                    products = sampleProductItems(),
                ),
        )

    NoFavoritesView(
        onPrimaryAction = {},
        onSecondaryAction = {},
        categoriesFlow = taxonomyStateFlow,
        recommendations = recommendations,
        showNoResultsText = true,
        showCategories = true,
    )
}

@Composable
@Preview(showBackground = true)
private fun NoFavoritesPreview3() {
    // Using all defaults traces to the bare case: the favorites_no_results_message text, no
    // category block, no recommendations and no callbacks.
    NoFavoritesView()
}
