/*
 * Pairs account screens with the page keys they are tracked under.
 */
package com.landelin.analytics.pages

enum class AccountKeys(val key: String) {
    Scorecard("MyAccount_ScoreCard"),
    Orders("Account_Orders"),
    Settings("Account_Settings"),
    More("Account_More"),
    Points("Account_PointsHistory"),
    OrderDetails("Order Details");
}
