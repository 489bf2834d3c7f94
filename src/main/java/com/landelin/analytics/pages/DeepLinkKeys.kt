/*
 * Holds deep-link parameter keys plus a not-applicable marker value.
 */
package com.landelin.analytics.pages

enum class DeepLinkKeys(val value: String) {
    Camp("camp"),
    ReferringLink("referring_link"),
    CanonicalURL("canonical_url"),
    MCNotApplicable("n/a")
}
