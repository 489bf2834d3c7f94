/*
 * Pairs account screens with display titles; Default has no matching AccountKeys entry.
 */
package com.landelin.analytics.pages

enum class AccountTitles(val title: String) {
    Default("My Account"),
    Scorecard("ScoreCard"),
    Orders("Orders"),
    Settings("Settings"),
    More("More"),
    Points("Points History"),
    OrderDetails("Order Info: Order Details");
}
