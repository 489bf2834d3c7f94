/*
 * Routes clicks on the product details page to one fragment action, chosen by the mode given at
 * construction; the clicked view itself is never read. Modes 0 and 10 both open the submit-review
 * screen, and every mode outside 0 to 11 adds to the cart. Several modes find the NavController
 * from requireView, so they throw if the fragment's view is not created.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.landelin.core.extensions.navigateSafely
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import com.landelin.shop.R
import kotlinx.coroutines.launch

// mode picks the action of the clicked product details element
class ProductDetailsClickListener(
    private val fragment: ProductDetailsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.navigateToSubmitReview()
            }

            1 -> {
                // The analytics event is recorded before the custom tab opens.
                fragment.productDetailsViewModel.analyticsManager.trackEvent(
                    "GoldExclusive_PDP_LearnMore"
                )
                CustomTabsWebViewUtility.openCustomTab(
                    fragment, fragment.getString(R.string.gold_exclusive_learn_more_url)
                )
            }

            2 -> {
                fragment.productDetailsViewModel.analyticsManager.trackEvent(
                    "GoldExclusive_PDP_SignIn"
                )
                // The sign-in action runs in a coroutine bound to the view's lifecycle, so it is
                // cancelled if the view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.GoldExclusiveSignInAction()
                }
            }

            3 -> {
                fragment.showBrandOnboarding()
            }

            4 -> {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.popBackStack()
            }

            5 -> {
                fragment.productDetailsViewModel.fetchSharableDeeplinkUrl()
            }

            6 -> {
                // Guests are sent to a dialog holding the requested state, the negation of the
                // current one. For example, a product that is not a favorite (false) passes true.
                if (fragment.authenticationRepository.isLoggedIn()
                        .not()
                ) {
                    val direction =
                        ProductDetailsFragmentDirections.ActionGuestFavoriteDialog(
                            FavoriteProductGuestModel(
                                !fragment.productDetailsViewModel.isFavoriteStatus
                            )
                        )
                    fragment.navigateSafely(direction)
                } else {
                    // For a signed-in user the UI is flipped to the new state before the view
                    // model is asked to toggle it.
                    fragment.setFavoriteState(fragment.productDetailsViewModel.isFavoriteStatus.not())
                    fragment.productDetailsViewModel.toggleFavoriteStatusForProduct(isFromGuestFavorite = false)
                }
            }

            7 -> {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.navigate(fragment.deepLinkNavigation.goldMembershipDeepLink(false))
            }

            8 -> {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.navigate(fragment.deepLinkNavigation.subscriptionDeepLink())
            }

            9 -> {
                fragment.navigateToQuestionAndAnswer()
            }

            10 -> {
                fragment.navigateToSubmitReview()
            }

            11 -> {
                fragment.navigateToAskQuestion()
            }

            else -> {
                fragment.handleAddToCartClick()
            }
        }
    }
}
