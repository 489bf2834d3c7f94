/*
 * Extension functions on CartFragment that finish a login and handle every action reported by the
 * cart list. The adapter built in initCartAdapter reports an action string plus the affected cart
 * model, and each action opens a dialog, navigates, calls cartViewModel or logs an analytics
 * event. A guest tapping favorite has the item stored in cartViewModel.selectedItem before the
 * guest dialog opens, and authenticateUser later applies and clears that item once login succeeds.
 */
package com.landelin.cart.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.cart.R
import com.landelin.cart.adapter.CartAdapter
import com.landelin.cart.databinding.DialogCartDeleteBinding
import com.landelin.cart.databinding.DialogQuantityPickerBinding
import com.landelin.core.extensions.navigateSafely
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import kotlinx.coroutines.launch

/**
 * Runs the authentication flow and, on success, hides the login prompt and applies the
 * favorite action requested by the guest. The cart is refreshed afterwards.
 */
internal suspend fun CartFragment.authenticateUser(
    favoriteProductGuestModel: FavoriteProductGuestModel? = null,
) {
    // Existing sessions are kept, since shouldLogUserOut is false.
    val state = authenticationRepository.authenticate(requireActivity(), shouldLogUserOut = false)
    // The PayPal flag is reset whatever the login outcome.
    paypalInProgress = false
    if (state is AuthenticationState.LoginSuccess) {
        binding?.authenticationWidget?.visibility = View.GONE
        cartViewModel.viewedNewFavoritesScreen()
        // The guest model is only present when login started from a guest favorite prompt; with
        // null, only the prompt is hidden and the cart refreshed.
        favoriteProductGuestModel?.apply {
            // The two flags are checked independently, so a model with both set runs both branches
            // on the same selected item.
            if (isDeleteFavorite) {
                setCartLoadingState(View.VISIBLE)
                cartViewModel.selectedItem?.let {
                    cartViewModel.saveToFavorite(it)
                }
            }
            if (isAddFavorite) {
                cartViewModel.selectedItem?.let {
                    cartViewModel.updateFavoriteState(it)
                    analyticsManager.trackEvent("SwipeToFavorite")
                }
            }
            // The stored item is cleared after use so a later login does not apply it a second
            // time.
            cartViewModel.selectedItem = null
        }
        if (state.shouldNavigate) {
            findNavController().navigate(deepLinkNavigation.additionalAccountInfoUrl())
        }
    }
    // The refresh runs even when login failed or was cancelled.
    refreshCart()
}

/**
 * Builds the [CartAdapter] for this fragment and wires its click callbacks to [CartFragment].
 */
