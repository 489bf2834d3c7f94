package com.landelin.shop.taxonomy.view

/** Test tags of the expanded shop-by-category screen: the list and each category row. */
const val TEST_EXPANDED_TAXONOMY_SCREEN_TAG = "expanded_taxonomy_screen"
const val TEST_EXPANDED_TAXONOMY_ITEM_TAG = "expanded_taxonomy_item"
