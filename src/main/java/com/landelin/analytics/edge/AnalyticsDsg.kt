/*
 * Turns brand and identity into the nested map sent under _dsg, with a brand sub-map and an
 * identity sub-map.
 */
package com.landelin.analytics.edge

data class AnalyticsDsg(
    val brand: AnalyticsBrand,
    val identity: AnalyticsIdentity
) {

    fun toMap() : Map<String, Any> {

        val brandMap = mutableMapOf<String, String>()
        brandMap.put("brand", brand.brand)

        val identityMap = mutableMapOf<String, String>()
        identityMap.put("ECID", identity.ECID)

        // athleteId is left out entirely when it is null, while ECID is always written.
        if (identity.athleteId != null) {
            identityMap.put("athleteId", identity.athleteId)
        }

        return mutableMapOf(
            "brand" to brandMap,
            "identity" to identityMap
        )

    }

}
