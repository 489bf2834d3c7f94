/*
 * Builds the NavDirections for the two destinations reachable from the search screen. Each
 * direction class pairs a fixed action id with a fresh Bundle of its constructor values and
 * compares by value. The outer class has a private constructor and only groups the two classes.
 * Callers go through the companion factories, which return the plain NavDirections type.
 */
package com.landelin.shop.search.fragment

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation directions from [SearchProductFragment].
 */
public class SearchProductFragmentDirections private constructor() {
  /**
   * Navigates from the search screen to the product list.
   */
  public class ActionFragmentSearchToFragmentProductList(
    public val searchKeyWord: String,
    public val categoryId: String,
    public val searchType: String,
    public val filterFacets: String,
    public val selectedSort : String,
    public val isBrandSelected : Boolean
  ) : NavDirections {
    /**
     * Resource id of the navigation action to the product list.
     */
    override val actionId: Int = com.landelin.shop.R.id.action_fragment_search_to_fragment_product_list

    /**
     * A new Bundle is built on every read, and its keys are the names the destination uses to look
     * the values up.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchKeyWord", this.searchKeyWord)
        result.putString("categoryId", this.categoryId)
        // The flag is stored as a boolean, not a string, so it must be read with a boolean getter.
        result.putBoolean("isBrandSelected", isBrandSelected)
        result.putString("searchType", this.searchType)
        result.putString("filterFacets", this.filterFacets)
        result.putString("selectedSort", this.selectedSort)
        return result
      }

    /**
     * Equal only when the runtime class matches exactly and all six values match, so an instance
     * of a subclass never equals one of this class.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class.java != ActionFragmentSearchToFragmentProductList::class.java) return false
      other as ActionFragmentSearchToFragmentProductList
      if (this.searchKeyWord != other.searchKeyWord) return false
      if (this.categoryId != other.categoryId) return false
      if(this.isBrandSelected != other.isBrandSelected) return false
      if (this.searchType != other.searchType) return false
      if ( this.filterFacets != other.filterFacets) return false
      if (this.selectedSort != other.selectedSort) return false
      return true
    }

    /**
     * Folds fields in with the multiplier 31, with the boolean counting as 1 or 0, so objects that
     * are equal under equals also share a hash.
     */
    override fun hashCode(): Int {
      var result = searchKeyWord.hashCode()
      result = 31 * result + categoryId.hashCode()
      result = 31 * result + (if (isBrandSelected) 1 else 0)
      result = 31 * result + searchType.hashCode()
      result = 31 * result + filterFacets.hashCode()
      result = 31 * result + selectedSort.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionFragmentSearchToFragmentProductList(searchKeyWord=$searchKeyWord, categoryId=$categoryId, isBrandSelected=$isBrandSelected, searchType=$searchType, filterFacets=$filterFacets, selectedSort=$selectedSort)"
    }
  }

  /**
   * Navigates from the search screen to the product details.
   */
  public class ActionSearchProductFragmentToProductDetailsFragment (
      public val eCode: String,
      public val selectedSwatchColor: String?,
      public val selectedSku : String?,
      public val recommendedProductId : String?,
      public val isRecommendedProduct: Boolean
  ):NavDirections {
      /**
       * Resource id of the navigation action to product details.
       */
      override val actionId: Int=com.landelin.shop.R.id.action_SearchProductFragment_to_ProductDetailsFragment

      /**
       * The nullable values are put even when null, so their keys are still present in the Bundle,
       * holding null.
       */
      override val arguments: Bundle
          get() {
              val result = Bundle()
              result.putString("eCode",eCode)
              result.putString("selectedSwatchColor",selectedSwatchColor)
              result.putBoolean("isRecommendedProduct",isRecommendedProduct)
              result.putString("selectedSku",selectedSku)
              result.putString("recommendedProductId",recommendedProductId)

              return result
          }
      /**
       * Compares the exact class and then all five values, treating two nulls as equal.
       */
      override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other == null || other::class.java != ActionSearchProductFragmentToProductDetailsFragment::class.java) return false
          other as ActionSearchProductFragmentToProductDetailsFragment
          if (this.eCode != other.eCode) return false
          if(this.selectedSwatchColor != other.selectedSwatchColor) return false
          if(this.isRecommendedProduct != other.isRecommendedProduct) return false
          if(this.selectedSku != other.selectedSku) return false
          if(this.recommendedProductId != other.recommendedProductId) return false
          return true
      }
      /**
       * A null field adds 0 to the hash, the same as the false flag does.
       */
      override fun hashCode(): Int {
          var result = eCode.hashCode()
          result = 31 * result + (selectedSwatchColor?.hashCode() ?: 0)
          result = 31 * result + (if (isRecommendedProduct) 1 else 0)
          result = 31 * result + (selectedSku?.hashCode() ?: 0)
          result = 31 * result + (recommendedProductId?.hashCode() ?: 0)
          return result
      }
      override fun toString(): String {
          return "ActionSearchProductFragmentToProductDetailsFragment(eCode=$eCode, selectedSwatchColor=$selectedSwatchColor, isRecommendedProduct=$isRecommendedProduct, selectedSku=$selectedSku, recommendedProductId=$recommendedProductId)"
      }
  }

  /**
   * Factories that hide the concrete direction classes behind NavDirections.
   */
  public companion object {
    /**
     * The isBrandSearch argument becomes the isBrandSelected value, with the other arguments
     * passed in their given order.
     */
    public fun actionFragmentSearchToFragmentProductList(searchKeyWord: String, categoryId: String, searchType: String, filterFacets: String, selectedSort: String, isBrandSearch: Boolean): NavDirections =
        ActionFragmentSearchToFragmentProductList(searchKeyWord, categoryId, searchType, filterFacets, selectedSort, isBrandSearch)

    /**
     * The nullable values pass through unchanged, ending up as null entries in the Bundle.
     */
    public fun actionSearchProductFragmentToProductDetailsFragment(eCode: String, selectedSwatchColor: String?, selectedSku: String?, recommendedProductId: String?, isRecommendedProduct: Boolean): NavDirections =
        ActionSearchProductFragmentToProductDetailsFragment(eCode, selectedSwatchColor, selectedSku, recommendedProductId, isRecommendedProduct)
  }
}
