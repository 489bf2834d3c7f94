package com.landelin.reusuableui.widget

/** Navigation actions of the app bar: back, right action, cart and search. */
sealed interface AppBarAction {
    object Back : AppBarAction
    object RightAction : AppBarAction
    object Cart : AppBarAction
    object Search : AppBarAction
}
