/*
 * Describes each navigation the shop landing screen can start. Every nested class pairs a fixed id
 * with a Bundle of arguments that is built fresh on each read of arguments. The companion exposes
 * builders only for the category list and expanded taxonomy routes, so the other classes are built
 * directly through their constructors. Bundle keys must match what the receiving screen reads, and
 * several of them differ from the property names.
 */
package com.landelin.shop.landing

import com.landelin.shop.R
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.landelin.repositories.model.storelocatormodel.StoreModel
import java.io.Serializable

@StabilityInferred(parameters = 0)
class ShopLandingFragmentDirections private constructor() {
    data class ActionFragmentShopLandingToFragmentSearch(
        val preventToolbarAnimation: Boolean,
        val notifySearchCancelResultName: String?,
    ) : NavDirections {
        /**
         * actionId is fixed for each class, so two instances differ only by their arguments, which
         * data-class equality compares.
         */
        override val actionId: Int = R.id.action_fragment_shop_landing_to_fragment_search

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("preventToolbarAnimation", this.preventToolbarAnimation)
                // notifySearchCancelResultName may be null; putString then stores null under the
                // key instead of leaving the key out.
                result.putString("notifySearchCancelResultName", this.notifySearchCancelResultName)
                return result
            }
    }

    data class ActionFragmentShopLandingToFavorite(
        val backButtonVisibility: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragment_shop_landing_to_favorite

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("backButtonVisibility", this.backButtonVisibility)
                return result
            }
    }

    data class ActionShopLandingFragmentToCheckInLandingFragment(
        val storeId: String,
        val orderNumber: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopLandingFragment_to_checkInLandingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Keys use snake case here: storeId goes under "store_id", so the receiver must
                // read those exact names.
                result.putString("store_id", this.storeId)
                result.putString("order_number", this.orderNumber)
                return result
            }
    }

    data class ActionShopLandingFragmentToCategoryListFragment(
        val categoryId: String,
        val parentCategoryName: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopLandingFragment_to_categoryListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // categoryId is stored under "path" and parentCategoryName under "parentCategory",
                // not under their property names.
                result.putString("path", this.categoryId)
                result.putString("parentCategory", this.parentCategoryName)
                return result
            }
    }

    data class ActionShopLandingFragmentToExpandedTaxoFragment(
        val parentCategoryName: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_shopLandingFragment_to_expandedTaxoFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("parentCategoryName", this.parentCategoryName)
                return result
            }
    }

    class ActionFragmentShopLandingToStoreInfo : NavDirections {
        override val actionId: Int = R.id.storeLocatorInformationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Chooses the Bundle method by checking StoreModel's type at run time. The stored
                // value is null in both branches, and a StoreModel that is neither Parcelable nor
                // Serializable makes every read of arguments throw.
                if (Parcelable::class.java.isAssignableFrom(StoreModel::class.java)) {
                    result.putParcelable("storeInfo", null)
                } else if (Serializable::class.java.isAssignableFrom(StoreModel::class.java)) {
                    result.putSerializable("storeInfo", null)
                } else {
                    throw UnsupportedOperationException(StoreModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * The class has no properties, so any two instances are equal, which agrees with hashCode
         * returning 0 for all of them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionFragmentShopLandingToStoreInfo) return false

            return true
        }

        override fun hashCode(): Int {
            return 0
        }

        override fun toString(): String {
            return "ActionFragmentShopLandingToStoreInfo(storeInfo=null)"
        }
    }

    public companion object {
        public fun actionShopLandingFragmentToCategoryListFragment(categoryId: String,
                parentCategoryName: String?): NavDirections =
            ActionShopLandingFragmentToCategoryListFragment(categoryId, parentCategoryName)

        /**
         * Always passes null, so the target receives a null parentCategoryName.
         */
        public fun actionShopLandingFragmentToExpandedTaxoFragment():
                NavDirections = ActionShopLandingFragmentToExpandedTaxoFragment(null)
    }
}
