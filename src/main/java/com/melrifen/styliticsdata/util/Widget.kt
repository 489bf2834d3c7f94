/*
 * Widget kinds with no attached values, so each is known only by its name and ordinal.
 */
package com.melrifen.styliticsdata.util

enum class Widget() {
    DYNAMIC_GALLERIES,
    STYLED_FOR_YOU,
    SHOP_THE_SET
}
