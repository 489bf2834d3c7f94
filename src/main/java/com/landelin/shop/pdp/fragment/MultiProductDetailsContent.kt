/*
 * Builds three pieces of the complete-the-set sheet: a "view full details" link and two grey
 * loading placeholders for the image carousel and the thumbnail row. The link reads the product
 * from the view model's LiveData, turned into a flow, and draws nothing until a product is
 * present. Tapping it navigates by destination id and passes the product id as "eCode". The
 * placeholders are stateless and tagged for UI tests.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.ProductDetailsViewModel

/**
 * Under the product info cluster of the complete-the-set sheet: the link that opens the full
 * product page of the product shown (drawn once the product is loaded).
 */
@Composable
fun DisplayProductDetailBreadcrumbs(viewModel: ProductDetailsViewModel, navController: NavController) {
    // remember keyed on the view model builds the flow once per view model; without it every
    // recomposition would make a new flow and restart collection.
    val productFlow = remember(viewModel) { viewModel.getProductData().asFlow() }
    // Starts at null and only collects while the lifecycle is at least STARTED, so the value can
    // lag while the screen is in the background.
    val product by productFlow.collectAsStateWithLifecycle(initialValue = null)
    // Returning early emits nothing, so the link stays absent until the first non-null product
    // arrives.
    val shown = product ?: return
    // Keeps the link inset 16dp from the sides and 8dp from the content above and below.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = stringResource(id = R.string.view_full_details),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .padding(top = 8.dp)
                .testTag("viewFullDetails")
                .clickable {
                    // The captured product's id becomes the "eCode" argument, so the link opens
                    // the product that was loaded when the row was drawn.
                    navController.navigate(R.id.fragment_product_detail, bundleOf("eCode" to shown.id))
                }
        )
    }
}

/** Loading placeholder of the product image carousel (drawn inside the sheet's shimmer). */
@Composable
fun ProductCallOutImageCarouselLoading() {
    // A 1:1 box as wide as the sheet; padding comes before background, so the grey rounded area is
    // inset 16dp on every side.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(16.dp)
            .background(colorResource(id = R.color.light_grey), RoundedCornerShape(4.dp))
            .testTag("imageCarouselLoading")
    )
}

/** Loading placeholder of the gallery thumbnails row: four square tiles. */
@Composable
fun ProductGalleryThumbnailsLoading() {
    // Tiles sit 8dp apart; four 64dp tiles plus three gaps take 280dp of width, plus the 16dp side
    // padding.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("thumbnailsLoading"),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The tile count is fixed and does not depend on how many images the product has.
        repeat(4) {
            // Each tile uses the same grey and 4dp corners as the carousel placeholder, so both
            // read as one loading state.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(colorResource(id = R.color.light_grey), RoundedCornerShape(4.dp))
            )
        }
    }
}
