package com.melrifen.styliticsdata.util

/**
 * Parameter keys in the outfits API request that could be used to insert/update the parameters value in it.
 */
@Suppress("unused")
enum class OutfitsParamKey(val value: String) {
    /**
     * Requests must send value, not the constant name, because they differ, as with USER_NAME
     * sending username.
     */
    RETURN_OBJECT("return_object"),
    USER_NAME("username"),
    TAGS("tags"),
    ALL_TAGS("all_tags"),
    WITH_ITEM_CORDS("with_item_coords"),
    TOTAL("total"),
    LOCALE("locale"),
    PRICE_ROUNDING("price_rounding"),
    PRICE_HIDE_DOUBLE_ZERO_CENTS("price_hide_double_zero_cents");
}
