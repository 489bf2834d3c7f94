/*
 * Defines the outgoing navigation actions from the product details screen as NavDirections
 * objects. Each nested class pairs a fixed action id from R with a getter that builds a fresh
 * Bundle of its constructor values under string keys, and the destination reads those keys back.
 * Classes holding an array or a model argument override equals and hashCode; the rest use the
 * generated data-class versions. The outer class cannot be constructed and exposes one factory
 * through its companion.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.repositories.cart.model.CartProductInformationModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import java.io.Serializable

class ProductDetailsFragmentDirections private constructor() {
  /**
   * Overrides equals and hashCode because the generated data-class versions would compare
   * skusForFilter by reference; here two separate arrays with the same elements, such as ["a",
   * "b"], count as equal.
   */
  data class ActionFragmentProductDetailToStoreLocator(
    public val skusForFilter: Array<String>?,
    public val selectedStoreId: String?,
    public val includeCrossChannelStores: Boolean,
    public val inShoppingJourney: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragment_product_detail_to_store_locator

    override val arguments: Bundle
      @Suppress("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // A null skusForFilter or selectedStoreId is still written, so the key exists with a null
        // value rather than being absent.
        result.putStringArray("skusForFilter", this.skusForFilter)
        result.putString("selectedStoreId", this.selectedStoreId)
        result.putBoolean("includeCrossChannelStores", this.includeCrossChannelStores)
        result.putBoolean("inShoppingJourney", this.inShoppingJourney)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionFragmentProductDetailToStoreLocator

      // contentEquals treats two null arrays as equal and a null array against a non-null one as
      // unequal.
      if (!skusForFilter.contentEquals(other.skusForFilter)) return false
      if (selectedStoreId != other.selectedStoreId) return false
      if (includeCrossChannelStores != other.includeCrossChannelStores) return false
      if (inShoppingJourney != other.inShoppingJourney) return false

      return true
    }

    override fun hashCode(): Int {
      // contentHashCode gives 0 for a null array, and the nullable hashCode extension gives 0 for
      // a null id, so hashing never throws on null arguments.
      var result = skusForFilter.contentHashCode()
      result = 31 * result + selectedStoreId.hashCode()
      result = 31 * result + (if (includeCrossChannelStores) 1 else 0)
      result = 31 * result + (if (inShoppingJourney) 1 else 0)
      return result
    }
  }

  data class ActionGuestFavoriteDialog(
    public val favoriteProduct: FavoriteProductGuestModel?
  ) : NavDirections {
    override val actionId: Int = R.id.action_guest_favorite_dialog

    override val arguments: Bundle
      @Suppress("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // The branch is picked by testing the model class itself, not the runtime value, so a null
        // favoriteProduct is still stored through the matching put call; if the class were neither
        // Parcelable nor Serializable, no key would be written.
        if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
          result.putParcelable("favoriteProduct", this.favoriteProduct as
              Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java))
            {
          result.putSerializable("favoriteProduct", this.favoriteProduct as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionGuestFavoriteDialog

      return favoriteProduct == other.favoriteProduct
    }

    /**
     * A null model hashes to 0, which agrees with equals treating two null models as equal.
     */
    override fun hashCode(): Int = favoriteProduct?.hashCode() ?: 0
  }

  data class ActionAddToCartFragment(
    public val cartProductInfo: CartProductInformationModel?
  ) : NavDirections {
    override val actionId: Int = R.id.action_addToCartFragment

    override val arguments: Bundle
      @Suppress("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        // Uses the same class-level type test as ActionGuestFavoriteDialog: the declared
        // supertypes of CartProductInformationModel decide whether cartProductInfo is written as a
        // parcelable or a serializable.
        if (Parcelable::class.java.isAssignableFrom(CartProductInformationModel::class.java)) {
          result.putParcelable("cartProductInfo", this.cartProductInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CartProductInformationModel::class.java))
            {
          result.putSerializable("cartProductInfo", this.cartProductInfo as Serializable?)
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionAddToCartFragment

      return cartProductInfo == other.cartProductInfo
    }

    override fun hashCode(): Int = cartProductInfo?.hashCode() ?: 0
  }

  /**
   * Holds only strings, so the generated data-class equals and hashCode are enough here and in the
   * classes below.
   */
  data class ActionProductDetailsFragmentToProductDetailCustomizerFragment(
    public val productName: String,
    public val url: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_productDetails_Fragment_to_product_detail_customizer_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is product_name, not productName, so the receiving screen must read that exact
        // key.
        result.putString("product_name", this.productName)
        result.putString("url", this.url)
        return result
      }
  }

  data class ActionProductDetailsFragmentToAskQuestionFragment(
    public val eCode: String,
    public val productName: String,
    public val productImage: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_productDetailsFragment_to_askQuestionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eCode", this.eCode)
        result.putString("productName", this.productName)
        result.putString("productImage", this.productImage)
        return result
      }
  }

  data class ActionProductDetailsToQuestionAndAnswerFragment(
    public val productName: String,
    public val eCode: String,
    public val productImage: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_productDetails_to_question_and_answer_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys match the property names and are read back by name, so the order of the put calls
        // does not matter.
        result.putString("productName", this.productName)
        result.putString("eCode", this.eCode)
        result.putString("productImage", this.productImage)
        return result
      }
  }

  data class ActionProductDetailsFragmentToSizeChartFragment(
    public val sizeChart: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_productDetails_Fragment_to_sizeChartFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sizeChart", this.sizeChart)
        return result
      }
  }

  data class ActionProductDetailsToReviewFragment(
    public val productName: String,
    public val eCode: String,
    public val productUrl: String?,
    public val productImageUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_productDetails_to_review_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productName", this.productName)
        result.putString("eCode", this.eCode)
        result.putString("productImageUrl", this.productImageUrl)
        // productUrl may be null; it is then stored as a null string under its key rather than
        // left out.
        result.putString("productUrl", this.productUrl)
        return result
      }
  }

  data class ActionProductDetailsToSubmitReviewFragment(
    public val eCode: String,
    public val productUrl: String?,
    public val productName: String,
    public val productImageUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_productDetails_to_submit_review_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("eCode", this.eCode)
        result.putString("productName", this.productName)
        result.putString("productImageUrl", this.productImageUrl)
        result.putString("productUrl", this.productUrl)
        return result
      }
  }

  /**
   * Only the guest-favorite action has a factory here; the other directions are built by calling
   * their public constructors directly.
   */
  companion object {
    fun actionGuestFavoriteDialog(favoriteProduct: FavoriteProductGuestModel?): NavDirections =
        ActionGuestFavoriteDialog(favoriteProduct)
  }
}
