/*
 * Holds one NavDirections class per navigation action leaving the product list and nearby screens,
 * each pairing a fixed action id with a Bundle built from its properties. A caller builds an
 * instance, directly or through the companion factories, and hands it to navigation, which reads
 * actionId and then arguments. The Bundle getters build a new Bundle on every read, so no two
 * reads share one. Several classes replace the generated hashCode, toString or equals, either to
 * keep the graph's argument order or to compare arrays by content.
 */
package com.landelin.shop.plp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import com.landelin.shop.model.filter.AppliedFilterModel
import java.io.Serializable

/**
 * The private constructor means the outer class is never instantiated; it only scopes the nested
 * direction classes and the companion factories.
 */
class ProductsListFragmentDirections private constructor() {
    data class ActionFragmentPlpToFragmentSearch(
        val preventToolbarAnimation: Boolean,
        val notifySearchCancelResultName: String?
    ) : NavDirections {
        /**
         * Resource id of the graph action this direction triggers.
         */
        override val actionId: Int = R.id.action_fragment_plp_to_fragment_search

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("preventToolbarAnimation", this.preventToolbarAnimation)
                // A null result name is still stored under its key, as Bundle.putString accepts
                // null.
                result.putString("notifySearchCancelResultName", this.notifySearchCancelResultName)
                return result
            }
    }

    data class ActionProductsListToFragmentFilter(
        val appliedFilterData: AppliedFilterModel?
    ) : NavDirections {
        override val actionId: Int = R.id.action_products_list_to_fragment_filter

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared model class, not on the value, so the same branch
                // is taken on every call; a null appliedFilterData passes through the cast and is
                // stored as null under the chosen key.
                if (Parcelable::class.java.isAssignableFrom(AppliedFilterModel::class.java)) {
                    result.putParcelable("appliedFilterData", this.appliedFilterData as
                            Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AppliedFilterModel::class.java)) {
                    result.putSerializable("appliedFilterData", this.appliedFilterData as
                            Serializable?)
                } else {
                    // Reached only when AppliedFilterModel is neither Parcelable nor Serializable;
                    // then every read of arguments throws instead of returning a Bundle.
                    throw UnsupportedOperationException(AppliedFilterModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only eCode is required; the other strings may be null, and isRecommendedProduct defaults to
     * false.
     */
    data class ActionFragmentProductListToProductDetailsFragment(
        val eCode: String,
        val selectedSwatchColor: String?,
        val selectedSku: String?,
        val recommendedProductId: String?,
        val isRecommendedProduct: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_product_list_to_product_details_fragment

        override val arguments: Bundle
            get() {
                // Keys go into the Bundle in graph order, while the constructor lists selectedSku
                // and recommendedProductId before isRecommendedProduct.
                val result = Bundle()
                result.putString("eCode", this.eCode)
                result.putString("selectedSwatchColor", this.selectedSwatchColor)
                result.putBoolean("isRecommendedProduct", this.isRecommendedProduct)
                result.putString("selectedSku", this.selectedSku)
                result.putString("recommendedProductId", this.recommendedProductId)
                return result
            }

        // Hashing and printing follow the argument order of the navigation graph, not the constructor order.
        override fun hashCode(): Int {
            // equals is still generated from the constructor properties; since this hash covers
            // the same five fields, equal instances still hash alike.
            var result = eCode.hashCode()
            result = 31 * result + (selectedSwatchColor?.hashCode() ?: 0)
            // A true flag adds 1 at this step, and the two later multiplications by 31 turn that
            // into 961 in the final hash, leaving int overflow aside.
            result = 31 * result + (if (isRecommendedProduct) 1 else 0)
            result = 31 * result + (selectedSku?.hashCode() ?: 0)
            result = 31 * result + (recommendedProductId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionFragmentProductListToProductDetailsFragment(eCode=" + eCode +
                    ", selectedSwatchColor=" + selectedSwatchColor +
                    ", isRecommendedProduct=" + isRecommendedProduct +
                    ", selectedSku=" + selectedSku +
                    ", recommendedProductId=" + recommendedProductId + ")"
    }

    /**
     * displayAddedToCartDialog defaults to false, so callers that omit it get the plain quick
     * view.
     */
    data class ActionFragmentProductListToProductQuickViewFragment(
        val eCode: String,
        val selectedSwatchColor: String?,
        val displayAddedToCartDialog: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_product_list_to_product_quick_view_fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("eCode", this.eCode)
                result.putString("selectedSwatchColor", this.selectedSwatchColor)
                result.putBoolean("displayAddedToCartDialog", this.displayAddedToCartDialog)
                return result
            }
    }

    /**
     * Every property has a default, so this direction can be built with no arguments; null strings
     * are stored as null values under their keys.
     */
    data class ActionShopLandingFragmentToFragmentProductList(
        val searchKeyWord: String? = null,
        val categoryId: String? = null,
        val isBrandSelected: Boolean = false,
        val searchType: String? = null,
        val filterFacets: String? = null,
        val selectedSort: String? = null
    ) : NavDirections {
        override val actionId: Int = 0

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchKeyWord", this.searchKeyWord)
                result.putString("categoryId", this.categoryId)
                result.putBoolean("isBrandSelected", this.isBrandSelected)
                result.putString("searchType", this.searchType)
                result.putString("filterFacets", this.filterFacets)
                result.putString("selectedSort", this.selectedSort)
                return result
            }
    }

    data class ActionShopLandingFragmentToExpandedTaxoFragment(
        val parentCategoryName: String? = null
    ) : NavDirections {
        override val actionId: Int = 0

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("parentCategoryName", this.parentCategoryName)
                return result
            }
    }

    /**
     * Unlike the shop-landing direction above, every string here is non-null and has no default,
     * and isBrandSelected comes last in the constructor but third in the Bundle.
     */
    data class ActionCategoryToProductsList(
        val searchKeyWord: String,
        val categoryId: String,
        val searchType: String,
        val filterFacets: String,
        val selectedSort: String,
        val isBrandSelected: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_category_to_products_list

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchKeyWord", this.searchKeyWord)
                result.putString("categoryId", this.categoryId)
                result.putBoolean("isBrandSelected", this.isBrandSelected)
                result.putString("searchType", this.searchType)
                result.putString("filterFacets", this.filterFacets)
                result.putString("selectedSort", this.selectedSort)
                return result
            }

        // Hashing and printing follow the argument order of the navigation graph, not the constructor order.
        override fun hashCode(): Int {
            // All fields are non-null, so no fallback to 0 is needed, unlike in the details
            // direction's hash.
            var result = searchKeyWord.hashCode()
            result = 31 * result + categoryId.hashCode()
            result = 31 * result + (if (isBrandSelected) 1 else 0)
            result = 31 * result + searchType.hashCode()
            result = 31 * result + filterFacets.hashCode()
            result = 31 * result + selectedSort.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionCategoryToProductsList(searchKeyWord=" + searchKeyWord +
                    ", categoryId=" + categoryId +
                    ", isBrandSelected=" + isBrandSelected +
                    ", searchType=" + searchType +
                    ", filterFacets=" + filterFacets +
                    ", selectedSort=" + selectedSort + ")"
    }

    /**
     * skusForFilter is an array, which a data class's generated equals and hashCode would compare
     * by reference; the overrides below compare it by content instead.
     */
    data class ActionFragmentProductListToStoreLocator(
        val skusForFilter: Array<String>?,
        val includeCrossChannelStores: Boolean,
        val inShoppingJourney: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_product_list_to_store_locator

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null array is stored as a null value under its key.
                result.putStringArray("skusForFilter", this.skusForFilter)
                result.putBoolean("includeCrossChannelStores", this.includeCrossChannelStores)
                result.putBoolean("inShoppingJourney", this.inShoppingJourney)
                return result
            }

        /**
         * Identity short-cuts the comparison; null or a different runtime class is never equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionFragmentProductListToStoreLocator

            // contentEquals treats two null arrays as equal, and a null and a non-null array as
            // different.
            if (!skusForFilter.contentEquals(other.skusForFilter)) return false
            if (includeCrossChannelStores != other.includeCrossChannelStores) return false
            if (inShoppingJourney != other.inShoppingJourney) return false

            return true
        }

        override fun hashCode(): Int {
            // Worked example: with skusForFilter null and both flags true, the hash is 31 * (31 *
            // 0 + 1) + 1 = 32.
            var result = skusForFilter?.contentHashCode() ?: 0
            result = 31 * result + (if (includeCrossChannelStores) 1 else 0)
            result = 31 * result + (if (inShoppingJourney) 1 else 0)
            return result
        }
    }

    data class ActionGuestFavoriteDialog(
        val favoriteProduct: FavoriteProductGuestModel? = null
    ) : NavDirections {
        override val actionId: Int = 0

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Uses the same runtime class check as the filter direction, but with no else
                // branch: if the model were neither Parcelable nor Serializable, the Bundle would
                // come back empty instead of throwing.
                if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
                    result.putParcelable("favoriteProduct", this.favoriteProduct as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::
                            class.java)) {
                    result.putSerializable("favoriteProduct", this.favoriteProduct as Serializable?)
                }
                return result
            }
    }

    /**
     * The factories mirror the constructors, defaults included, and declare NavDirections as the
     * return type, so callers see only the interface.
     */
    companion object {
        fun actionFragmentPlpToFragmentSearch(preventToolbarAnimation: Boolean, notifySearchCancelResultName: String?): NavDirections =
            ActionFragmentPlpToFragmentSearch(preventToolbarAnimation, notifySearchCancelResultName)

        fun actionProductsListToFragmentFilter(appliedFilterData: AppliedFilterModel?): NavDirections =
            ActionProductsListToFragmentFilter(appliedFilterData)

        /**
         * isRecommendedProduct keeps its false default, matching the class's own default.
         */
        fun actionFragmentProductListToProductDetailsFragment(eCode: String, selectedSwatchColor: String?, selectedSku: String?, recommendedProductId: String?, isRecommendedProduct: Boolean = false): NavDirections =
            ActionFragmentProductListToProductDetailsFragment(eCode, selectedSwatchColor, selectedSku, recommendedProductId, isRecommendedProduct)

        fun actionFragmentProductListToProductQuickViewFragment(eCode: String, selectedSwatchColor: String?, displayAddedToCartDialog: Boolean = false): NavDirections =
            ActionFragmentProductListToProductQuickViewFragment(eCode, selectedSwatchColor, displayAddedToCartDialog)

        fun actionCategoryToProductsList(searchKeyWord: String, categoryId: String, searchType: String, filterFacets: String, selectedSort: String, isBrandSelected: Boolean): NavDirections =
            ActionCategoryToProductsList(searchKeyWord, categoryId, searchType, filterFacets, selectedSort, isBrandSelected)

        fun actionFragmentProductListToStoreLocator(skusForFilter: Array<String>?, includeCrossChannelStores: Boolean, inShoppingJourney: Boolean): NavDirections =
            ActionFragmentProductListToStoreLocator(skusForFilter, includeCrossChannelStores, inShoppingJourney)
    }
}
