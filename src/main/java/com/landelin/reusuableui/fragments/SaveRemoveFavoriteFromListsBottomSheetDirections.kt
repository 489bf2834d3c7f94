/*
 * Builds the navigation action from this sheet to the create-or-update favorite list sheet. The
 * companion factory fills in a default listServiceId, and the returned data class supplies the
 * fixed action id plus an arguments Bundle rebuilt on every read.
 */
package com.landelin.reusuableui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import java.io.Serializable

class SaveRemoveFavoriteFromListsBottomSheetDirections private constructor() {

    public data class ActionToCreateOrUpdateFavoriteListBottomSheet(
        public val saveRemoveViewValues: SaveRemoveFavoriteFromListsModel?,
        public val listServiceId: String
    ) : NavDirections {
        /**
         * Must match an action declared in the navigation graph, or navigation fails at runtime.
         */
        public override val actionId: Int = R.id.action_to_CreateOrUpdateFavoriteListBottomSheet

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
          get() {
            val result = Bundle()
            // Parcelable is checked first, so a model implementing both interfaces is stored as
            // Parcelable; one implementing neither is left out of the Bundle. A null model is
            // still stored under the key as null.
            if (Parcelable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
                result.putParcelable("saveRemoveViewValues", this.saveRemoveViewValues as
                    Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SaveRemoveFavoriteFromListsModel::class.java)) {
                result.putSerializable("saveRemoveViewValues", this.saveRemoveViewValues as
                    Serializable?)
            }
            // Always written, so with the default the receiver finds an empty string rather than a
            // missing key.
            result.putString("listServiceId", this.listServiceId)
            return result
        }
    }

    public companion object {
        /**
         * @param listServiceId defaults to an empty string
         * @return destination of to CreateOrUpdateFavoriteListBottomSheet
         */
        public fun actionToCreateOrUpdateFavoriteListBottomSheet(
            saveRemoveViewValues: SaveRemoveFavoriteFromListsModel?,
            listServiceId: String = ""
        ): NavDirections {
            // Wraps the values without checks; the Bundle is built only when arguments is read.
            return ActionToCreateOrUpdateFavoriteListBottomSheet(saveRemoveViewValues, listServiceId)
        }
    }
}
