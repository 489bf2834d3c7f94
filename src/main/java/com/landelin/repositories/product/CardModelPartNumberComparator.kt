package com.landelin.repositories.product

import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import kotlin.comparisons.compareValues

/**
 *Compares two CardModel objects by their part number for sorting purposes.
 */
internal class CardModelPartNumberComparator : Comparator<CardModel> {
    /**
     * Models that are not ProductCardModel, or have no part number, compare as null and sort
     * first.
     */
    override fun compare(o1: CardModel, o2: CardModel): Int = compareValues(
        (o1 as? ProductCardModel)?.partNumber,
        (o2 as? ProductCardModel)?.partNumber,
    )
}
