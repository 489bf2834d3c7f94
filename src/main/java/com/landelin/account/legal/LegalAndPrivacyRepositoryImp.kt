/*
 * Builds the fixed set of legal and privacy entries from string resources and publishes them as a
 * flow that emits one list. buildSubject reads one entry's detail text through the
 * ResourceProvider and marks it as a web page when that text is a secure link.
 * getLegalAndPrivacySubjects calls buildSubject once for each of eleven subjects, pairing every
 * enum constant with its own detail resource, and emits the results together in a set order.
 */
package com.landelin.account.legal

import com.landelin.account.R
import com.landelin.account.legal.LegalSubjectName.*
import com.landelin.core.providers.ResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LegalAndPrivacyRepositoryImp(
    private val resourceProvider: ResourceProvider
) : LegalAndPrivacyRepository {

    private fun buildSubject(subjectName: LegalSubjectName, subjectNameResId: Int) =
        resourceProvider.getString(subjectNameResId).let { subjectDetail ->
            LegalAndPrivacySubject(
                name = subjectName,
                detail = subjectDetail,
                isStaticWebPage = subjectDetail.startsWith("https://")
            )
        }

    override fun getLegalAndPrivacySubjects(): Flow<List<LegalAndPrivacySubject>> {
        // The flow is cold: no resource is read until a collector starts it, and each new
        // collection reads all eleven strings again.
        return flow {
            val hostDetail = buildSubject(
                HOST_APP_SITE_URL,
                R.string.legal_and_privacy_host_site_url
            )
            val licenseDetail = buildSubject(
                LICENSE_AGREEMENT,
                R.string.legal_and_privacy_license_agreement
            )
            val termsDetail = buildSubject(
                TERMS_OF_USE,
                R.string.legal_and_privacy_terms_of_use
            )
            val accessibilityDetail = buildSubject(
                ACCESSIBILITY_POLICY,
                R.string.legal_and_privacy_accessibility_policy
            )
            val privacyDetail = buildSubject(
                PRIVACY_POLICY,
                R.string.legal_and_privacy_privacy_policy
            )
            val exclusiveTermsDetail = buildSubject(
                SCORECARD_TERMS,
                R.string.legal_and_privacy_exclusive_terms
            )
            val promoExclusions = buildSubject(
                PROMO_EXCLUSIONS,
                R.string.legal_and_privacy_promotions_and_exclusions
            )
            val californiaDisclosures = buildSubject(
                CALIFORNIA_DISCLOSURES,
                R.string.legal_and_privacy_california_disclosures
            )
            val recallsDisclosures = buildSubject(
                RECALLS,
                R.string.legal_and_privacy_recalls
            )
            val returnPolicyDisclosures = buildSubject(
                RETURN_POLICY,
                R.string.legal_and_privacy_return_policy
            )
            val yourPrivacyChoicesDisclosures = buildSubject(
                YOUR_PRIVACY_CHOICES,
                R.string.legal_and_privacy_privacy_choices
            )

            // One list is emitted and the flow then completes; collectors receive the entries in
            // this order, which follows the declaration order of LegalSubjectName.
            emit(
                listOf(
                    hostDetail,
                    licenseDetail,
                    termsDetail,
                    accessibilityDetail,
                    privacyDetail,
                    exclusiveTermsDetail,
                    promoExclusions,
                    californiaDisclosures,
                    recallsDisclosures,
                    returnPolicyDisclosures,
                    yourPrivacyChoicesDisclosures
                )
            )
        }
    }
}
