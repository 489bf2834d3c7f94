/*
 * Lists data API types. Each type carries a presence key made of a fixed prefix, the configured
 * string and a type-specific suffix.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.config.ConfigManager

enum class DataApiType(private val value: String) {
    /**
     * Enum entries are built once when the class first loads, so ConfigManager is read at that
     * moment. Config changes made afterwards do not alter these strings.
     */
    OUTFITS("exp.${ConfigManager.getConfigString()}.test-presence-android"),
    DYNAMIC_GALLERIES("exp.${ConfigManager.getConfigString()}.test-presence-dynamic-galleries-android"),
    STYLED_FOR_YOU("exp.${ConfigManager.getConfigString()}.test-presence-styled-for-you-android"),
    SHOP_THE_SET("exp.${ConfigManager.getConfigString()}.test-presence-shop-the-set-android"),
    OUTFIT_LANDING_PAGE("exp.${ConfigManager.getConfigString()}.test-presence-outfit-landing-page-android");

    fun getValue(): String {
        return value
    }
}
