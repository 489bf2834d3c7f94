package com.landelin.shop.search

import com.landelin.repositories.recommendations.models.ProductItem
import com.landelin.shop.model.SearchListDataModel

/** What a tap in the suggestion view asks the search screen to do. */
sealed interface SuggestionViewEffect {
    data class OnSearchItemClick(val data: SearchListDataModel) : SuggestionViewEffect
    data class OnSuggestionItemClick(val data: SearchListDataModel) : SuggestionViewEffect
    data class OnCategoriesItemClick(val data: SearchListDataModel) : SuggestionViewEffect
    data class OnBrandsItemClick(val data: SearchListDataModel) : SuggestionViewEffect
    /** Fills the search field with [data], the tapped suggestion's term. */
    data class OnTypeAHeadClick(val data: String) : SuggestionViewEffect
    data class OnTopProductClick(val data: ProductItem) : SuggestionViewEffect
    object OnViewAllClick : SuggestionViewEffect
}
