/*
 * Builds the three navigation actions that leave the public-list bottom sheet, each pairing a
 * fixed action id from R with one model argument. Callers get them from the companion factory
 * methods or by building the classes directly, then hand them to a navigate call, which reads
 * actionId and arguments. The arguments getter builds a new Bundle on every read and picks
 * putParcelable or putSerializable by checking at runtime which interface the model class
 * implements. Equality and hashing use only the model argument, since each class's actionId is the
 * same for all of its instances.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import com.landelin.shop.model.SkuFavoriteAttributesModel

import java.io.Serializable

public class FavoritePublicListBottomSheetScreenDirections private constructor() {
  public data class ActionGuestFavoriteDialog(
    public val favoriteProduct: FavoriteProductGuestModel?
  ) : NavDirections {
    /**
     * The id is fixed per class, so two actions of this class differ only by favoriteProduct.
     */
    public override val actionId: Int = R.id.action_guest_favorite_dialog

    public override val arguments: Bundle
      /**
       * The casts below are reached only after isAssignableFrom confirms the model class
       * implements that interface, so they hold at runtime.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // If FavoriteProductGuestModel implements neither interface, no branch runs and the Bundle
        // comes back empty instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
          // A null favoriteProduct is still written under the key, so a reader sees the key
          // present with a null value.
          result.putParcelable("favoriteProduct", this.favoriteProduct as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteProductGuestModel::class.java)) {
          result.putSerializable("favoriteProduct", this.favoriteProduct as Serializable?)
        }
        return result
      }

    public override fun toString(): String {
      return "ActionGuestFavoriteDialog(favoriteProduct=$favoriteProduct)"
    }

    public override fun hashCode(): Int {
      // A null argument hashes to 0, which matches equals treating two null arguments as equal.
      return favoriteProduct?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionGuestFavoriteDialog) return false
      if (favoriteProduct != other.favoriteProduct) return false
      return true
    }
  }

  public data class ActionSaveRemoveFavoriteFromListsBottomSheet(
    public val saveRemoveViewValues: SaveRemoveFavoriteFromListsModel
  ) : NavDirections {
    public override val actionId: Int = R.id.actionSaveRemoveFavoriteFromListsBottomSheet

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
          // The argument is non-null here, so the cast uses the non-null Parcelable type.
          result.putParcelable("saveRemoveViewValues", this.saveRemoveViewValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
          result.putSerializable("saveRemoveViewValues", this.saveRemoveViewValues as
              Serializable)
        } else {
          // The exception is thrown when arguments is read, not when the action is built, so a bad
          // model type fails only at navigation time.
          throw UnsupportedOperationException(SaveRemoveFavoriteFromListsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun toString(): String {
      return "ActionSaveRemoveFavoriteFromListsBottomSheet(saveRemoveViewValues=$saveRemoveViewValues)"
    }

    public override fun hashCode(): Int {
      return saveRemoveViewValues.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSaveRemoveFavoriteFromListsBottomSheet) return false
      if (saveRemoveViewValues != other.saveRemoveViewValues) return false
      return true
    }
  }

  public data class ActionDialogPublicListToFavoriteViewAllAttributesFragment(
    public val favoriteAttributes: SkuFavoriteAttributesModel?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_dialog_public_list_to_favoriteViewAllAttributesFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Like the guest dialog action, a model class that implements neither interface yields an
        // empty Bundle.
        if (Parcelable::class.java.isAssignableFrom(SkuFavoriteAttributesModel::class.java)) {
          result.putParcelable("favoriteAttributes", this.favoriteAttributes as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SkuFavoriteAttributesModel::class.java)) {
          result.putSerializable("favoriteAttributes", this.favoriteAttributes as
              Serializable?)
        }
        return result
      }

    public override fun toString(): String {
      return "ActionDialogPublicListToFavoriteViewAllAttributesFragment(favoriteAttributes=$favoriteAttributes)"
    }

    public override fun hashCode(): Int {
      return favoriteAttributes?.hashCode() ?: 0
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDialogPublicListToFavoriteViewAllAttributesFragment) return false
      if (favoriteAttributes != other.favoriteAttributes) return false
      return true
    }
  }

  /**
   * The factories return the NavDirections interface, so callers cannot reach the concrete class's
   * argument field through them.
   */
  public companion object {
    public fun actionGuestFavoriteDialog(favoriteProduct: FavoriteProductGuestModel?): NavDirections =
        ActionGuestFavoriteDialog(favoriteProduct)

    public fun actionSaveRemoveFavoriteFromListsBottomSheet(saveRemoveViewValues: SaveRemoveFavoriteFromListsModel):
        NavDirections = ActionSaveRemoveFavoriteFromListsBottomSheet(saveRemoveViewValues)

    public fun actionDialogPublicListToFavoriteViewAllAttributesFragment(favoriteAttributes: SkuFavoriteAttributesModel?):
        NavDirections = ActionDialogPublicListToFavoriteViewAllAttributesFragment(favoriteAttributes)
  }
}
