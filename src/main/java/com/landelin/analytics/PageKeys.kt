/*
 * String keys that PageController.findPage accepts for the current and previous page.
 */
package com.landelin.analytics

enum class PageKeys(val key: String) {
    Current("head"),
    Previous("prev")
}
