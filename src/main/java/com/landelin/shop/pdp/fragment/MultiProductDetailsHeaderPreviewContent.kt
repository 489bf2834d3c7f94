/*
 * Takes a `Composer` and change flags in the raw composable calling shape; invoking it throws
 * `NullPointerException`.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composer

class MultiProductDetailsHeaderPreviewContent : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        throw NullPointerException()
    }
}
