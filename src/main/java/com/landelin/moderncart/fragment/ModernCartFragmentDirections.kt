/*
 * Builds navigation directions out of the modern cart. Each companion factory wraps its single
 * model in a private data class. That class pairs a fixed action id with an arguments getter,
 * which puts the model in a new Bundle under a fixed key. The model is cast to Parcelable, so a
 * model that does not implement it throws ClassCastException when the arguments are read.
 */
package com.landelin.moderncart.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.cart.R
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel

/**
 * Moves out of the modern cart, as declared in res/navigation/moderncart_graph.xml; each bundle key
 * is the argument name its destination reads.
 */
public class ModernCartFragmentDirections private constructor() {
  private data class ActionGuestFavoriteDialog(
    public val favoriteProduct: FavoriteProductGuestModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_modernCartFragment_to_favoritesGuestBottomSheetFragment

    /**
     * A new Bundle is built on every read. The key string must equal the argument name the
     * destination reads, or the argument is not found there.
     */
    public override val arguments: Bundle
      get() = Bundle().apply { putParcelable("favoriteProduct", favoriteProduct as Parcelable) }
  }

  private data class ActionModernDeliveryMethodFragment(
    public val cartProductInfo: CartItemModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_modernCartFragment_to_modernDeliveryMethodBottomSheetFragment

    public override val arguments: Bundle
      get() = Bundle().apply { putParcelable("cartProductInfo", cartProductInfo as Parcelable) }
  }

  private data class ActionSaveRemoveFavoriteFromListsBottomSheet(
    public val saveRemoveViewValues: SaveRemoveFavoriteFromListsModel
  ) : NavDirections {
    public override val actionId: Int = R.id.action_modernCartFragment_to_saveRemoveFavoriteFromListsBottomSheet

    public override val arguments: Bundle
      get() = Bundle().apply { putParcelable("saveRemoveViewValues", saveRemoveViewValues as Parcelable) }
  }

  /**
   * The private constructor and private classes leave these factories as the only way to get these
   * directions.
   */
  public companion object {
    public fun actionGuestFavoriteDialog(favoriteProduct: FavoriteProductGuestModel): NavDirections =
      ActionGuestFavoriteDialog(favoriteProduct)

    public fun actionModernDeliveryMethodFragment(cartProductInfo: CartItemModel): NavDirections =
      ActionModernDeliveryMethodFragment(cartProductInfo)

    /**
     * The favourites observer calls this for both the add and the remove list views.
     */
    public fun actionSaveRemoveFavoriteFromListsBottomSheet(
      saveRemoveViewValues: SaveRemoveFavoriteFromListsModel
    ): NavDirections = ActionSaveRemoveFavoriteFromListsBottomSheet(saveRemoveViewValues)
  }
}
