/*
 * Lists channel codes, each constant carrying an identical string value.
 */
package com.landelin.analytics.pages

enum class BranchChannels(val value: String) {
    TXT("TXT"),
    EML("EML"),
    SEO("SEO"),
    SEM("SEM"),
    CSE("CSE")
}
