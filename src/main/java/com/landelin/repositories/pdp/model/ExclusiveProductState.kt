package com.landelin.repositories.pdp.model

/**
 * How a partner-brand (Nike) exclusive product page looks for the shopper's account link status.
 */
sealed interface ExclusiveProductState {
    /** Exclusive, account not linked: [exclusiveText] invites to link, [brandBadge] is the badge text. */
    data class NikeNotConnectedAndExclusive(val exclusiveText: String, val brandBadge: String) : ExclusiveProductState

    data class NikeConnectedAndExclusive(val brandBadge: String) : ExclusiveProductState

    data object NikeNotConnectedAndNotExclusive : ExclusiveProductState

    data object NikeConnectedAndNotExclusive : ExclusiveProductState

    /** The brand's exclusivity does not apply to this product page. */
    data object NikeUnavailable : ExclusiveProductState
}
