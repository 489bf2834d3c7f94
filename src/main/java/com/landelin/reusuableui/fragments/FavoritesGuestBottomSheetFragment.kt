/*
 * Asks a guest to sign in before a product can be favorited. onAttach injects dependencies from
 * the application's component. onCreateView copies the product from the navigation arguments and
 * returns a ComposeView whose action handler sends the result and then closes the sheet.
 */
package com.landelin.reusuableui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.FavoritesGuestActions
import com.landelin.reusuableui.composables.components.FavoritesGuestSheetView
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.fragments.viewmodels.FavoriteGuestViewModel
import com.landelin.reusuableui.model.FavoriteProductGuestModel
import javax.inject.Inject

/**
 * Bottom sheet drawn by a ComposeView: every action dismisses the sheet, and Sign in also sets the
 * "On_Guest_Favorite_Login" result.
 */
class FavoritesGuestBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Lazy so the factory, injected in onAttach, is set before the first access.
     */
    private val viewModel: FavoriteGuestViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[FavoriteGuestViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Parsed lazily from the fragment arguments by
     * FavoritesGuestBottomSheetFragmentArgs.fromBundle on first read.
     */
    private val args by navArgs<FavoritesGuestBottomSheetFragmentArgs>()
    private var favoriteProduct: FavoriteProductGuestModel? = null

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    /**
     * The application must implement ReusableUIComponentProvider, or the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).provideReusableUIComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded. The ComposeView returned below becomes the sheet's content.
        super.onCreateView(inflater, container, savedInstanceState)

        // May be null when the arguments lack the key. The result bundle then carries null.
        favoriteProduct = args.favoriteProduct

        return ComposeView(requireContext()).apply {
            setContent {
                FavoritesGuestSheetView(
                    onHandleAction = { action ->
                        // Sign in hands the product to the screen that opened the sheet, which signs the guest in and saves it.
                        if (action == FavoritesGuestActions.onSignInClick) {
                            // The listener must use these exact request and bundle keys. The
                            // result is set before dismiss, so it is delivered even though the
                            // sheet closes.
                            setFragmentResult("On_Guest_Favorite_Login", bundleOf("Guest_Favorite_Product" to favoriteProduct))
                        }
                        this@FavoritesGuestBottomSheetFragment.dismiss()
                    }
                )
            }
        }
    }

    companion object
}
