package com.landelin.shop.pdp.enum_

/**
 * Only two kinds exist, so an exhaustive when over this enum must cover both.
 */
enum class ProductDetailTypeEnum{
    NORMAL,

    CUSTOMIZATION,

    /** Sold online only: no store pick-up or delivery choice on the page. */
    WEB_PRODUCT_ONLY
}
