package com.landelin.reusuableui.model

import android.os.Parcelable
import com.landelin.reusuableui.composables.model.CheckListViewType
import kotlinx.parcelize.Parcelize

/**
 * Model for saving or removing a favorite from lists.
 *
 * @property viewType  The type of check list view.
 * @property eCode     The eCode.
 * @property sku       The product SKU.
 * @property favoriteListsSelected The currently selected favorite lists.
 * @property newNameList (Optional) Name of a new list.
 */
@Parcelize
data class SaveRemoveFavoriteFromListsModel(
    val viewType: CheckListViewType,
    val eCode: String,
    val sku: String = "",
    val favoriteListsSelected: List<String>? = listOf(),
    val newNameList: String? = null
) : Parcelable
