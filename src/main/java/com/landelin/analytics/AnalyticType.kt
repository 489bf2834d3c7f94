/*
 * The two kinds of tracking call: Action events and State (screen) views.
 */
package com.landelin.analytics

enum class AnalyticType {
    Action,
    State,
}
