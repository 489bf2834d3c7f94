/*
 * Shows a bottom sheet where the user saves or removes a favorite across lists, rendering a
 * Compose checklist driven by MultiListFavoritesViewModel. onAttach injects the view model
 * factory, onCreateView seeds the view model from the navigation arguments and binds its UI state
 * to ChecklistSheetView, and onViewCreated starts listening for one-off side effects. Injection
 * must happen before the lazy view model is first read, which the fragment lifecycle ensures
 * because onAttach runs before onCreateView. A create-list side effect navigates onward, while any
 * other side effect is handed back to the caller as a fragment result and the sheet is closed.
 */
package com.landelin.reusuableui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.navigateTo
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.ChecklistSheetView
import com.landelin.reusuableui.composables.model.ChecklistViewEvent
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.fragments.viewmodels.MultiListFavoritesViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class SaveRemoveFavoriteFromListsBottomSheet : BaseBottomSheetFragment() {

    private val navArgs by navArgs<SaveRemoveFavoriteFromListsBottomSheetArgs>()
    /**
     * Filled in by onAttach; reading the view model before that throws
     * UninitializedPropertyAccessException from this lateinit field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built on first access with this fragment as owner, so the same instance is kept across
     * configuration changes while the fragment stays alive.
     */
    private val multiListViewModel: MultiListFavoritesViewModel  by lazy {
        ViewModelProvider(this, viewModelFactory)[MultiListFavoritesViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application does not implement
        // ReusableUIComponentProvider.
        val appProvider = requireActivity().application as ReusableUIComponentProvider
        appProvider.reusableUIComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs every time the view is created, so the model is reassigned and InitChecklist is
        // sent again after each view recreation.
        multiListViewModel.apply {
            this.saveRemoveModel = navArgs.saveRemoveViewValues
            handleUiEvent(ChecklistViewEvent.InitChecklist(navArgs.saveRemoveViewValues))
        }
        return ComposeView(requireContext()).also {
            it.setContent {
                // Collection pauses while the lifecycle is below STARTED, so the sheet only
                // recomposes while visible.
                val uiState by multiListViewModel.checklistSheetUIState.collectAsStateWithLifecycle()
                ChecklistSheetView(
                    checklistSheetData = uiState.checklistSheetUILabels,
                    isActionButtonEnabled = uiState.isButtonActionEnabled,
                    isButtonLoading = uiState.isSavingRemoving,
                    showOptionalRow = uiState.isOptionalRowEnable,
                    isLoading = uiState.isLoading,
                    checklist = uiState.checkList,
                    onCloseAction = multiListViewModel::closeSaveRemoveFavoriteBottomSheet,
                    onHandleAction = multiListViewModel::handleUiEvent
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed and
        // restarted with the next view.
        viewLifecycleOwner.lifecycleScope.launch { observeSideEffects() }
    }

    private suspend fun observeSideEffects() {
        // Suspends for as long as the coroutine lives; each emission is handled in order.
        multiListViewModel.sideEffectFlow.collect {
            when(it){
                is MultiListFavoritesViewModel.ChecklistSheetSideEffects.NavigateToCreateList -> {
                    // Forwards the current model; listServiceId takes its default empty string.
                    navigateTo(SaveRemoveFavoriteFromListsBottomSheetDirections.actionToCreateOrUpdateFavoriteListBottomSheet(
                        saveRemoveViewValues = it.saveRemoveFavoriteFromListsModel
                    ))
                }
                else -> {
                    // Hand any other side effect back to the caller and close the sheet
                    setFragmentResult(
                        "SAVE_REMOVE_FAVORITE_FROM_LIST_RESULT_REQUEST_KEY",
                        bundleOf("SAVE_REMOVE_FAVORITE_FROM_LIST_SIDE_EFFECT" to it))
                    // Called after the result is set, so the caller receives it once it is back in
                    // view; the caller must listen on the same request key.
                    findNavController().navigateUp()
                }
            }
        }
    }
}
