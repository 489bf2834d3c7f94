/*
 * Forwards a tap on a scorecard offer to the adapter's onOfferAction. Kind 0 sends the state as
 * Applied with true, and any other kind sends it as Available with false. A state that does not
 * match the kind makes the cast throw.
 */
package app.listeners

import android.view.View
import com.landelin.cart.checkout.adapter.MyScoreCardAdapter
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState

class ScoreCardOfferClickListener(
    @JvmField val adapter: MyScoreCardAdapter,
    @JvmField val state: CheckoutOfferState,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Applied offer
                adapter.onOfferAction.invoke(state as CheckoutOfferState.Applied, true)
            }

            else -> {
                // Available offer
                adapter.onOfferAction.invoke(
                    (state as CheckoutOfferState.Available),
                    false
                )
            }
        }
    }
}