internal fun CartFragment.initCartAdapter() {
    // The single lambda receives every row action; strings that match no branch are ignored.
    cartAdapter =
        CartAdapter { action, cartModel ->
            when (action) {
                "DELETE_BUTTON" -> {
                    // With no context the dialog is null and the following safe calls neither set
                    // content nor show it.
                    val deleteBottomSheetDialog = context?.let { Dialog(it, R.style.CartDeleteDialogTheme) }
                    val dialogBinding = DialogCartDeleteBinding.inflate(LayoutInflater.from(context))
                    deleteBottomSheetDialog?.setContentView(dialogBinding.root)
                    dialogBinding.btnDelete.setOnClickListener(
                        BooleanCheckListener(cartModel, deleteBottomSheetDialog, this),
                    )
                    dialogBinding.btnSavePurse.setOnClickListener(
                        BooleanCheckListener(this, cartModel, deleteBottomSheetDialog),
                    )
                    dialogBinding.btnCancel.setOnClickListener(DismissDialogListener(deleteBottomSheetDialog, 0))
                    deleteBottomSheetDialog?.show()
                }

                "QUANTITY_BUTTON" -> {
                    val quantityCount = cartModel.availability
                    val deliveryType = cartModel.procure?.mode ?: ""
                    // Same-day and pickup orders always allow up to 99; otherwise the availability, capped at 99
                    val maxCapped = if (deliveryType == "SAMEDAY" || deliveryType == "BOPL") 99 else quantityCount?.takeIf { it <= 99 } ?: 99
                    // The first entry is the remove label, followed by "1" to maxCapped. For
                    // example, availability 5 with a standard delivery gives maxCapped 5 and six
                    // entries. Availability 150 or null gives 99.
                    val quantityArray =
                        listOf(cartViewModel.resourceProvider.getString(R.string.cart_quantity_remove)) +
                            (1..maxCapped).map { it.toString() }
                    val currentQuantity = cartModel.quantity
                    // A second tap while the picker is open does nothing, so two pickers are never
                    // stacked.
                    if (quantityPickerDialog?.isShowing != true) {
                        val dialogPickerBinding =
                            DialogQuantityPickerBinding.inflate(LayoutInflater.from(context))
                        val alertDialogBuilder = activity?.let { AlertDialog.Builder(it) }
                        alertDialogBuilder?.apply { setView(dialogPickerBinding.root) }
                        // Because the dialog is not cancelable, back presses and outside touches
                        // do not close it.
                        alertDialogBuilder?.let { it.setCancelable(false) }
                        quantityPickerDialog = alertDialogBuilder?.create()

                        dialogPickerBinding.numberPicker.apply {
                            minValue = 1
                            // Picker values start at 1, so value n shows quantityArray[n - 1], and
                            // value 1 is the remove label.
                            maxValue = quantityArray.size
                            value =
                                quantityArray.indexOf(currentQuantity.toString()) + 1
                            displayedValues = quantityArray.toTypedArray()
                        }

                        dialogPickerBinding.lnSave.setOnClickListener(
                            ChildRowClickListener(
                                dialogPickerBinding,
                                this,
                                cartModel.sku ?: "",
                                currentQuantity ?: 0,
                                0,
                            ),
                        )
                        quantityPickerDialog?.show()
                    }
                }

                "CHANGE_BUTTON" -> {
                    navigateSafely(CartFragmentDirections.actionDeliveryMethodFragment(cartModel))
                }

                "PRODUCT_IMAGE_CLICK" -> {
                    // Navigation happens only when the row has an eCode. A missing Color attribute
                    // is sent as an empty string.
                    cartModel.eCode?.let {
                        val colorCode = cartModel.attributes?.get("Color").orEmpty()
                        findNavController().navigate(
                            deepLinkNavigation.productDetailUrl(it, colorCode),
                        )
                    }
                }

                "ON_SWIPE_OPEN" -> {
                    analyticsManager.trackEvent("SwipeToOpen")
                }

                "DELETE_ON_SWIPE_BUTTON" -> {
                    // The loading state is shown before the delete request so the row cannot be
                    // acted on again while it runs.
                    setCartLoadingState(View.VISIBLE)
                    cartViewModel.deleteProductFromCart(cartModel.sku.orEmpty())
                    analyticsManager.trackEvent("SwipeToDelete")
                }

                "FAVORITE_BUTTON" -> {
                    // Only a logged-in user updates the favorite directly. A guest's item is
                    // parked in selectedItem for authenticateUser to finish after login.
                    if (authenticationRepository.isLoggedIn()) {
                        cartViewModel.updateFavoriteState(cartModel)
                        analyticsManager.trackEvent("SwipeToFavorite")
                    } else {
                        cartViewModel.selectedItem = cartModel
                        val favoriteProductGuestModel =
                            FavoriteProductGuestModel(isAddFavorite = true)
                        navigateSafely(CartFragmentDirections.actionGuestFavoriteDialog(favoriteProductGuestModel))
                    }
                }

                "CART_LAUNCHED_FIRST_TIME" -> {
                    // Because the launch uses lifecycleScope, the datastore write is cancelled if
                    // the fragment's lifecycle is destroyed first.
                    lifecycleScope.launch {
                        datastoreManager.setCartLaunched()
                    }
                }
            }
        }
}
