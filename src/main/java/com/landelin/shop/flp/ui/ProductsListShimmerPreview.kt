/*
 * Previews ProductsListShimmer with its defaults: two columns, ten cards.
 */
package com.landelin.shop.flp.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewProductsListShimmer() {
    ProductsListShimmer()
}
