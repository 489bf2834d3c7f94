package com.landelin.reusuableui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectSideEffect
import com.landelin.core.extensions.navigateTo
import com.landelin.reusuableui.R
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.databinding.BottomSheetCreateOrUpdateFavoriteListBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.fragments.viewmodels.FavoriteCreateOrUpdateFavoriteListSideEffect
import com.landelin.reusuableui.fragments.viewmodels.FavoriteCreateOrUpdateFavoriteListViewModel
import javax.inject.Inject

/**
 * Serves both create and edit. A non-empty listServiceId argument selects edit, and an empty one
 * selects create.
 */
class CreateOrUpdateFavoriteListBottomSheet : BaseBottomSheetFragment() {

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    // VIEW MODEL
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy because viewModelFactory is only injected in onAttach. Touching this before then throws
     * an uninitialized lateinit error.
     */
    private val favoriteCreateNewListViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[FavoriteCreateOrUpdateFavoriteListViewModel::class.java]
    }

    // NAVIGATION
    private val navArgs: CreateOrUpdateFavoriteListBottomSheetArgs by navArgs()

    // BINDING
    private var binding: BottomSheetCreateOrUpdateFavoriteListBinding? = null

    /**
     * Injection runs after super.onAttach and before any view or view model access needs
     * viewModelFactory.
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
    ): View? {
        binding = BottomSheetCreateOrUpdateFavoriteListBinding.inflate(inflater, container, false)
        binding?.composeDialog?.setContent {
            FavoriteNewListDialog(
                uiState = favoriteCreateNewListViewModel.uiState.collectAsStateWithLifecycle().value,
                onEvent = {

                    when (it) {

                        is FavoriteNewListBottomSheetEvent.OnCloseIconClick -> {
                            // Null means no new name is handed back, so the save/remove sheet
                            // reopens unchanged or the back stack pops.
                            openAddItemView(null)
                        }

                        is FavoriteNewListBottomSheetEvent.OnSaveButtonClick -> {

                            // Leading and trailing whitespace is dropped, so "  Run  " is saved as
                            // "Run".
                            val listName = it.listName.trim().toString()

                            // An empty id is the default when the argument is absent, and it means
                            // create mode.
                            if (navArgs.listServiceId.isNotEmpty()) {

                                favoriteCreateNewListViewModel.updateFavoriteListName(
                                    listName = listName,
                                    listServiceId = navArgs.listServiceId,
                                    isPublic = it.isPublic
                                )

                            } else {

                                favoriteCreateNewListViewModel.createNewFavoriteList(
                                    listName = listName,
                                    isPublic = it.isPublic
                                )
                            }
                        }
                    }
                }
            )
        }

        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        favoriteCreateNewListViewModel.loadListInfoToEdit(navArgs.listServiceId)

        // Collected only while RESUMED, so navigation and dialogs happen only while this sheet is
        // in the foreground.
        favoriteCreateNewListViewModel.sideEffectFlow.collectSideEffect(viewLifecycleOwner, Lifecycle.State.RESUMED) {

            when (it) {

                is FavoriteCreateOrUpdateFavoriteListSideEffect.CreateListSuccess -> {

                    openAddItemView(newListName = it.listName)

                    // The label is AddItem when opened from the save/remove sheet, for example
                    // "Lists:CreateList:AddItem:Private".
                    val listCreateType = if (navArgs.saveRemoveViewValues != null) "AddItem" else "LandingPage"
                    val privacy = if (it.isPublic) "Public" else "Private"
                    favoriteCreateNewListViewModel.analyticsManager.trackEvent(
                        "Lists:CreateList:$listCreateType:$privacy"
                    )
                }

                is FavoriteCreateOrUpdateFavoriteListSideEffect.UpdateListSuccess -> {

                    // The result is posted before navigating away, so the listener on
                    // On_UPDATE_LIST_SETTINGS receives the saved values.
                    returnListSettings(
                        listName = it.listName,
                        isPublic = it.isPublic
                    )

                    openAddItemView(newListName = null)

                    val privacy = if (it.isPublic) "Public" else "Private"
                    favoriteCreateNewListViewModel.analyticsManager.trackEvent("Lists:EditList:$privacy")
                }

                is FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo -> {

                    val info = it.dialogInfo

                    CustomAlertDialog.showNegativeButtonDialog(
                        context = requireContext(),
                        message = info.message,
                        title = info.title,
                        buttonText = info.buttonText
                    )
                }

                is FavoriteCreateOrUpdateFavoriteListSideEffect.ListUnchanged -> {

                    // Even with no change, the current name and privacy are returned, so the
                    // caller always gets a result.
                    returnListSettings(
                        listName = it.listName,
                        isPublic = it.isPublic
                    )

                    openAddItemView(newListName = null)
                }
            }
        }
    }

    /**
     * Posts the result and then dismisses. The keys in the companion object must match those the
     * receiving listener reads.
     */
    private fun returnListSettings(
        listName: String,
        isPublic: Boolean
    ) {

        parentFragmentManager.setFragmentResult(
            On_UPDATE_LIST_SETTINGS,
            Bundle().apply {
                putString(NEW_NAME_LIST, listName)
                putBoolean(NEW_PUBLIC_SETTING, isPublic)
            }
        )

        dismiss()
    }

    /**
     * With saveRemoveViewValues present, returns to the save/remove sheet. Otherwise it only pops
     * back.
     */
    private fun openAddItemView(newListName: String?) {

        // The previous selection is cleared, and a null newListName means no list was created.
        val dataValues = navArgs.saveRemoveViewValues?.copy(
            favoriteListsSelected = null,
            newNameList = newListName
        )

        if (dataValues != null) {

            navigateTo(
                CreateOrUpdateFavoriteListBottomSheetDirections.actionToSaveRemoveFavoriteFromListsBottomSheet(
                    dataValues
                )
            )

        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Renaming any of these keys breaks the fragment-result listener that reads them.
     */
    companion object {
        const val NEW_NAME_LIST = "New_Name_List"
        const val NEW_PUBLIC_SETTING = "New_Privacy_Setting"
        const val On_UPDATE_LIST_SETTINGS = "On_Update_List_Settings"
    }

}
