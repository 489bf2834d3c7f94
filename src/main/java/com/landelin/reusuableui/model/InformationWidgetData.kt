/*
 * Models an information widget's content as a closed set of variants, so a when over it can cover
 * every case without an else branch. Four variants share title, subtitle, link text and arrow
 * visibility; the order total carries an amount and a content description instead.
 */
package com.landelin.reusuableui.model

import android.view.View

sealed class InformationWidgetData {

    /**
     * This is the only variant whose arrow visibility has a default, and cardRes stays null unless
     * a card image is given.
     */
    data class PaymentMethodData(
        val title: String,
        val subtitle: String,
        val informationTextLink: String,
        val cardRes: Int? = null,
        val actionArrowVisibility: Int = View.VISIBLE
    ) : InformationWidgetData()

    data class ShippingAddressData(
        val title: String,
        val subtitle: String,
        val informationTextLink: String,
        val actionArrowVisibility: Int,
    ) : InformationWidgetData()


    data class BillingAddressData(
        val title: String,
        val subtitle: String,
        val informationTextLink: String,
        val actionArrowVisibility: Int,
    ) : InformationWidgetData()


    data class ShippingAndBillingData(
        val title: String,
        val subtitle: String,
        val informationTextLink: String,
        val actionArrowVisibility: Int,
    ) : InformationWidgetData()


    data class OrderTotalData(
        val title: String,
        val orderTotal: String,
        val contentDescription: String,
    ) : InformationWidgetData()

}
