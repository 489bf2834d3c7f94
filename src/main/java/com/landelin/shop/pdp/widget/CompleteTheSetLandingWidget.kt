/*
 * Builds the complete-the-set landing screen from two state objects. It shows a title and subtitle
 * header, then a gallery of sets that opens at the page in GalleryCompleteTheSetState, then the
 * product list from ProductGalleryCompleteTheSetState, with dividers between them. The screen
 * keeps no state of its own. It reads both states and passes clicks and page changes to the
 * optional callbacks, and any callback left null turns that interaction into a no-op. The
 * available width decides how the set gallery is sized, and two previews render the screen with
 * sample sets.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.repositories.completetheset.models.CompleteTheSetItemModel
import com.landelin.repositories.completetheset.models.ProductOfSetModel
import com.landelin.shop.pdp.viewmodel.GalleryCompleteTheSetState
import com.landelin.shop.pdp.viewmodel.ProductGalleryCompleteTheSetState
import com.landelin.shop.R

/**
 * Complete The Set Landing Screen
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CompleteTheSetLandingScreen(
    galleryCompleteTheSetState: GalleryCompleteTheSetState,
    productGalleryCompleteTheSetState: ProductGalleryCompleteTheSetState,
    modifier: Modifier = Modifier,
    onGalleryItemClick: ((item: CompleteTheSetItemModel) -> Unit)? = null,
    onSetClick: (() -> Unit)? = null,
    onProductClick: ((model: ProductOfSetModel) -> Unit)? = null,
    onPageChange: ((Int) -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // BoxWithConstraints supplies the maxWidth read below. Inside the Column scope it has to be
    // reached through this@BoxWithConstraints.
    BoxWithConstraints {
        Column(
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Every test tag in this column's subtree is exposed as a resource ID for UI
                // automation. mergeDescendants = false keeps the children as separate semantics
                // nodes.
                testTagsAsResourceId = true
            }
        ) {
            // Narrow screens scroll the gallery instead of letting it fill the remaining height
            val galleryWidgetModifier = if (this@BoxWithConstraints.maxWidth < 700.dp) {
                // Below 700dp the gallery uses weight(1f, false), so it may take at most the
                // height left after the unweighted children without being stretched to fill it.
                // verticalScroll then lets taller content scroll inside that limit.
                val modifier = Modifier
                    .padding(
                        vertical = 8.dp,
                        horizontal = 16.dp,
                    )
                    .weight(1f, false)
                    .verticalScroll(rememberScrollState())
                modifier
            } else {
                // From 700dp up, weight(1f) with fill forces the gallery to occupy all height left
                // after the header, dividers and product list, which Column measures before
                // weighted children.
                Modifier
                    .padding(
                        vertical = 8.dp,
                        horizontal = 16.dp,
                    )
                    .weight(1f)
            }
            Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
                Text(
                    stringResource(R.string.complete_the_set),
                    modifier = Modifier.clickable {
                        // The elvis chain runs onDismiss only when onSetClick is null. A non-null
                        // onSetClick returns Unit, which is non-null, so the right side is
                        // skipped. With both callbacks null the tap does nothing.
                        onSetClick?.invoke() ?: onDismiss?.invoke()
                    },
                    color = colorResource(R.color.ctc_color_text),
                    style = appFonts.primaryLightMdL
                )
                Text(
                    text = stringResource(R.string.pdp_recommendations_sub_title),
                    modifier = Modifier.fillMaxWidth(1f),
                    color = colorResource(R.color.pdp_gray_color_dark),
                    style = appFonts.accentLightGm,
                    textAlign = TextAlign.Center
                )
            }
            Divider(color = colorResource(id = R.color.cart_color_09), thickness = 1.dp)
            // onItemClick turns the widget's index back into an item of completeTheSetInfo, so the
            // widget must report indices within that list. startIndex seeds the page from setPage,
            // and onPageChange is forwarded even when null.
            GalleryCompleteTheSetWidget(
                completeTheSetItemModel = galleryCompleteTheSetState.completeTheSetInfo,
                modifier = galleryWidgetModifier,
                startIndex = galleryCompleteTheSetState.setPage,
                onItemClick = { index -> onGalleryItemClick?.invoke(galleryCompleteTheSetState.completeTheSetInfo[index]) },
                onPageChanged = onPageChange
            )
            Divider(color = colorResource(id = R.color.cart_color_09), thickness = 1.dp)
            // The unnamed false is passed by position to the widget's fourth parameter. A null
            // product from onClick is dropped before reaching onProductClick.
            ProductGalleryCompleteTheSetWidget(
                productsOfSetModel = productGalleryCompleteTheSetState.productOfSet,
                modifier = Modifier.padding(16.dp),
                withDetails = productGalleryCompleteTheSetState.isProductListWithDetailsEnabled,
                false,
                onClick = { product -> product?.let { onProductClick?.invoke(it) } }
            )
        }
    }
}


/**
 * Renders two sets starting at page 0, with only the first set's product in the product list. No
 * callbacks are passed, so every click in the preview is a no-op.
 */
