/*
 * Ignores the query string and always returns false, for previews.
 */
package com.landelin.shop.pdp.widget

internal object PreviewQueryChange : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return false
    }
}
