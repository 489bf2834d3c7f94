package com.landelin.repositories.content.model

/**
 * Depth of a shop-by-category node: L0 top level, L1 its children, L2 leaves.
 */
enum class TaxonomyLevel {
    L0,
    L1,
    L2
}
