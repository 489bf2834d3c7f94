/*
 * Declares three fixed constants, LINK, INFO and SYPI, for choosing a click action.
 */
package com.landelin.shop.widget

enum class GoldExclusiveClickActionEnum {
    LINK,INFO,SYPI
}
