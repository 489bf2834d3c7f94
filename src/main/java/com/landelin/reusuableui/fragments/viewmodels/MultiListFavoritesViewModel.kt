/*
 * Drives a bottom sheet where the user picks which favorite lists a product is added to or removed
 * from. UI events enter through handleUiEvent into a replaying event flow, and
 * checklistSheetUIState maps each event to sheet state with flatMapLatest. One-off outcomes (close
 * on success or failure, open the create-list screen) go out on sideEffectFlow. saveRemoveModel
 * and checklistItems are shared mutable state: InitChecklist must arrive first to set the model
 * and fill the rows, and toggles, saving and labels all read them afterwards.
 */
package com.landelin.reusuableui.fragments.viewmodels

import android.os.Parcelable
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.model.FavoriteListModel
import com.landelin.repositories.product.model.ListVisibilitySettings
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.model.CheckListViewType
import com.landelin.reusuableui.composables.model.CheckboxState
import com.landelin.reusuableui.composables.model.ChecklistSheetUILabels
import com.landelin.reusuableui.composables.model.ChecklistViewEvent
import com.landelin.reusuableui.composables.model.ItemChecklistUIModel
import com.landelin.reusuableui.model.FavoriteSnackBarInfo
import com.landelin.reusuableui.model.SaveRemoveFavoriteFromListsModel
import com.landelin.reusuableui.widget.SnackAction
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Every coroutine here, including collection of the shared UI state, runs in one scope built on
 * the injected IO dispatcher.
 */
class MultiListFavoritesViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val favoritesRepository: FavoritesRepository,
) : BaseViewModel() {

    /**
     * One-shot outcomes the sheet's host reacts to. They are Parcelable so they can be passed on
     * as navigation or result data.
     */
    @Parcelize
    sealed class ChecklistSheetSideEffects : Parcelable {

        @Parcelize
        data class CloseChecklistSheet(
            val eCode: String,
            val sku: String,
            val listsChangedCount: String,
            val snackBarInfo: @RawValue FavoriteSnackBarInfo?,
            val viewType: CheckListViewType?
        ) : ChecklistSheetSideEffects()

        /**
         * Failure close, carrying already resolved error strings and the view type, so the host
         * can offer a retry for the same action.
         */
        @Parcelize
        data class CloseChecklistSheetWithFailure(
            val errorTitle: String,
            val errorBody: String,
            val buttonLabel: String,
            val viewType: CheckListViewType
        ) : ChecklistSheetSideEffects()

        /**
         * Carries the current model with the checked list ids merged in, so the create-list flow
         * can restore the selection.
         */
        @Parcelize
        data class NavigateToCreateList(
            val saveRemoveFavoriteFromListsModel: SaveRemoveFavoriteFromListsModel?,
        ) : ChecklistSheetSideEffects()
    }

    /**
     * Full render state of the sheet. isButtonActionEnabled is true only when at least one row is
     * checked.
     */
    data class ChecklistSheetUIState(
        val checklistSheetUILabels: ChecklistSheetUILabels,
        val checkList: List<ItemChecklistUIModel> = emptyList(),
        val isButtonActionEnabled: Boolean = false,
        val isSavingRemoving: Boolean = false,
        val isLoading: Boolean = false,
        val isOptionalRowEnable: Boolean = true,
    )

    private val scope = CoroutineScope(ioDispatcher + createJob())

    /**
     * Set by each InitChecklist event and read by row mapping, labels and saving. It stays null
     * until that event is handled.
     */
    var saveRemoveModel: SaveRemoveFavoriteFromListsModel? = null

    /**
     * Working copy of the rows. InitChecklist replaces it whole and toggles edit it in place.
     * States get a toList snapshot so later edits do not change rows already emitted.
     */
    private var checklistItems = mutableListOf<ItemChecklistUIModel>()

    /**
     * Keeps only the latest event, so emit never suspends. An event sent before
     * checklistSheetUIState is first read is still replayed to it, but older events are dropped.
     */
    val viewEvents = MutableSharedFlow<ChecklistViewEvent>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Has no replay and no buffer. emit waits for active collectors, and a value emitted while
     * nobody collects is lost.
     */
    private val sideEffects = MutableSharedFlow<ChecklistSheetSideEffects>()
    val sideEffectFlow: SharedFlow<ChecklistSheetSideEffects> = sideEffects

    /**
     * Picks which action button caption buildChecklistLabels resolves.
     */
    sealed interface ActionButtonState {
        data object Loading : ActionButtonState
        data object SavingRemoving : ActionButtonState
        data object SelectingItems : ActionButtonState
    }

    /**
     * Lazy, so collection starts on first access and then runs eagerly in scope. flatMapLatest
     * cancels the previous event's inner flow when a new event arrives. For example, a checkbox
     * toggle stops observing the repository list flow opened by InitChecklist, and a new event
     * while a save is still suspended cancels that save and its side effect.
     */
    @ExperimentalCoroutinesApi
    val checklistSheetUIState: StateFlow<ChecklistSheetUIState> by lazy {
        viewEvents.flatMapLatest { event ->
            when (event) {
                is ChecklistViewEvent.InitChecklist -> {
                    // Stored before the repository call because toItem and the labels read
                    // saveRemoveModel while mapping.
                    saveRemoveModel = event.saveRemoveFavoriteFromListsModel
                    // The add view lists every favorite list. The remove view asks for the lists
                    // tied to this eCode and sku, passing empty strings if the model lacks them.
                    val listsFlow = if (saveRemoveModel?.viewType == CheckListViewType.ADD_FAVORITE_VIEW) {
                        favoritesRepository.getFavoriteLists()
                    } else {
                        favoritesRepository.getFavoriteListsForProduct(
                            eCode = saveRemoveModel?.eCode ?: "", sku = saveRemoveModel?.sku ?: ""
                        )
                    }

                    // Every repository emission rebuilds the rows from scratch, so any toggles
                    // made before it are replaced by the states toItem computes.
                    listsFlow.map { listsModel ->
                        checklistItems = listsModel.map { it.toItem() }.toMutableList()
                        ChecklistSheetUIState(
                            checklistSheetUILabels = labelsOrDefault(isOptionalRowEnabled = isOptionalRowEnabled()),
                            checkList = checklistItems.toList(),
                            isButtonActionEnabled = hasUncheckedItems(),
                            isOptionalRowEnable = isOptionalRowEnabled()
                        )
                    }
                }

                is ChecklistViewEvent.OnUpdateRowCheckboxState -> {
                    // Disabled rows cannot be toggled
                    val itemCheckboxToUpdate = checklistItems.getOrNull(event.position)
                        ?.takeIf { it.checkboxState != CheckboxState.DISABLED }
                    // An out-of-range position or a disabled row gets no change, but a fresh state
                    // is still emitted.
                    if (itemCheckboxToUpdate != null) {
                        // Flips CHECKED and UNCHECKED. DISABLED rows never reach this point.
                        checklistItems[event.position] = itemCheckboxToUpdate.copy(
                            checkboxState = if (itemCheckboxToUpdate.checkboxState == CheckboxState.CHECKED) {
                                CheckboxState.UNCHECKED
                            } else {
                                CheckboxState.CHECKED
                            }
                        )
                    }
                    flowOf(
                        ChecklistSheetUIState(
                            checklistSheetUILabels = labelsOrDefault(isOptionalRowEnabled = isOptionalRowEnabled()),
                            checkList = checklistItems.toList(),
                            isButtonActionEnabled = hasUncheckedItems(),
                            isOptionalRowEnable = isOptionalRowEnabled()
                        )
                    )
                }

                is ChecklistViewEvent.OnPrimaryButtonClick -> {
                    // First shows the saving state with the button caption switched. It then
                    // suspends on the repository call and emits its outcome as a side effect, so
                    // the UI shows progress before the result arrives.
                    flow<ChecklistSheetUIState> {
                        emit(
                            ChecklistSheetUIState(
                                checklistSheetUILabels = labelsOrDefault(
                                    buttonActionState = ActionButtonState.SavingRemoving,
                                    isOptionalRowEnabled = isOptionalRowEnabled()
                                ),
                                checkList = checklistItems,
                                isButtonActionEnabled = hasUncheckedItems(),
                                isSavingRemoving = true,
                                isOptionalRowEnable = isOptionalRowEnabled()
                            )
                        )
                        sideEffects.emit(saveRemoveItemsSelected())
                    }
                }

                is ChecklistViewEvent.OnOptionalRowClick -> {
                    // Collects the ids of the rows checked right now. If saveRemoveModel is null,
                    // the navigation effect carries null.
                    val modelWithSelectedItems = saveRemoveModel?.copy(
                        favoriteListsSelected = checklistItems.filter { it.checkboxState == CheckboxState.CHECKED }
                            .map { item -> item.listServiceId }
                    )
                    sideEffects.emit(
                        ChecklistSheetSideEffects.NavigateToCreateList(
                            saveRemoveFavoriteFromListsModel = modelWithSelectedItems
                        )
                    )
                    // Produces no new state, so stateIn keeps showing the last state while
                    // navigation happens.
                    emptyFlow<ChecklistSheetUIState>()
                }
            }
        }.stateIn(
            scope,
            SharingStarted.Eagerly,
            ChecklistSheetUIState(
                checklistSheetUILabels = labelsOrDefault(buttonActionState = ActionButtonState.Loading),
                isLoading = true,
                isSavingRemoving = true
            )
        )
    }

    /**
     * Checks run in order and the first match wins. A full list is always disabled. A default list
     * is checked in the add view and unchecked otherwise. A list whose name equals newNameList is
     * checked. A list missing from a non-null favoriteListsSelected is unchecked. Anything else is
     * checked, including when favoriteListsSelected or the model is null. For example, a non-full,
     * non-default list in the remove view with no selection is CHECKED.
     */
    private fun FavoriteListModel.toItem(): ItemChecklistUIModel {
        val checkboxState = when {
            isFull -> CheckboxState.DISABLED

            isDefault -> {
                if (saveRemoveModel?.viewType == CheckListViewType.ADD_FAVORITE_VIEW) CheckboxState.CHECKED
                else CheckboxState.UNCHECKED
            }

            name == saveRemoveModel?.newNameList -> CheckboxState.CHECKED

            saveRemoveModel?.favoriteListsSelected?.contains(listServiceId) == false -> CheckboxState.UNCHECKED

            else -> CheckboxState.CHECKED
        }

        // Local copy that shadows the model's count. Only full lists replace it with the formatted
        // count resource, and both actionText and the default subtitle use the result.
        var productCount = productCount
        if (isFull) {
            productCount = resourceProvider.getFormattedString(
                R.string.content_favorite_list_product_count, productCount
            )
        }

        // Only the default list gets a subtitle. Every other list gets null.
        val subTitle = isDefault.takeIf { it }?.let {
            resourceProvider
                .getFormattedString(R.string.content_favorite_list_default_list_subtitle, productCount)
        }

        // A list counts as public for any visibility setting other than PrivateList.
        return ItemChecklistUIModel(
            listServiceId = listServiceId,
            title = name,
            subTitle = subTitle,
            actionText = productCount,
            checkboxState = checkboxState,
            isPublic = listVisibilitySettings !is ListVisibilitySettings.PrivateList
        )
    }

    /**
     * True when at least one row is checked. It enables the primary button.
     */
    private fun hasUncheckedItems(): Boolean = checklistItems.any { it.checkboxState == CheckboxState.CHECKED }

    /**
     * Sends the ids of the checked rows to the repository and maps the result to a side effect.
     * Only the exact success result closes the sheet with a snack bar. Any other result becomes a
     * failure close with action-specific strings. With no model set, it returns a plain close with
     * empty ids, count "0" and no snack bar.
     */
    private suspend fun saveRemoveItemsSelected(): ChecklistSheetSideEffects = saveRemoveModel?.let {
        val listsIdsSelected = checklistItems.filter { item ->
            item.checkboxState == CheckboxState.CHECKED
        }.map { item -> item.listServiceId }

        when (it.viewType) {
            CheckListViewType.ADD_FAVORITE_VIEW -> {
                val addToFavoritesActionResult = favoritesRepository.addToFavorites(
                    eCode = it.eCode, sku = it.sku, listsIdsSelected = listsIdsSelected
                )

                if (addToFavoritesActionResult == AddToFavoritesActionResult.AddToFavoritesSuccess) {
                    // The plural message uses the checked-row count, so with 3 checked rows the
                    // quantity string is picked for 3, and listsChangedCount is "3".
                    buildCloseSheetEvent(
                        model = it, snackMessage = resourceProvider.getQuantityString(
                            R.plurals.feature_favorites_plural_added_to_favorites_snack_bar_message,
                            countCheckedItems()
                        )
                    )
                } else {
                    ChecklistSheetSideEffects.CloseChecklistSheetWithFailure(
                        errorTitle = resourceProvider.getString(R.string.error_title_general_error),
                        errorBody = resourceProvider.getString(R.string.error_body_adding_favorite),
                        buttonLabel = resourceProvider.getString(R.string.label_try_again),
                        viewType = it.viewType
                    )
                }
            }

            CheckListViewType.REMOVE_FAVORITE_VIEW -> {
                val removeFavoritesActionResult = favoritesRepository.removeFromFavorites(
                    eCode = it.eCode, sku = it.sku, listsIdsSelected = listsIdsSelected
                )
                if (removeFavoritesActionResult == RemoveFavoritesActionResult.RemoveFromFavoritesSuccess) {
                    buildCloseSheetEvent(
                        model = it, snackMessage = resourceProvider.getQuantityString(
                            R.plurals.feature_favorites_plural_remove_from_favorites_snack_bar_message,
                            countCheckedItems()
                        )
                    )
                } else {
                    ChecklistSheetSideEffects.CloseChecklistSheetWithFailure(
                        errorTitle = resourceProvider.getString(R.string.error_title_removing_favorite),
                        errorBody = resourceProvider.getString(R.string.error_body_removing_favorite),
                        buttonLabel = resourceProvider.getString(R.string.label_try_again),
                        viewType = it.viewType
                    )
                }
            }
        }
    } ?: ChecklistSheetSideEffects.CloseChecklistSheet(
        eCode = "",
        sku = "",
        listsChangedCount = "0",
        snackBarInfo = null,
        viewType = null
    )

    /**
     * The snack bar has no action. viewType is read from the current saveRemoveModel, not from the
     * model argument.
     */
    private fun buildCloseSheetEvent(
        model: SaveRemoveFavoriteFromListsModel, snackMessage: String
    ): ChecklistSheetSideEffects.CloseChecklistSheet {
        val info = FavoriteSnackBarInfo(
            title = snackMessage, action = "", actionType = SnackAction.None
        )

        return ChecklistSheetSideEffects.CloseChecklistSheet(
            eCode = model.eCode,
            sku = model.sku,
            listsChangedCount = countCheckedItems().toString(),
            snackBarInfo = info,
            viewType = saveRemoveModel?.viewType
        )
    }

    /**
     * Emits a side effect that closes the sheet without any list having changed.
     */
    fun closeSaveRemoveFavoriteBottomSheet() {
        // Uses empty strings when no model has been set yet.
        scope.launch {
            sideEffects.emit(
                ChecklistSheetSideEffects.CloseChecklistSheet(
                    eCode = saveRemoveModel?.eCode ?: "",
                    sku = saveRemoveModel?.sku ?: "",
                    listsChangedCount = "0",
                    snackBarInfo = null,
                    viewType = null
                )
            )
        }
    }

    /**
     * Counted again at each call, so it reflects the rows as they are when the save result is
     * handled.
     */
    private fun countCheckedItems(): Int {
        return checklistItems.count { it.checkboxState == CheckboxState.CHECKED }
    }

    /**
     * A suspend repository call, made again for every state built.
     */
    private suspend fun isOptionalRowEnabled(): Boolean {
        return favoritesRepository.isOptionalRowEnabled()
    }

    /**
     * Default arguments describe the normal selecting state with the optional row enabled. The
     * initial Loading state relies on these defaults because it is built outside a coroutine.
     */
    private fun labelsOrDefault(
        buttonActionState: ActionButtonState = ActionButtonState.SelectingItems, isOptionalRowEnabled: Boolean = true
    ): ChecklistSheetUILabels = buildChecklistLabels(buttonActionState, isOptionalRowEnabled)

    /**
     * Every header and button text depends on saveRemoveModel's view type and falls back to an
     * empty string when there is no model or view type. For that reason the initial loading state,
     * built before InitChecklist, has blank headers.
     */
    private fun buildChecklistLabels(
        buttonActionState: ActionButtonState, isOptionalRowEnable: Boolean
    ): ChecklistSheetUILabels {

        val headerTitle = saveRemoveModel?.viewType?.let {
            return@let resourceProvider.getString(
                when (it) {
                    CheckListViewType.ADD_FAVORITE_VIEW -> R.string.feature_email_capture_checklist_header_add_to_lists_label

                    CheckListViewType.REMOVE_FAVORITE_VIEW -> R.string.feature_email_capture_checklist_header_remove_to_lists_label
                }
            )
        } ?: ""

        val headerSubTitle = saveRemoveModel?.viewType?.let {
            return@let resourceProvider.getString(
                when (it) {
                    CheckListViewType.ADD_FAVORITE_VIEW -> R.string.feature_email_capture_checklist_header_add_to_lists_subtitle
                    CheckListViewType.REMOVE_FAVORITE_VIEW -> R.string.feature_email_capture_checklist_header_remove_to_lists_subtitle
                }
            )
        } ?: ""

        // Loading has one caption for both view types. SavingRemoving and SelectingItems choose
        // save-style or remove-style text by view type.
        val buttonActionTitle = when (buttonActionState) {
            ActionButtonState.Loading -> resourceProvider.getString(R.string.checklist_btn_action_state_loading_label)
            ActionButtonState.SavingRemoving -> saveRemoveModel?.viewType?.let {
                resourceProvider.getString(
                    when (it) {
                        CheckListViewType.ADD_FAVORITE_VIEW -> R.string.checklist_btn_action_state_saving_label
                        CheckListViewType.REMOVE_FAVORITE_VIEW -> R.string.checklist_btn_action_state_remove_label
                    }
                )
            } ?: ""

            ActionButtonState.SelectingItems -> saveRemoveModel?.viewType?.let {
                resourceProvider.getString(
                    when (it) {
                        CheckListViewType.ADD_FAVORITE_VIEW -> R.string.feature_email_capture_checklist_btn_action_save_label
                        CheckListViewType.REMOVE_FAVORITE_VIEW -> R.string.feature_email_capture_checklist_btn_action_remove_label
                    }
                )
            } ?: ""
        }

        // The optional row title is shown only in the add view. Its subtitle appears only when
        // that row is also disabled by the repository flag.
        val optionalRowTitle = saveRemoveModel?.viewType?.takeIf { it == CheckListViewType.ADD_FAVORITE_VIEW }?.let {
            resourceProvider.getString(R.string.checklist_optional_row_title)
        } ?: ""

        val optionalRowSubTitle =
            saveRemoveModel?.viewType?.takeIf { it == CheckListViewType.ADD_FAVORITE_VIEW && !isOptionalRowEnable }?.let {
                resourceProvider.getString(R.string.checklist_optional_row_subtitle)
            } ?: ""

        return ChecklistSheetUILabels(
            title = headerTitle,
            subTitle = headerSubTitle,
            buttonActionTitle = buttonActionTitle,
            optionalRowTitle = optionalRowTitle,
            optionalRowSubTitle = optionalRowSubTitle,
        )
    }

    /**
     * Events are emitted from scope and never suspend, because viewEvents drops the oldest value
     * instead of waiting.
     */
    fun handleUiEvent(uiEvent: ChecklistViewEvent) {
        scope.launch {
            viewEvents.emit(uiEvent)
        }
    }
}
