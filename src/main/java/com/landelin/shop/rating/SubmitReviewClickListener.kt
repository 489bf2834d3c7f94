/*
 * Handles clicks on the submit-review screen, chosen by action. Action 0 starts adding a photo, 1
 * sends the review, and any other value hides the keyboard and pops the screen off the back stack.
 * Adding a photo opens the image picker at once when camera permission is granted, and otherwise
 * requests it through the fragment's permission launcher.
 */
package com.landelin.shop.rating

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.landelin.reusuableui.utils.hideKeyboard

class SubmitReviewClickListener(private val fragment: SubmitReviewFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // 0 adds a photo, 1 submits the review, any other action goes back
        when (action) {
            0 -> {
                // With exactly six attachments, the click does nothing.
                if (fragment.attachments.size != 6) {
                    val permissionCheck = ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        Manifest.permission.CAMERA
                    )
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        fragment.openImagePicker()
                    } else {
                        fragment.requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }

            1 -> {
                // Loading is shown before the call. The rating is truncated to an Int, so 4.5
                // stars is sent as 4.
                fragment.setLoadingVisible(true)
                fragment.viewModel.submitReview(
                    eCode = fragment.args.eCode,
                    rating = fragment.binding!!.ratingBar.rating.toInt(),
                    title = fragment.binding!!.titleInput.inputText,
                    reviewText = fragment.binding!!.reviewInput.inputText,
                    imageUris = fragment.attachments,
                    displayName = fragment.binding!!.displayNameInput.inputText,
                    email = fragment.binding!!.emailInput.inputText,
                    additionalFields = fragment.reviewFormFields,
                    productUrl = fragment.args.productUrl
                )
            }

            else -> {
                // The keyboard is hidden through the binding's root view, since the view argument
                // is nullable here.
                hideKeyboard(fragment.binding!!.root)
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