@Preview
@Composable
fun PreviewCompleteTheSetLandingScreen() {
    // The three trailing empty strings fill ProductOfSetModel's remaining positional parameters.
    // The two sets below likewise pass empty strings after their product lists.
    val product1 = ProductOfSetModel(
        productName = "name1", eCode = "P1",
        imageUrl = "http://example.com/p1.jpg",
        price = "$55.95",
        "",
        "",
        ""
    )
    val product2 = ProductOfSetModel(
        productName = "name1", eCode = "P2",
        imageUrl = "http://example.com/p2.jpg",
        price = "$55.95",
        "",
        "",
        ""
    )
    val setItems = listOf(
        CompleteTheSetItemModel(
            id = "Set1",
            thumbnailImageUrl = "http://example.com/thumb1.jpg",
            largeImageUrl = "http://example.com/large1.jpg",
            listOf(product1),
            "",
            ""
        ),
        CompleteTheSetItemModel(
            id = "Set2",
            thumbnailImageUrl = "http://example.com/thumb2.jpg",
            largeImageUrl = "http://example.com/large2.jpg",
            listOf(product2),
            "",
            ""
        ),
    )
    CompleteTheSetLandingScreen(
        galleryCompleteTheSetState = GalleryCompleteTheSetState(
            completeTheSetInfo = setItems,
            setPage = 0
        ),
        productGalleryCompleteTheSetState = ProductGalleryCompleteTheSetState(
            productOfSet = listOf(product1),
        )
    )
}

/**
 * Uses the same data as the first preview except for distinct product names. The annotation sets
 * no size, so the scrolling narrow-gallery branch is taken only when the preview renders below
 * 700dp wide.
 */
@Preview
@Composable
fun PreviewCompleteTheSetLandingScreenSmallPhone() {
    val product1 = ProductOfSetModel(
        productName = "name1",
        eCode = "P1",
        imageUrl = "http://example.com/p1.jpg",
        price = "$55.95",
        "",
        "",
        ""
    )
    val product2 = ProductOfSetModel(
        productName = "name2",
        eCode = "P2",
        imageUrl = "http://example.com/p2.jpg",
        price = "$55.95",
        "",
        "",
        ""
    )
    val setItems = listOf(
        CompleteTheSetItemModel(
            id = "Set1",
            thumbnailImageUrl = "http://example.com/thumb1.jpg",
            largeImageUrl = "http://example.com/large1.jpg",
            listOf(product1),
            "",
            ""
        ),
        CompleteTheSetItemModel(
            id = "Set2",
            thumbnailImageUrl = "http://example.com/thumb2.jpg",
            largeImageUrl = "http://example.com/large2.jpg",
            listOf(product2),
            "",
            ""
        ),
    )
    // Same state as the first preview: page 0 of two sets, and a product list holding only
    // product1.
    CompleteTheSetLandingScreen(
        galleryCompleteTheSetState = GalleryCompleteTheSetState(
            completeTheSetInfo = setItems,
            setPage = 0
        ),
        productGalleryCompleteTheSetState = ProductGalleryCompleteTheSetState(
            productOfSet = listOf(product1),
        )
    )
}
