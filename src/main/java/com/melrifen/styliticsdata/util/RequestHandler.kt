/*
 * Copies request parameters and prepends locally stored browsed and purchased item ids to the p.b
 * and p.p entries.
 */
package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.datastore.StoredDataManager

object RequestHandler : IUUIDGenerator {

    fun appendsDBDataToFilterInfo(params: Map<String, Any>): MutableMap<String, Any> {
        val mutableMap = params.toMutableMap()
        // A missing or non-string value reads as null, so only the stored ids are written.
        val previouslyBrowsedItemQueryParam = params[FilterParamKey.PB.value] as? String
        val previouslyPurchasedItemsQueryParam = params[FilterParamKey.PP.value] as? String
        // Each callback writes into the same map that is returned, so a merge appears only once
        // its callback has run.
        StoredDataManager().fetchPBData { browsedItemsIdList ->
            val date =
                previouslyBrowsedItemQueryParam.mergeCommaSeparated(value = browsedItemsIdList)
            if (date != null) mutableMap[FilterParamKey.PB.value] = date
        }
        StoredDataManager().fetchPPData { purchasedItemsIdList ->
            val date =
                previouslyPurchasedItemsQueryParam.mergeCommaSeparated(value = purchasedItemsIdList)
            if (date != null) mutableMap[FilterParamKey.PP.value] = date
        }
        return mutableMap
    }

}
