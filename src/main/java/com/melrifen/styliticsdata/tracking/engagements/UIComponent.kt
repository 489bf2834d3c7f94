/*
 * Lists UI components with their tracking strings. buildTrackingParams falls back to ITEM_LIST's
 * item-list when the extras omit ui_component.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class UIComponent(val value: String) {
    HOTSPOT("hot-spot"),
    ITEM_LIST("item-list"),
    ITEM_LIST_CTA("item-list-cta"),
    MODAL_ITEM_LIST("modal-item-list"),
    ITEM_TITLE("item-tile"),
    COLLAGE("collage"),
    BUNDLE_CTA("bundle-cta"),
    MINI_MODAL("mini-modal"),
    PRODUCT_LIST("product-list"),
}
