/*
 * Reacts to Nike connection status events by showing or hiding the Nike connected widget.
 * Connected hides it. Not connected and failure both show it with the event's title and subtitle,
 * and failure also shows a short toast with the message. Other content, null included, does
 * nothing.
 */
package com.landelin.shop.landing

import android.widget.Toast
import androidx.core.view.isVisible
import com.landelin.core.event.EventWrapper
import com.landelin.shop.model.NikeConnectedStatus

class NikeConnectedStatusObserver(
    private val fragment: ShopTabFragment
) : (EventWrapper<NikeConnectedStatus>) -> Unit {
    override fun invoke(value: EventWrapper<NikeConnectedStatus>) {
        with(value.getContent()) {
            when (this) {
                is NikeConnectedStatus.OnNikeConnected -> {
                    fragment.binding!!.nikeConnectedWidget.hide()
                }

                is NikeConnectedStatus.OnNikeNotConnected -> {
                    // Before the widget is shown, the fragment handles the current auth state
                    // taken from the repository.
                    fragment.handleAuthState(
                        fragment.authenticationRepository.authState()
                    )
                    // Visibility is set on the widget binding's root, and the step is skipped if
                    // that binding is null.
                    fragment.binding!!.nikeConnectedWidget.binding?.root?.isVisible = true
                    fragment.binding!!.nikeConnectedWidget.setTitleText(title)
                    fragment.binding!!.nikeConnectedWidget.setSubtitleText(subtitle)

                }

                is NikeConnectedStatus.OnNikeConnectedFailure -> {
                    fragment.binding!!.nikeConnectedWidget.binding?.root?.isVisible = true
                    fragment.binding!!.nikeConnectedWidget.setTitleText(title)
                    fragment.binding!!.nikeConnectedWidget.setSubtitleText(subtitle)
                    // requireContext throws if the fragment is not attached to a context.
                    Toast.makeText(
                        fragment.requireContext(),
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {
                    // do nothing
                }
            }
        }
    }
}
