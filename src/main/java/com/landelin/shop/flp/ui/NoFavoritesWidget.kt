/*
 * Renders the empty-favorites screen: a no-results message with an icon, plus an optional
 * shop-by-category list and recommended products above it. Every user interaction is reported
 * through a single onAction callback as a FavoritesScreenAction. NoFavoritesView lays the content
 * out in a scrollable ConstraintLayout and hands recommendation rendering to
 * RecommendedProductsViewGroup, which picks a widget based on the RecommendedProductState. The
 * sample builders supply data to three previews: categories only, categories with recommendations,
 * and all defaults.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.repositories.content.model.ShopCategory
import com.landelin.repositories.content.model.TaxonomyLevel
import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.reusuableui.composables.components.CartRecommendationsShimmerWidget
import com.landelin.reusuableui.composables.components.RecommendedProductsWidget
import com.landelin.reusuableui.noresult.NoResultsComposeWidget
import com.landelin.shop.taxonomy.view.ShopByCategoryAction
import com.landelin.shop.taxonomy.view.ShopByCategoryView
import com.landelin.shop.taxonomy.viewmodel.TaxonomyState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The opt-in is required because testTagsAsResourceId, set on the outer Box, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NoFavoritesView(
    modifier: Modifier = Modifier,
    flow: StateFlow<TaxonomyState>? = null,
    state: RecommendedProductState? = null,
    showCategories: Boolean = false,
    showRecommendations: Boolean = false,
    useAlternateText: Boolean = false,
    onAction: (FavoritesScreenAction) -> Unit = {},
    onCategoriesLoaded: () -> Unit = {},
) {
    // Setting testTagsAsResourceId on this root exposes the test tags of all descendants as
    // resource IDs, so UI automation can find them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        contentAlignment = Alignment.Center
    ) {
        ConstraintLayout(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            // Each reference anchors to the other, so the column sits directly above the
            // no-results message.
            val (noResultText, shopByCate) = createRefs()
            NoResultsComposeWidget(
                modifier = Modifier.constrainAs(noResultText) {
                    top.linkTo(shopByCate.bottom)
                },
                icon = R.drawable.ic_sadface_picture,
                title = stringResource(R.string.favorites_screen_no_results),
                message = if (useAlternateText) {
                    R.string.favorites_screen_alternate_no_results
                } else {
                    R.string.favorites_screen_modified_no_results
                },
            )
            Column(
                modifier = Modifier
                    .constrainAs(shopByCate) {
                        bottom.linkTo(noResultText.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (showCategories) {
                    // If flow is null, no category view is drawn, but the LaunchedEffect below
                    // still runs because it is gated only by showCategories.
                    flow?.let {
                        // Translates category-view actions into screen actions: a category tap
                        // carries its category, and the view-all request becomes
                        // OnViewAllCategories.
                        ShopByCategoryView(flow = flow) {
                            when (it) {
                                is ShopByCategoryAction.OnCategoryClick -> {
                                    onAction(FavoritesScreenAction.OnCategoryClick(it.category))
                                }

                                ShopByCategoryAction.NavigateToCategoriesList -> onAction(FavoritesScreenAction.OnViewAllCategories)
                            }
                        }
                    }
                    // This runs in an effect, so it fires once each time showCategories becomes
                    // true, not on every recomposition.
                    LaunchedEffect(Unit) {
                        // onCategoriesLoaded is called before ObserveNavigation is sent. The Unit
                        // key means neither call repeats while showCategories stays true.
                        onCategoriesLoaded()
                        onAction(FavoritesScreenAction.ObserveNavigation)
                    }
                }

                if (showRecommendations) {
                    // A null state is passed through as-is, so while showRecommendations is true
                    // and no state has arrived, the shimmer is shown.
                    RecommendedProductsViewGroup(state, onAction)
                }

                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

@Composable
fun RecommendedProductsViewGroup(
    state: RecommendedProductState?,
    onAction: (FavoritesScreenAction) -> Unit
) {
    // Only HasRecommendedProducts draws products. Every other non-null state, such as
    // NoRecommendation, falls to else and renders nothing.
    when (state) {
        is RecommendedProductState.HasRecommendedProducts -> {
            // Only data is shown; the state's other fields are not read here.
            state.data.let { data ->
                RecommendedProductsWidget(
                    title = data.title,
                    products = data.products,
                    onProductClick = {
                        onAction(FavoritesScreenAction.OnRecommendedProductClick(it))
                    }
                )
            }
        }

        // no state yet: show the loading shimmer
        null -> {
            CartRecommendationsShimmerWidget()
        }

        else -> Unit
    }
}

// Sample data for the previews
fun createSampleProducts(): ArrayList<ProductItem> {
    // Builds five identical entries with the same id. The capacity of 5 matches the repeat count,
    // so the list does not resize.
    return ArrayList<ProductItem>(5).apply {
        repeat(5) {
            add(
                ProductItem(
                    id = "20NIKWHCTTMPSHRTXAPBX",
                    name = "Nike Women's High-Cut Tempo Shorts",
                    imageUrl = "https://images.shop.example/is/image/catalog/20NIKWHCTTMPSHRTXAPBX_Barely_Volt_is?$\\UTPMain$",
                    url = "https://www.shop.example/p/nike-womens-high-cut-tempo-shorts-20nikwhcttmpshrtxapbx/20nikwhcttmpshrtxapbx",
                    price = "100.00",
                    promotionalMessage = null,
                    isFavorite = false
                )
            )
        }
    }
}

/**
 * Three L2 entries and one L1 entry whose subCategories is an empty list, giving the category view
 * both taxonomy levels to draw.
 */
fun createSampleCategories(): List<ShopCategory> = listOf(
    ShopCategory(
        name = "Sneaker Releases",
        deepLink = "/s/footwear-release-calendar",
        categoryNode = TaxonomyLevel.L2
    ),
    ShopCategory(
        name = "Shop All",
        deepLink = "/f/all-mens-footwear",
        categoryNode = TaxonomyLevel.L2,
    ),
    ShopCategory(
        name = "Athletic",
        deepLink = "/f/mens-athletic-shoes",
        categoryNode = TaxonomyLevel.L2
    ),
    ShopCategory(
        name = "Shop All Men's",
        deepLink = "/f/shop-all-mens",
        subCategories = listOf(),
        categoryNode = TaxonomyLevel.L1
    ),
)

@Preview
@Composable
private fun NoFavoritesPreview1() {
    // Shows categories from a ready state. Recommendations are hidden here because
    // showRecommendations keeps its false default, even though a NoRecommendation state is passed.
    NoFavoritesView(
        flow = MutableStateFlow(TaxonomyState.OnDataReady(createSampleCategories())),
        state = RecommendedProductState.NoRecommendation,
        showCategories = true
    )
}

@Preview
@Composable
private fun NoFavoritesPreview2() {
    // Enables both sections. The categories come from a ready state, and the recommendations come
    // from a HasRecommendedProducts state whose data holds the five sample products.
    NoFavoritesView(
        flow = MutableStateFlow(TaxonomyState.OnDataReady(createSampleCategories())),
        state = RecommendedProductState.HasRecommendedProducts(
            data = RecommendedProductData(
                title = "Recommended products",
                products = createSampleProducts()
            ),
            adState = RecommendedProductData(
                title = "Recommended products",
                products = createSampleProducts()
            )
        ),
        showCategories = true,
        showRecommendations = true
    )
}

@Preview
@Composable
private fun NoFavoritesPreview3() {
    // Uses every default: there is no flow, both sections are off, and the message uses the
    // non-alternate text. Only the no-results widget appears.
    NoFavoritesView()
}
