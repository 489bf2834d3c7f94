/*
 * Describes the navigation action from this sheet to the save/remove sheet. The companion factory
 * wraps the model, and each read of arguments packs it into a new Bundle under the key
 * saveRemoveViewValues.
 */
package com.landelin.reusuableui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import java.io.Serializable

public class CreateOrUpdateFavoriteListBottomSheetDirections private constructor() {
  public data class ActionToSaveRemoveFavoriteFromListsBottomSheet(
    public val saveRemoveViewValues: SaveRemoveFavoriteFromListsModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toSaveRemoveFavoriteFromListsBottomSheet

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a model that implements both is stored
        // with putParcelable; a model that implements neither throws.
        if (Parcelable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
          result.putParcelable("saveRemoveViewValues", this.saveRemoveViewValues as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
          result.putSerializable("saveRemoveViewValues", this.saveRemoveViewValues as Serializable)
        } else {
          throw UnsupportedOperationException(SaveRemoveFavoriteFromListsModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Called by openAddItemView; the model must be non-null here, unlike the optional argument
     * this sheet receives.
     */
    public fun actionToSaveRemoveFavoriteFromListsBottomSheet(saveRemoveViewValues:
        SaveRemoveFavoriteFromListsModel): NavDirections =
        ActionToSaveRemoveFavoriteFromListsBottomSheet(saveRemoveViewValues)
  }
}
