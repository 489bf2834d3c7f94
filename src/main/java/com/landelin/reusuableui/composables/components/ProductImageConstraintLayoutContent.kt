/*
 * Draws a product thumbnail inside a constraint layout. The 60dp rounded image loads
 * asynchronously and is centred by ProductImageConstrainBlock. For pre-order items, an 80dp
 * overlay is anchored to the thumbnail's bottom through PreOrderOverlayConstrainBlock. Taps on the
 * thumbnail go through ProductImageTapAction to the optional callback, while the overlay takes its
 * taps with ProductImageNoOpAction. The class itself is the composable lambda passed as
 * ConstraintLayout content.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import com.landelin.reusuableui.R

/**
 * A null onImageTapped leaves the thumbnail clickable, but tapping it then does nothing.
 */
class ProductImageConstraintLayoutContent(
    private val model: ProductItemModel,
    private val onImageTapped: ((ProductRowItemEvent) -> Unit)?
) : @Composable (ConstraintLayoutScope) -> Unit {
    @Composable
    override fun invoke(scope: ConstraintLayoutScope) {
        with(scope) {
            // Both references are created on every composition, but the overlay reference is only
            // constrained when the item is a pre-order.
            val (stack, overlayRef) = createRefs()

            val fallback = painterResource(R.drawable.ic_local_not_supported_white)
            // The loader comes from LocalImageLoader, so caching and networking are set wherever
            // that local is provided higher in the tree. The same local-not-supported drawable
            // shows when the load fails and when imageUrl is null.
            val imagePainter = rememberAsyncImagePainter(
                model = model.imageUrl,
                imageLoader = LocalImageLoader.current,
                error = painterResource(R.drawable.ic_local_not_supported_white),
                fallback = fallback,
                contentScale = ContentScale.Fit
            )

            val description = stringResource(R.string.product_list_cd)
            Image(
                painter = imagePainter,
                contentDescription = description,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .width(60.dp)
                    .height(60.dp)
                    .testTag("productImage")
                    .constrainAs(stack, ProductImageConstrainBlock)
                    .clickable(onClick = ProductImageTapAction(onImageTapped, model))
            )

            // The overlay is emitted after the thumbnail, so it is drawn on top of it. Its own
            // clickable means taps landing on the overlay area are handled by the overlay.
            if (model.isPreOrder) {
                Image(
                    painter = painterResource(R.drawable.ic_local_not_supported_overlay),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = ProductImageNoOpAction)
                        .width(80.dp)
                        .wrapContentHeight()
                        .testTag("preOrderOverlayImage")
                        .constrainAs(overlayRef, PreOrderOverlayConstrainBlock(stack))
                )
            }
        }
    }
}
