/*
 * Shows a bottom sheet where the user names a favourite list and picks its visibility, then either
 * creates a new list or renames an existing one. The fragment hosts a Compose tree in which
 * FavoriteNewListDialog keeps the typed name and toggle in remembered state and sends close or
 * save events up through one callback, which the fragment turns into view model calls. The view
 * model answers through a side effect flow. On success or no change, the fragment posts a fragment
 * result when editing, then returns to the save/remove sheet if it was opened from there, or pops
 * back otherwise. Injection in onAttach must happen before the lazily built view model is first
 * read.
 */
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
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.extensions.navigateTo
import com.landelin.reusuableui.R
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.databinding.BottomSheetCreateOrUpdateFavoriteListBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.landelin.reusuableui.fragments.viewmodels.FavoriteCreateOrUpdateFavoriteListSideEffect
import com.landelin.reusuableui.fragments.viewmodels.FavoriteCreateOrUpdateFavoriteListViewModel
import javax.inject.Inject
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.model.NewListUiState
import com.landelin.reusuableui.widget.RowItemWIthToggle

class CreateOrUpdateFavoriteListBottomSheet : BaseBottomSheetFragment() {

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    // VIEW MODEL
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built on first use, inside setContent or onViewCreated, and scoped to this fragment. Reading
     * it before onAttach has injected viewModelFactory would throw, because the factory is
     * lateinit.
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
     * Fills viewModelFactory from the application's component; the application must implement
     * ReusableUIComponentProvider or the cast throws ClassCastException.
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
        // uiState is collected lifecycle-aware, so the dialog redraws when loading or edit values
        // change; every event from the composables lands in the callback below.
        binding?.composeDialog?.setContent {
            FavoriteNewListDialog(
                state = favoriteCreateNewListViewModel.uiState.collectAsStateWithLifecycle().value,
                callback = {

                    when (it) {

                        is FavoriteNewListBottomSheetEvent.OnCloseIconClick -> {
                            // Closing saves nothing: with saveRemoveViewValues the user goes back
                            // to the save/remove sheet with no new name, otherwise the back stack
                            // is popped.
                            openAddItemView(null)
                        }

                        is FavoriteNewListBottomSheetEvent.OnSaveButtonClick -> {

                            // The name is trimmed before it reaches the view model, so "  Trips "
                            // is sent as "Trips"; the composables only send this event when the
                            // trimmed name is non-empty.
                            val listName = it.listName.trim().toString()

                            // A non-empty listServiceId means an existing list is being edited;
                            // the empty string that the Args class uses when the argument is
                            // absent selects create mode.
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

        // Hands the id, empty in create mode, to the view model before side effects are collected.
        favoriteCreateNewListViewModel.setListInfoToEdit(navArgs.listServiceId)

        // Side effects are collected against the view lifecycle owner with RESUMED as the state,
        // so handling is tied to the view rather than the fragment.
        favoriteCreateNewListViewModel.sideEffectFlow.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) {

            when (it) {

                is FavoriteCreateOrUpdateFavoriteListSideEffect.CreateListSuccess -> {

                    // A new list returns to the save/remove sheet carrying its name in
                    // newNameList, or pops when there is no such sheet to return to.
                    openAddItemView(newListName = it.listName)

                    // The tracked action records the entry point and visibility; a private list
                    // made from the save/remove flow is tracked as
                    // Lists:CreateList:AddItem:Private.
                    val listCreateType = if (navArgs.saveRemoveViewValues != null) "AddItem" else "LandingPage"
                    val privacy = if (it.isPublic) "Public" else "Private"
                    favoriteCreateNewListViewModel.analyticsManager.trackAction(
                        "Lists:CreateList:$listCreateType:$privacy"
                    )
                }

                is FavoriteCreateOrUpdateFavoriteListSideEffect.UpdateListSuccess -> {

                    // The fragment result is set before dismiss() and the navigation that follows,
                    // so the parent fragment manager already holds the new name and visibility
                    // when this sheet leaves.
                    returnListSettings(
                        listName = it.listName,
                        isPublic = it.isPublic
                    )

                    openAddItemView(newListName = null)

                    val privacy = if (it.isPublic) "Public" else "Private"
                    favoriteCreateNewListViewModel.analyticsManager.trackAction("Lists:EditList:$privacy")
                }

                is FavoriteCreateOrUpdateFavoriteListSideEffect.ShowAlertDialogInfo -> {

                    // Errors are shown as a dialog with only a negative button; nothing dismisses
                    // the sheet here, so the user can try again.
                    val info = it.dialogInfo

                    CustomAlertDialog.showNegativeButtonDialog(
                        context = requireContext(),
                        message = info.message,
                        title = info.title,
                        negativeButtonText = info.buttonText
                    )
                }

                is FavoriteCreateOrUpdateFavoriteListSideEffect.ListUnchanged -> {

                    // An edit that changed nothing is handled like a successful update, with the
                    // same result and navigation, but no analytics action is tracked.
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
     * Publishes the final name and visibility under On_UPDATE_LIST_SETTINGS on the parent fragment
     * manager, then dismisses this sheet; only the update and unchanged paths call it.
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
     * Forwards into the save/remove flow when this sheet was opened from it. The copied model
     * drops favoriteListsSelected and carries newListName, which is null when closing or editing.
     * Without saveRemoveViewValues there is nowhere to forward to, so the back stack is popped.
     */
    private fun openAddItemView(newListName: String?) {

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
     * The request key and both bundle keys must match whatever listens for the fragment result.
     */
    companion object {
        const val NEW_NAME_LIST = "New_Name_List"
        const val NEW_PUBLIC_SETTING = "New_Privacy_Setting"
        const val On_UPDATE_LIST_SETTINGS = "On_Update_List_Settings"
    }

}


/**
 * Draws the centered name title with a close icon pinned to the end; tapping the icon sends
 * OnCloseIconClick, and does nothing when onEvent is null.
 */
@Composable
private fun ListNameHeader(
    modifier: Modifier = Modifier,
    onEvent: ((FavoriteNewListBottomSheetEvent) -> Unit)?
) {
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.li_name),
                modifier = Modifier
                    .padding(top = 22.dp)
                    .align(Alignment.CenterHorizontally)
                    .testTag("ListNameTitle"),
                style = appFonts.titleTextStyle()
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_close_icon_blue),
            contentDescription = stringResource(id = com.landelin.reusuableui.R.string.close_icon_description),
            modifier = Modifier
                .padding(top = 16.dp, end = 8.dp)
                .align(Alignment.CenterEnd)
                .testTag("CloseIcon")
                .clickable {
                    onEvent?.invoke(FavoriteNewListBottomSheetEvent.OnCloseIconClick)
                }
        )
    }
}


/**
 * Single-line name field with a live character counter. It writes into nameState, which it shares
 * with the save button, focuses itself when it enters composition and hides the keyboard when it
 * leaves. The keyboard Done action saves the same way the button does.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ListNameTextField(
    nameState: MutableState<String>,
    privateState: MutableState<Boolean>,
    requester: FocusRequester,
    controller: SoftwareKeyboardController?,
    focusManager: androidx.compose.ui.focus.FocusManager,
    modifier: Modifier = Modifier,
    callback: ((FavoriteNewListBottomSheetEvent) -> Unit)?
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 38.dp, end = 16.dp, bottom = 8.dp)
            .background(
                color = colorResource(id = R.color.color_375ede),
                shape = RoundedCornerShape(8.dp)
            )
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        BasicTextField(
            value = nameState.value,
            onValueChange = remember(nameState) {
                { listName ->
                    if (listName.length <= 50) {
                        nameState.value = listName
                    }
                }
            },
            modifier = modifier
                .fillMaxWidth()
                .testTag("ListNameTextField")
                .padding(start = 16.dp)
                .weight(1f)
                .focusRequester(requester)
                .clearFocusOnKeyboardDismiss(),
            textStyle = appFonts.bodyTextStyle(),
            keyboardActions = KeyboardActions(
                onDone = {
                    if (nameState.value.trim().isNotEmpty()) {
                        callback?.invoke(
                            FavoriteNewListBottomSheetEvent.OnSaveButtonClick(
                                nameState.value,
                                privateState.value
                            )

                        )
                    }

                    focusManager.clearFocus()
                }
            ),
            decorationBox = { innerTextField ->
                Box {
                    innerTextField()
                    // The placeholder checks the raw value, so a name of only spaces hides it even
                    // though saving stays disabled.
                    if (nameState.value.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.enter_list_name),
                            style = appFonts.bodyTextStyle().copy(color = colorResource(id = R.color.color_FFD9E3))
                        )
                    }
                }
            },
            singleLine = true
        )


        // Shows characters left out of 50: a 12-character name reads 38 Chars, and the length
        // limit above keeps the number from going negative.
        Text(
            text = "${50 - nameState.value.length} Chars",
            style = appFonts.captionTextStyle(),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .testTag("ListNameCharactersCountText")
        )

        // Keyed on Unit, so focus is requested once each time this row enters composition, not on
        // every recomposition.
        DisposableEffect(key1 = Unit, effect = {
            // When the composable is initialized, request focus for the text field.
            requester.requestFocus()
            onDispose {
                // Hide the keyboard when the composable is disposed.
                controller?.hide()
            }
        })
    }
}

/**
 * Shows the visibility toggle and writes each change into the shared state that SaveListButton and
 * the Done action read when saving.
 */
@Composable
private fun ListPrivacySettings(
    state: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    val title = stringResource(id = R.string.list_privacy_settings)
    val subtitle = stringResource(id = R.string.your_list_will_be_private)
    val checked = state.value
    val onCheckedChange: (Boolean) -> Unit = { value ->
        state.value = value
    }
    RowItemWIthToggle(
        title = title,
        subTitle = subtitle,
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .background(
                color = colorResource(id = R.color.color_375ede),
                shape = RoundedCornerShape(8.dp)
            ),
        onToggle = onCheckedChange,
        checked = checked,
        contentPadding = PaddingValues(top = 12.dp, bottom = 12.dp, start = 16.dp, end = 16.dp),
        testTag = "ListVisibilitySettings",
        borderColor = R.color.color_GreenPrimary
    )
}

/**
 * The name, enabled check and visibility come in as lambdas, so they are read from the shared
 * state at recomposition and at click time rather than copied once.
 */
@Composable
private fun SaveListButton(
    controller: SoftwareKeyboardController?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    getName: () -> String,
    isEnabled: () -> Boolean,
    getPrivacy: () -> Boolean,
    onEvent: ((FavoriteNewListBottomSheetEvent) -> Unit)?
) {
    Box(modifier = modifier.padding(16.dp)) {
        // Disabled while a request is loading or while the trimmed name is empty; a name of three
        // spaces keeps it disabled.
        val buttonEnabled = !isLoading && isEnabled()
        val state = ProgressIndicatorButtonUiState(
            isLoading = isLoading,
            isButtonEnabled = buttonEnabled,
            text = stringResource(id = R.string.save_new_list),
        )
        // The click sends the save event and hides the keyboard; the fragment does the trimming
        // and chooses between create and update.
        ProgressIndicatorButtonWidget(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("NewListNameSaveButton"),
            state = state,
            onClick = {
                onEvent?.invoke(FavoriteNewListBottomSheetEvent.OnSaveButtonClick(getName(), getPrivacy()))
                controller?.hide()
            }
        )
    }
}


/**
 * Root of the sheet's UI. It owns the name, visibility and focus state and shares them with the
 * header, field, toggle and save button, which all report to the same callback. The loading flag
 * is read from state on every recomposition.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun FavoriteNewListDialog(
    modifier: Modifier = Modifier,
    state: NewListUiState,
    callback: ((FavoriteNewListBottomSheetEvent) -> Unit)?
) {
    // remember has no key, so these take listNameToEdit and isPublicStatus from the first
    // composition only; later uiState values do not overwrite what the user typed or toggled.
    val nameState = remember { mutableStateOf(state.listNameToEdit) }
    val requester = remember { FocusRequester() }
    val privateState = remember { mutableStateOf(state.isPublicStatus) }
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Test tags are exposed as resource ids so UI Automator can find them, and a tap on empty
    // space in the column clears focus from the name field.
    Column(
        modifier = modifier.semantics { testTagsAsResourceId = true }.fillMaxWidth().pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                }
            )
        }
    ) {

        ListNameHeader(
            onEvent = callback,
        )

        ListNameTextField(
            nameState = nameState,
            privateState = privateState,
            requester = requester,
            controller = controller,
            focusManager = focusManager,
            callback = callback,
        )

        ListPrivacySettings(
            state = privateState,
        )

        SaveListButton(
            controller = controller,
            getName = { nameState.value },
            isLoading = state.showLoading,
            isEnabled = { nameState.value.trim().isNotEmpty() },
            getPrivacy = { privateState.value },
            onEvent = callback,
        )
    }
}

// Clears focus once the keyboard has been shown and then dismissed while the field is focused.
private fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    // Both flags are kept per use of the modifier; keyboardAppearedSinceLastFocused stops focus
    // from being cleared before the keyboard has opened at least once for the current focus.
    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    if (isFocused) {
        // The keyboard is observed only while the field is focused, so the layout listener is
        // attached on gaining focus and removed when focus is lost.
        val isKeyboardOpen by rememberIsKeyboardOpen()
        val focusManager = LocalFocusManager.current
        // Traced: the field gains focus with the flag false, the keyboard opens and sets it true,
        // then the user hides the keyboard and the false reading clears focus. A closed reading
        // before the keyboard ever opened leaves focus alone.
        LaunchedEffect(isKeyboardOpen) {
            if (isKeyboardOpen) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    // Only real changes of focus are recorded, and each new focus resets the flag so a keyboard
    // seen during an earlier focus does not count.
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}

/**
 * Reports whether the keyboard looks open, recomputed on every global layout of the current view;
 * the listener is removed when the state leaves composition.
 */
@Composable
private fun rememberIsKeyboardOpen(): State<Boolean> {
    val view = LocalView.current
    // The initial value is measured at once, so the state is correct before the first layout pass
    // fires the listener.
    return produceState(initialValue = view.isKeyboardOpen()) {
        val viewTreeObserver = view.viewTreeObserver
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            value = view.isKeyboardOpen()
        }
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        awaitDispose { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
}

/**
 * Treats the strip of screen below the visible window frame as the keyboard. With a 2000 px root
 * view and a frame ending at 1200, the strip is 800 px, above 300, so the keyboard counts as open;
 * a 100 px strip would not.
 */
private fun View.isKeyboardOpen(): Boolean {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)
    val screenHeight = rootView.height
    val keypadHeight = screenHeight - rect.bottom

    return keypadHeight > screenHeight * 0.15 // 15% of the screen height threshold
}
