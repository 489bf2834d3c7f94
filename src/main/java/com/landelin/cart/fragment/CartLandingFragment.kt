package com.landelin.cart.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.cart.di.CartComponentProvider
import com.landelin.cart.di.DaggerCartComponent

/**
 * The cart tab's entry: it shows nothing itself and opens the classic cart or the modern cart,
 * whichever the remote `modern_checkout_enabled` switch names (the classic one when it is unset).
 * It leaves the back stack, so back from either cart does not return here.
 */
class CartLandingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val selectedSwatchColor = arguments?.getString(ARG_SELECTED_SWATCH_COLOR)
        // The switch is read from the remote config the cart component was built with.
        val cartComponent = (requireActivity().application as? CartComponentProvider)?.getCartComponent()
        val remoteConfig = (cartComponent as? DaggerCartComponent.CartComponentImpl)?.coreDependencyProvider?.remoteConfigManager
        val directions = if (remoteConfig?.modernCheckoutConfig?.isModernCheckoutEnabled == true) {
            CartLandingFragmentDirections.actionCartLandingFragmentToModernCartFragment(selectedSwatchColor)
        } else {
            CartLandingFragmentDirections.actionCartLandingFragmentToCartFragment(selectedSwatchColor)
        }
        findNavController().navigate(
            directions,
            NavOptions.Builder().setPopUpTo(R.id.cartLandingFragment, true).build()
        )
    }

    companion object {
        const val ARG_SELECTED_SWATCH_COLOR = "selectedSwatchColor"
    }
}
