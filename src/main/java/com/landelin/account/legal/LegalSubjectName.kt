/*
 * Names each legal subject the screen offers and ties it to the string resource used as its row
 * label.
 */
package com.landelin.account.legal

import com.landelin.account.R

/**
 * labelResId supplies only the title; the detail text or link comes from a separate resource
 * picked in the repository, and the adapter checks for HOST_APP_SITE_URL and YOUR_PRIVACY_CHOICES
 * to show extra content.
 */
enum class LegalSubjectName(val labelResId: Int) {
    HOST_APP_SITE_URL(R.string.legal_and_privacy_host_site_url_name),
    LICENSE_AGREEMENT(R.string.legal_and_privacy_license_agreement_name),
    TERMS_OF_USE(R.string.legal_and_privacy_terms_of_use_name),
    ACCESSIBILITY_POLICY(R.string.legal_and_privacy_accessibility_policy_name),
    PRIVACY_POLICY(R.string.legal_and_privacy_privacy_policy_name),
    SCORECARD_TERMS(R.string.legal_and_privacy_exclusive_terms_name),
    PROMO_EXCLUSIONS(R.string.legal_and_privacy_promotions_and_exclusions_name),
    CALIFORNIA_DISCLOSURES(R.string.legal_and_privacy_california_disclosures_name),
    RECALLS(R.string.legal_and_privacy_recall_name),
    RETURN_POLICY(R.string.legal_and_privacy_return_name),
    YOUR_PRIVACY_CHOICES(R.string.legal_and_privacy_privacy_choices_name)
}
