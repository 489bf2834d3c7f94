/*
 * Defines the closed set of right-side view variants: empty, search, action button, icon, cart, or
 * icon plus cart.
 */
package com.landelin.reusuableui.widget

sealed interface RightViewType {

    data object Empty : RightViewType

    data object SearchView : RightViewType

    /**
     * The wrapped type is fully qualified because this nested class has the same simple name.
     */
    data class ActionButtonInfo(val actionButtonInfo: com.landelin.reusuableui.widget.ActionButtonInfo) :
        RightViewType

    data class Icon(val iconParams: RightIconParams) : RightViewType

    /**
     * A null badge count is the default; IconAndCart below requires one.
     */
    data class Cart(val badgeCount: String? = null) : RightViewType

    data class IconAndCart(val iconParams: RightIconParams, val badgeCount: String) :
        RightViewType

}
