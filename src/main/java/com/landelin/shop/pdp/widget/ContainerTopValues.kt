package com.landelin.shop.pdp.widget

/**
 * As a data class, instances with equal four tops compare equal.
 */
@Suppress("RedundantVisibilityModifier")
public data class ContainerTopValues(
    public val lineOneTop: Int,
    public val lineTwoTop: Int,
    public val lineThreeTop: Int,
    public val personalizedNumberTop: Int
)
