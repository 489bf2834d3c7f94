/*
 * Kinds of page a category leads to, resolved from backend codes.
 */
package com.landelin.repositories.clp.model

enum class PageType {
    FAMILY,
    SUPER_FAMILY,
    CATEGORY,
    STATIC,
    SEARCH
}
