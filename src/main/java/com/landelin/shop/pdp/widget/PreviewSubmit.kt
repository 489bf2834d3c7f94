/*
 * Accepts and ignores a submitted string, so previews need no handler.
 */
package com.landelin.shop.pdp.widget

internal object PreviewSubmit : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
