/*
 * Shows a list of shop categories as full-width rows and reports which one the user taps.
 * ExpandedTaxonomyScreen lazily lays out one ExpandedTaxonomyItem per entry of the given list. It
 * also builds each item's modifier, adding the background colour and the click handler that passes
 * that item's ShopCategory to the caller's callback. ExpandedTaxonomyItem only draws: the category
 * name, a tinted checkmark when the category is selected, and an indented divider underneath.
 * Selection state is read from each ShopCategory and never changed here, so a new checkmark
 * appears only when the caller supplies an updated list.
 */
package com.landelin.shop.taxonomy.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.landelin.repositories.content.model.ShopCategory
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

@Composable
fun ExpandedTaxonomyScreen(
    shopCategoryList: List<ShopCategory>,
    modifier: Modifier = Modifier,
    categoryClickedCallback: (shopCategory: ShopCategory) -> Unit
) {
    LazyColumn(
        modifier = modifier
            .semantics {
                testTag = TEST_EXPANDED_TAXONOMY_SCREEN_TAG
                role = Role.Tab
            }
            .padding(bottom = 64.dp)
    ) {
        // Each entry becomes its own clickable item, so a tap sends exactly that category to the
        // callback; an empty list renders nothing.
        items(shopCategoryList) { category ->
            ExpandedTaxonomyItem(
                shopCategory = category,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.taxonomy_background))
                    .clickable { categoryClickedCallback(category) }
            )
        }
    }
}

@Composable
fun ExpandedTaxonomyItem(shopCategory: ShopCategory, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .semantics { testTag = TEST_EXPANDED_TAXONOMY_ITEM_TAG },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight with fill set to true makes the name take all width left over, which pushes
            // the optional checkmark against the end edge.
            Text(
                text = shopCategory.name,
                modifier = Modifier.padding(start = 16.dp, top = 18.dp,
                    bottom = 18.dp).weight(1f, true),
                color = colorResource(R.color.taxonomy_text),
                style = appFonts.categoryTextStyle()
            )
            // Unselected rows omit the image entirely rather than hiding it, and the weighted text
            // then spans the full row.
            if (shopCategory.isSelected) {
                Image(
                    painter = painterResource(id = R.drawable.ic_checkmark),
                    contentDescription = shopCategory.name,
                    modifier = Modifier
                        .padding(end = 16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.taxonomy_selected_indicator))
                )
            }
        }
        // The divider starts 16dp in, matching the text's start padding, and belongs to the
        // clickable item, so it is part of the tap area.
        Divider(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(1.dp),
            color = colorResource(R.color.taxonomy_divider)
        )
    }
}
