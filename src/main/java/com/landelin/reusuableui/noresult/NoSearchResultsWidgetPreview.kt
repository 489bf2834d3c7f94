/*
 * Previews NoResultsView on a white background with another logo and a customer-search message,
 * leaving the search row hidden.
 */
package com.landelin.reusuableui.noresult

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.landelin.reusuableui.R

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun NoSearchResultsWidgetPreview() {
    NoResultsView(
        iconRes = R.drawable.gm_tippie_logo_md, textRes = R.string.no_customer_search_results)
}
