/*
 * Bundles four integer offsets in one value with data-class equality and copy.
 */
package com.landelin.shop.pdp.widget

@Suppress("RedundantVisibilityModifier")
public data class ContainerTopValues(
    public val firstTopOffset: Int,
    public val secondTopOffset: Int,
    public val thirdTopOffset: Int,
    public val numberOffset: Int
)
