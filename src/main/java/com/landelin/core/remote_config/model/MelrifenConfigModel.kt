package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Model class configs for stylistics
 * <ul>
 *      <li>{@link #isCompleteTheSetEnabled } indicates complete the set feature enable state</li>
 *      <li>{@link #isProductListWithDetailsEnabled } indicates product list with details feature enable state</li>
 * </ul>
 */
@Keep
data class MelrifenConfigModel(
    @SerializedName("complete_the_set_enabled")
    val isCompleteTheSetEnabled: Boolean? = false,
    @SerializedName("product_list_with_details_enabled")
    val isProductListWithDetailsEnabled: Boolean? = false
)
