/*
 * One-shot result of sharing a list: its name, whether already public, and deeplink.
 */
package com.landelin.shop.flp.viewmodel

interface SharedListSideEffect {
    data class SharedListSuccess(
        val listName: String,
        val isListAlreadyPublic: Boolean,
        val deeplinkUrl: String
    ) : SharedListSideEffect
}
