// Stand-in for the Adobe Optimize extension's OptimizeProposition (not served by any registry): the
// offers decided for one scope.
package com.adobe.marketing.mobile.optimize

data class OptimizeProposition(val id: String, val scope: String, val offers: List<Offer>)
