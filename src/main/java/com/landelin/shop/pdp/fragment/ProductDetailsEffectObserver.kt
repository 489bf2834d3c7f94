/*
 * Acts on one-off effects from the product detail view model: sharing, favorite state, size chart,
 * product navigation, error pages and add-to-cart results. Each branch of the when works directly
 * on the fragment's binding, toolbar, navigation or view model. The class keeps no state of its
 * own besides the fragment, so each call depends only on the effect passed in and on the
 * fragment's current state.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.core.deeplink.DeepLinkNavigation
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.core.extensions.navigateSafely
import com.landelin.core.utils.VibrationUtil
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.error.ErrorWidget
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.shop.R
import com.landelin.shop.pdp.viewmodel.ProductDetailsEffect
import com.landelin.shop.pdp.viewmodel.ProductDetailsPageType
import kotlinx.coroutines.launch

internal class ProductDetailsEffectObserver(
    private val fragment: ProductDetailsFragment
) : (ProductDetailsEffect) -> Unit {
    
    override fun invoke(state: ProductDetailsEffect) {
        when (state) {
            is ProductDetailsEffect.OnShareProduct -> {
                // A plain-text ACTION_SEND intent carrying the effect's shareText, wrapped in a
                // chooser titled with the Share string, so the user picks the target app.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, state.shareText)
                }
                fragment.startActivity(
                    Intent.createChooser(
                        shareIntent, fragment.getString(R.string.Share)
                    )
                )
            }
            
            is
            ProductDetailsEffect.OnFavoriteStatusChanged -> {
                // This runs in the fragment's lifecycleScope, not the view's. The page type is
                // read when the coroutine runs, not when the effect was sent.
                fragment.lifecycleScope.launch {
                    when (fragment.productDetailsViewModel.pageType.value) {
                        is ProductDetailsPageType.StoreMode -> {
                            // The safe calls mean that if the store mode widget or its binding is
                            // null, the icon is not changed. A favorite shows the selected
                            // drawable, otherwise the animated heart.
                            fragment.storeModePdpWidget?.binding?.imageIcon?.setImageResource(
                                if (state.isFavorite) {
                                    R.drawable.ic_favorite_selected
                                } else {
                                    R.drawable.ic_heart_animated
                                }
                            )
                        }
                        
                        is ProductDetailsPageType.Reservation -> {
                            // Reservation pages and every other page type set the toolbar favorite
                            // in the same way.
                            fragment.toolbar?.setFavorite(state.isFavorite)
                        }
                        
                        else -> {
                            fragment.toolbar?.setFavorite(state.isFavorite)
                        }
                    }
                }
            }
            
            is
            ProductDetailsEffect.OnNavigateToSizeChart -> {
                // The size chart button is hidden on both outcomes, navigation here and the
                // unavailable case below.
                fragment.binding!!.sizeChartButton.isVisible = false
                fragment.navigateSafely(
                    ProductDetailsFragmentDirections.ActionProductDetailsFragmentToSizeChartFragment(state.sizeChart)
                )
            }
            
            is
            ProductDetailsEffect.OnSizeChartUnavailable -> {
                fragment.binding!!.sizeChartButton.isVisible = false
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.pdp3_size_chart_unavailable),
                    Toast.LENGTH_SHORT
                ).show()
            }
            
            is
            ProductDetailsEffect.OnNavigateToProductPage -> {
                // The destination is a deep link URL built from the fragment's deepLinkNavigation
                // and the effect's productId, passed straight to the nav controller.
                fragment.findNavController().navigate(
                    DeepLinkNavigation.productDetailUrl(fragment.deepLinkNavigation, state.productId)
                )
            }
            
            is
            ProductDetailsEffect.NetworkError -> {
                // Network and service errors take the same steps: hide the favorite icon, stop the
                // shimmer and show the error page with its container. Only the error state, icon and
                // texts differ.
                fragment.toolbar?.setFavoriteVisibility(View.GONE)
                fragment.hideShimmer()
                fragment.binding!!.errorPage.isVisible = true
                fragment.binding!!.networkErrorContainer.isVisible = true
                // The error is drawn into networkErrorContainer, the same container the service
                // error branch uses.
                ErrorWidget.showError(
                    binding = fragment.binding!!.networkErrorContainer,
                    state = ErrorState.NETWORK,
                    errorIcon = R.drawable.ic_no_service_error_icon,
                    titleText = fragment.resources.getString(R.string.network_error_message),
                    descriptionText = fragment.resources.getString(R.string.no_internet_connection)
                )
            }
            
            is
            ProductDetailsEffect.ServiceError -> {
                fragment.toolbar?.setFavoriteVisibility(View.GONE)
                fragment.hideShimmer()
                fragment.binding!!.errorPage.isVisible = true
                fragment.binding!!.networkErrorContainer.isVisible = true
                ErrorWidget.showError(
                    binding = fragment.binding!!.networkErrorContainer,
                    state = ErrorState.SERVICE_FAILURE,
                    errorIcon = R.drawable.ic_error_states,
                    titleText = fragment.resources.getString(R.string.pdp3_service_error_title),
                    descriptionText = fragment.resources.getString(R.string.error_pdp)
                )
            }
            
            is
            ProductDetailsEffect.ItemAddedToCart -> {
                // On success the cart loading state is shown, VibrationUtil is called with 100L,
                // and then the app navigates to the add-to-cart screen with cart details taken
                // from the view model.
                fragment.showCartLoading()
                VibrationUtil.vibrate(fragment.requireContext(), 100L)
                fragment.navigateSafely(
                    ProductDetailsFragmentDirections.ActionAddToCartFragment(
                        fragment.productDetailsViewModel.cartProductInformation()
                    )
                )
            }
            
            is
            ProductDetailsEffect.ErrorAddingToCart -> {
                // The add ended: the page stops loading and the button reads "Add to Cart" again under the dialog.
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.content.addToCartButton.hideProgress(fragment.getString(R.string.add_to_cart))
                // Retry calls handleAddToCartClick again, so a new attempt ends in this effect or
                // in ItemAddedToCart. No callback is passed for the dismiss button.
                AlertDialogUtil.showCheckoutDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.oops),
                    message = fragment.getString(R.string.pdp3_add_to_cart_error_message),
                    positiveButtonText = fragment.getString(R.string.retry),
                    negativeButtonText = fragment.getString(R.string.dismiss),
                    positiveCallback = {
                        fragment.handleAddToCartClick()
                    }
                )
            }
        }
    }
}
