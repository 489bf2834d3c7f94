/*
 * Maps a payment card type code to a display name and a card drawable. Codes match without regard
 * to case, and any code not listed gets the generic credit card name and image.
 */
package com.landelin.reusuableui.utils

import com.landelin.core.providers.ResourceProvider
import com.landelin.reusuableui.R
import com.landelin.reusuableui.model.CardTypeInfo
import java.util.Locale

class PaymentMethodsUtil {
    companion object {
        fun getCardTypeInfo(resourceProvider: ResourceProvider,cardType : String): CardTypeInfo
        {
            // Locale.ROOT keeps lowercasing the same whatever the device language, so "VISA" and
            // "Visa" both become "visa".
            val optionType = cardType.lowercase(Locale.ROOT)
            var cardTypeInfo  = when (optionType) {
                "synchrony_plcc" -> {
                    // Both synchrony codes share one display name and differ only in their
                    // drawable.
                    CardTypeInfo(resourceProvider.getString(R.string.synchrony),R.drawable.card_plcc)

                }

                "synchrony_cbcc" -> {
                    CardTypeInfo(resourceProvider.getString(R.string.synchrony),R.drawable.card_dick_cc)
                }


                "discover" -> {
                    CardTypeInfo(resourceProvider.getString(R.string.discover),R.drawable.card_discover)
                }

                "amex" -> {
                    CardTypeInfo(resourceProvider.getString(R.string.amex),  R.drawable.card_amex)
                }

                "visa" -> {
                    CardTypeInfo(resourceProvider.getString(R.string.visa), R.drawable.card_visa)
                }

                "mc" -> {

                    CardTypeInfo(resourceProvider.getString(R.string.mastercard),R.drawable.card_mastercard)

                }
                else -> {
                    // Any code not matched above, including unknown networks, falls through to
                    // this generic entry.
                    CardTypeInfo(resourceProvider.getString(R.string.dicks_cc),R.drawable.card_creditcard)
                }
            }
            return cardTypeInfo
        }
    }
}
