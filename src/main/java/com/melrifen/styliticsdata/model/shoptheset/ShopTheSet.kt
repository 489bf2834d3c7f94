/*
 * Holds one parsed result: an account id and item sets, each an inner list of ShopTheSetItem.
 */
package com.melrifen.styliticsdata.model.shoptheset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopTheSet(
    @SerializedName("account_id")
    val accountId: Int?,

    @SerializedName("item_sets")
    val itemSets: List<List<ShopTheSetItem>>?,
) : Serializable
