package com.landelin.shop.plp.fragment

import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.product.productmodel.CategoryListModel

// Category bubble tap: tracks the bubble and opens the product list of that category.
internal class ProductsListFragmentCategoryClickHandler(
    private val fragment: ProductsListFragment
) : (CategoryListModel?, Int) -> Unit {
	/**
	 * A null model still navigates, with an empty keyword and category id. For example, list
	 * "Men's Shoes" with bubble "Running" at position 2 gives the key
	 * "LN_Bubble_MensShoes_Running_2".
	 */
	override operator fun invoke(model: CategoryListModel?, position: Int) {
        // Apostrophes and whitespace are stripped from the tracking key.
        fragment.analyticsManager.clearAthleteId(
            "LN_Bubble_${fragment.listState().listName}_${model?.categoryDetails?.name ?: ""}_$position"
                .replace("'|\\s".toRegex(), "")
        )
        // Navigate to the selected category.
        fragment.navigateSafely(
            ProductsListFragmentDirections.actionCategoryToProductsList(
                searchKeyWord = model?.categoryDetails?.name ?: "",
                categoryId = model?.categoryId ?: "",
                searchType = "",
                filterFacets = "",
                selectedSort = "",
                false
            )
        )
    }
}
