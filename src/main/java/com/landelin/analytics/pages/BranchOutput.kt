/*
 * Names four output fields, each value spelled exactly like its constant.
 */
package com.landelin.analytics.pages

enum class BranchOutput(val value: String) {
    Channel("Channel"),
    ReferringDomain("ReferringDomain"),
    Campaign("Campaign"),
    URL("URL")
}
