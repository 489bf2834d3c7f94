/*
 * Maps engagement parameter names to the snake_case key strings returned by getValue.
 */
package com.melrifen.styliticsdata.util

enum class EngagementsParamKey(private val value: String) {
    ITEM_NUMBER("item_number"),
    WIDGET_SUB_TYPE("widget_subtype"),
    WIDGET_VERSION("widget_version"),
    AMP_ACCOUNT_ID("amp_account_id");

    fun getValue(): String {
        return value
    }
}
