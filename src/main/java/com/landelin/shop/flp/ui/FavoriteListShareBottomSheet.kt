package com.landelin.shop.flp.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs

import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.shop.R
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.flp.viewmodel.FavoriteListShareViewModel
import com.landelin.shop.flp.viewmodel.SharedListSideEffect

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FavoriteListShareBottomSheet : BaseBottomSheetFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs by navArgs<FavoriteListShareBottomSheetArgs>()

    private val buttonState = MutableStateFlow(ProgressIndicatorButtonUiState())

    /**
     * This is lazy because viewModelFactory is injected only in onAttach. Creating the view model
     * any earlier would hit an uninitialized lateinit.
     */
    private val favoriteListShareViewModel: FavoriteListShareViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FavoriteListShareViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Injection must finish here, before onCreateView or onViewCreated first touch
        // favoriteListShareViewModel.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by favoriteListShareViewModel.uiState.collectAsStateWithLifecycle()
                // On every recomposition, this copies the view model's loading flag, enabled flag
                // and CTA text into the share button's state.
                buttonState.update {
                    it.copy(
                        isLoading = uiState.isLoading,
                        isButtonEnabled = uiState.isShareButtonEnabled,
                        text = uiState.ctaText
                    )
                }
                val buttonUiState by buttonState.collectAsStateWithLifecycle()

                FavoriteListShareDialog(uiState = uiState, state = buttonUiState) {
                    when (it) {
                        is ShareListEvents.OnSwitchClick -> favoriteListShareViewModel.mutableUiState.update { model ->
                            model.copy(isListPublic = it.enabled)
                        }
                        is ShareListEvents.OnCloseIconClick -> {
                            dismiss()
                        }
                        is ShareListEvents.OnErrorDialogDismissClick -> favoriteListShareViewModel.mutableUiState.update { model ->
                            model.copy(showErrorDialog = false)
                        }
                        is ShareListEvents.OnShareButtonClick -> {
                            // The list id always comes from the navigation args. The name and
                            // access token come from the click event.
                            favoriteListShareViewModel.shareFavoritesList(
                                id = navArgs.listServiceId,
                                listName = it.listName,
                                accessToken = it.accessToken
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Details are requested each time the view is created, including when the view is
        // recreated.
        favoriteListShareViewModel.loadFavoriteListDetails(navArgs.listServiceId)
        // Side effects are collected against the view lifecycle at the RESUMED state, and only
        // SharedListSuccess is handled.
        favoriteListShareViewModel.sideEffects.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { sideEffect ->
            when (sideEffect) {
                is SharedListSideEffect.SharedListSuccess -> {
                    val publicLink = sideEffect.deeplinkUrl
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, publicLink)
                    }
                    val shareChooser = Intent.createChooser(
                        shareIntent,
                        "${getString(R.string.share_title_favorite_list)} ${sideEffect.listName}"
                    )
                    startActivity(shareChooser)
                    // The visibility result is sent only when sharing made the list public just
                    // now, not when it was already public.
                    if (!sideEffect.isListAlreadyPublic) {
                        val result = bundleOf("is_list_public" to true)
                        // The bundle carries is_list_public = true under the key
                        // "on_update_list_share_visibility".
                        parentFragmentManager.n0(result, "on_update_list_share_visibility")
                    }
                }
            }
        }
    }

    companion object {
    }
}
