/*
 * Builds the cart adapter with one click handler that dispatches on a button-name string. The
 * actions are a quantity picker dialog, a delete/move-to-favorites dialog, delivery-method and
 * product-detail navigation, initial data loading, swipe deletion and favoriting, with analytics
 * events where tracked. Favoriting as a guest stores the item in cartViewModel.selectedItem and
 * opens the guest favorite dialog, which authenticateUser later completes. Unknown names are
 * ignored.
 */
package com.landelin.moderncart.fragment

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.landelin.cart.R
import com.landelin.cart.databinding.DialogCartDeleteBinding
import com.landelin.cart.databinding.DialogQuantityPickerBinding
import com.landelin.cart.fragment.DismissDialogListener
import com.landelin.core.extensions.navigate
import com.landelin.moderncart.adapter.ModernCartAdapter
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

fun ModernCartFragment.initCartAdapter() {
    cartAdapter = ModernCartAdapter { buttonName, item ->
        when (buttonName) {
            "QUANTITY_BUTTON" -> {
                val availableInStore = item.availability
                // The cap is 99. Same-day and BOPL modes always allow 99; otherwise stock is used
                // when it is at most 99, and missing or larger stock falls back to 99. For
                // example, availability 12 gives 12 and 150 gives 99, while zero or less gives an
                // empty range.
                val quantityInStore =
                    if (item.procure?.mode == "SAMEDAY" || item.procure?.mode == "BOPL") 99
                    else availableInStore?.takeIf { it <= 99 } ?: 99
                // Index 0 holds the header label, so quantity n sits at index n.
                val quantityToSelect = mutableListOf<String?>().apply {
                    add(cartViewModel.resourceProvider.getString(R.string.quantity))
                    (1..quantityInStore).forEach {
                        add(it.toString())
                    }
                }.toList()
                val selectedSku = item.sku ?: ""
                val currentQuantity = item.quantity
                val eCode = item.eCode
                // Skips building another picker while one is still on screen.
                if (alertDialog?.isShowing != true) {
                    val binding = DialogQuantityPickerBinding.inflate(LayoutInflater.from(context))
                    // With no attached activity the builder is null, leaving alertDialog null and
                    // nothing shown.
                    val builder = activity?.let { cartActivity ->
                        AlertDialog.Builder(cartActivity)
                    }
                    builder?.setView(binding.root)
                    // Back presses and outside taps do not close this dialog.
                    builder?.setCancelable(false)
                    alertDialog = builder?.create()
                    binding.quantityPicker.run {
                        minValue = 1
                        // Picker values 1..size map to displayedValues[value - 1], so quantity 3
                        // (index 3) becomes value 4.
                        maxValue = quantityToSelect.size
                        value = quantityToSelect.indexOf(currentQuantity.toString()) + 1
                        displayedValues = quantityToSelect.toTypedArray()
                    }
                    binding.lnSave.setOnClickListener(
                        QuantityConfirmListener(
                            binding,
                            this,
                            selectedSku,
                            eCode,
                            currentQuantity,
                            1
                        )
                    )
                    alertDialog?.show()
                }
            }

            "DELETE_BUTTON" -> {
                val dialog = context?.let {
                    Dialog(it, R.style.Widget_DCSG_DialogAppBar)
                }
                val cartDialogBinding = DialogCartDeleteBinding.inflate(LayoutInflater.from(context))
                dialog?.setContentView(cartDialogBinding.root)
                cartDialogBinding.deleteButton.setOnClickListener(
                    CartDialogClickListener(
                        item,
                        dialog,
                        this
                    )
                )
                // Same listener class as the delete button, built with a different argument order
                // and so a different constructor.
                cartDialogBinding.moveToFavoritesButton.setOnClickListener(
                    CartDialogClickListener(
                        this,
                        item,
                        dialog
                    )
                )
                cartDialogBinding.cancelButton.setOnClickListener(DismissDialogListener(dialog, 2))
                dialog?.show()
            }

            "CHANGE_BUTTON" -> {
                navigate(ModernCartFragmentDirections.actionModernDeliveryMethodFragment(item))
            }

            "PRODUCT_IMAGE_CLICK" -> {
                val itemEcode = item.eCode
                val itemColor = item.attributes?.get("Color") ?: ""
                // Without an eCode no navigation happens; a missing Color attribute is passed as
                // an empty string.
                itemEcode?.let { eCode ->
                    findNavController().navigate(
                        deepLinkNavigation.productDetailUrl(eCode, itemColor)
                    )
                }
            }

            "CART_LAUNCHED_FIRST_TIME" -> {
                // Launched in the fragment's lifecycleScope, so loading is cancelled if the
                // fragment is destroyed.
                lifecycleScope.launch {
                    datastoreManager.loadInitialData()
                }
            }
            "ON_SWIPE_OPEN" -> {
                analyticsManager.trackEvent("SwipeToOpen")
            }
            "DELETE_ON_SWIPE_BUTTON" -> {
                // A missing sku or eCode is sent as an empty string.
                val itemSku = item.sku ?: ""
                val itemEcode = item.eCode ?: ""
                setContentVisibility(View.VISIBLE)
                cartViewModel.deleteProductFromCart(itemSku, itemEcode)
                analyticsManager.trackEvent("SwipeToDelete")
            }
            "FAVORITE_BUTTON" -> {
                // Recorded on both the logged-in and the guest path.
                cartViewModel.pendingItem = item
                if (authenticationRepository.isLoggedIn()) {
                    cartViewModel.updateFavoriteState(item)
                    analyticsManager.trackEvent("SwipeToFavorite")
                } else {
                    // After a successful login, authenticateUser reads this item and, because
                    // isSwipeAction is true, calls updateFavoriteState on it, then clears it.
                    cartViewModel.selectedItem = item
                    val favoriteProductGuestModel = FavoriteProductGuestModel(isSwipeAction = true)
                    navigate(
                        ModernCartFragmentDirections.actionGuestFavoriteDialog(favoriteProductGuestModel)
                    )
                }
            }
            else -> Unit
        }

    }
}
