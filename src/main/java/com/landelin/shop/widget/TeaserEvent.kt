/*
 * Defines the click events a teaser can emit; because the interface is sealed, a when over
 * TeaserEvent must handle all three cases.
 */
package com.landelin.shop.widget

import com.landelin.repositories.content.model.CTADetails

sealed interface TeaserEvent {
      data class OnCTAClickListener(val ctaDetails: CTADetails, val headerText: String) : TeaserEvent
    data class OnImageClickListener(val link: String) : TeaserEvent
    data class OnOptionalDetailLinkClickListener(
        val link: String,
        val headerText: String
    ) : TeaserEvent

}
