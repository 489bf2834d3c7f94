/*
 * Hosts the bottom sheet for sharing a favorite list: a fragment connects a view model to a
 * Compose dialog and turns a successful share into a system share chooser. Data flows from the
 * view model's uiState into the dialog model and into a local buttonState flow that drives the
 * progress button. Dialog events return as ShareListEvents. Depending on the event, the fragment
 * edits mutableUiState directly, dismisses the sheet or calls shareFavoritesList. Injection in
 * onAttach must happen before the lazy view model is first read. On success the fragment opens the
 * chooser and, if the list was not already public, reports is_list_public to the parent through a
 * fragment result.
 */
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.core.extensions.isTrue
import com.landelin.reusuableui.composables.components.BottomSheetTitleWidget
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.widget.AlertDialogEvent
import com.landelin.reusuableui.widget.ComposeAlertDialog
import com.landelin.reusuableui.widget.RowItemWIthToggle
import com.landelin.shop.flp.viewmodel.FavoriteListShareUiModel

/**
 * The fragment owns the view model and the button flow, routes dialog events and handles side
 * effects; the composables below stay free of fragment references.
 */
class FavoriteListShareBottomSheet : BaseBottomSheetFragment() {

    /**
     * Set in onAttach; reading favoriteListShareViewModel before then throws
     * UninitializedPropertyAccessException, because the lazy block reads this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Provides listServiceId, which is used both to load the list details and to share the list.
     */
    private val navArgs by navArgs<FavoriteListShareBottomSheetArgs>()

    /**
     * Holds the button's loading, enabled and text fields as their own flow; it keeps default
     * values until the first composition copies them from uiState.
     */
    private val buttonState = MutableStateFlow(ProgressIndicatorButtonUiState())

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the instance outlives
     * configuration changes of the fragment.
     */
    private val favoriteListShareViewModel: FavoriteListShareViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FavoriteListShareViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // The cast needs an application that implements ShopComponentProvider, otherwise it throws
        // ClassCastException; injection happens after super.onAttach.
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored; the ComposeView built below is the sheet's content.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses while the view lifecycle is below STARTED and resumes from the
                // latest value.
                val uiState by favoriteListShareViewModel.uiState.collectAsStateWithLifecycle()
                // Runs on every recomposition of this content. MutableStateFlow drops updates
                // equal to its current value, so recopying unchanged fields emits nothing. For
                // example, uiState.isLoading=true makes the button show its loading state.
                buttonState.update {
                    it.copy(
                        isLoading = uiState.isLoading,
                        isButtonEnabled = uiState.isShareButtonEnabled,
                        text = uiState.ctaText
                    )
                }
                val buttonUiState by buttonState.collectAsStateWithLifecycle()

                // The trailing lambda is the dialog's onEvent; each case of the when handles one
                // kind of ShareListEvents.
                FavoriteListShareDialog(model = uiState, state = buttonUiState) {
                    // The switch and error-dismiss cases edit mutableUiState directly instead of
                    // calling a view model method. Trace: turning the switch on sets
                    // model.isPublic=true, and the dialog then stops showing its toggle row.
                    when (it) {
                        is ShareListEvents.OnSwitchClick -> favoriteListShareViewModel.mutableUiState.update { model ->
                            model.copy(isPublic = it.isEnabled)
                        }
                        is ShareListEvents.OnCloseIconClick -> {
                            dismiss()
                        }
                        is ShareListEvents.OnErrorDialogDismissClick -> favoriteListShareViewModel.mutableUiState.update { model ->
                            model.copy(showErrorDialog = false)
                        }
                        is ShareListEvents.OnShareButtonClick -> {
                            // listName and the token come from the event, which the dialog builds
                            // from model.listName and model.accessToken, each passed through
                            // orEmpty().
                            favoriteListShareViewModel.shareFavoritesList(
                                listServiceId = navArgs.listServiceId,
                                listName = it.listName,
                                accessToken = it.accessToke
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so details are fetched again when the view is recreated.
        favoriteListShareViewModel.getFavoriteListDetails(navArgs.listServiceId)
        // Side effects are handled only while the view lifecycle is at least RESUMED, so
        // startActivity is never called from a backgrounded sheet.
        favoriteListShareViewModel.sideEffects.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) { sideEffect ->
            when (sideEffect) {
                is SharedListSideEffect.SharedListSuccess -> {
                    val publicLink = sideEffect.deeplinkUrl
                    // Sends the public link as plain text, which lets any app that accepts
                    // ACTION_SEND text receive it.
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, publicLink)
                    }
                    // The chooser title is the localized share title, a space, then the list name.
                    val shareChooser = Intent.createChooser(
                        shareIntent,
                        "${getString(R.string.share_title_favorite_list)} ${sideEffect.listName}"
                    )
                    startActivity(shareChooser)
                    // Reports only a change to public. The parent receives a result under the key
                    // "on_update_list_share_visibility" with is_list_public set to true.
                    if (!sideEffect.isListAlreadyPublic) {
                        val result = bundleOf("is_list_public" to true)
                        parentFragmentManager.setFragmentResult("on_update_list_share_visibility", result)
                    }
                }
            }
        }
    }

    companion object {
    }
}


/**
 * The opt-in is required for testTagsAsResourceId. All content comes from model and state; the
 * only local state is the toggle's checked flag.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FavoriteListShareDialog(
    model: FavoriteListShareUiModel,
    state: ProgressIndicatorButtonUiState,
    modifier: Modifier = Modifier,
    onEvent: (ShareListEvents) -> Unit = {}
) {
    // Starts false whenever the dialog enters composition and is not seeded from model; it drives
    // only the toggle's checked state.
    var isPublic by remember { mutableStateOf(false) }
    // testTagsAsResourceId exposes the child testTag values as resource ids to view-based test
    // tools.
    Column(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
    ) {
        BottomSheetTitleWidget(
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .fillMaxWidth(1f)
                .testTag("shareListHeader"),
            title = model.title.orEmpty(),
        ) {
            // The close icon emits OnCloseIconClick; the fragment dismisses the sheet.
            onEvent(ShareListEvents.OnCloseIconClick)
        }
        // The image reuses the title as its content description.
        Image(
            painter = painterResource(id = R.drawable.ic_info_outline),
            contentDescription = model.title.orEmpty(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 36.dp)
                .testTag("shareListContentIcon"),
        )
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .testTag("shareListContent"),
            text = model.content.orEmpty(),
            style = AppFonts.body3(),
            textAlign = TextAlign.Start,
            color = colorResource(id = R.color.taupe_80),
        )

        // The toggle row appears unless model.isPublic.isTrue() returns true, so a list that is
        // already public shows only the text and the button.
        if (!model.isPublic.isTrue()) {
            RowItemWIthToggle(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .background(
                        color = colorResource(id = R.color.white_20),
                        shape = RoundedCornerShape(8.dp)
                    ),
                checked = isPublic,
                title = model.toggleTitle.orEmpty(),
                subTitle = model.toggleDescription.orEmpty(),
                testTag = "listVisibilitySettings",
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
                titleColor = R.color.taupe_80,
                subtitleColor = R.color.taupe_80,
                onToggle = { isChecked ->
                    isPublic = isChecked
                    onEvent(ShareListEvents.OnSwitchClick(isChecked))
                }
            )
        }
        // The button's loading, enabled and text come only from state, not from model; the
        // fragment keeps both in sync.
        ProgressIndicatorButtonWidget(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 32.dp, bottom = 24.dp)
                .padding(horizontal = 16.dp)
                .testTag("shareListButton"),
            state = state,
            onClick = {
                onEvent(
                    ShareListEvents.OnShareButtonClick(
                        model.listName.orEmpty(), model.accessToken.orEmpty()
                    )
                )
            }
        )
        // Always composed; ShowErrorDialog itself decides whether anything is drawn.
        ShowErrorDialog(showDialog = model.showErrorDialog.isTrue(), onEvent = onEvent)
    }
}

@Composable
fun ShowErrorDialog(
    showDialog: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (ShareListEvents) -> Unit = {}
) {
    // When showDialog is false this composable emits nothing.
    if (showDialog) {
        ComposeAlertDialog(
            title = stringResource(R.string.flp_sharing_error_title),
            description = stringResource(R.string.flp_sharing_error_message),
            positiveButtonText = stringResource(R.string.text_ok),
            negativeButtonText = "",
            modifier = modifier,
            onAction = {
                when (it) {
                    is AlertDialogEvent.OnPositiveAction -> {
                        // Only the positive action clears the error flag; other dialog actions
                        // leave showErrorDialog set, so the dialog stays visible.
                        onEvent(ShareListEvents.OnErrorDialogDismissClick)
                    }
                    else -> {}
                }
            }
        )
    }
}


/**
 * isPublic is left at the model's default, so this preview shows the toggle row; the button state
 * sets only its text.
 */
@Preview(showBackground = true)
@Composable
fun PrivateFavoriteListShareDialogPreview() {
    FavoriteListShareDialog(
        model = FavoriteListShareUiModel(
            title = "Share This List",
            content = "Personalization details (color, size, etc.) will not be included when this list is shared. Please be sure to discuss directly with the shared list recipient if you want your items personalized.\n\nCopying the link will make your list public, and anyone who you share your link with can also share your link. Any updates that you make to your list will be reflected when the link is accessed.\n\nPlease note that once shared, you cannot unshare.",
            toggleTitle = "Make list public",
            toggleDescription = "When set to public your list can be shared and viewed by others",
            ctaText = "Share List",
        ),
        state = ProgressIndicatorButtonUiState(
            text = "Share List"
        )
    )
}

/**
 * With isPublic=true the toggle row is hidden, and the button is previewed as enabled.
 */
@Preview(showBackground = true)
@Composable
fun PublicFavoriteListShareDialogPreview() {
    FavoriteListShareDialog(
        model = FavoriteListShareUiModel(
            title = "Share This List",
            content = "Personalization details (color, size, etc.) will not be included when this list is shared. Please be sure to discuss directly with the shared list recipient if you want your items personalized.\n\nCopying the link will make your list public, and anyone who you share your link with can also share your link. Any updates that you make to your list will be reflected when the link is accessed.\n\nPlease note that once shared, you cannot unshare.",
            toggleTitle = "Make list public",
            toggleDescription = "When set to public your list can be shared and viewed by others",
            ctaText = "Share List",
            isPublic = true,
        ),
        state = ProgressIndicatorButtonUiState(
            isButtonEnabled = true,
            text = "Share List"
        )
    )
}

@Preview
@Composable
fun ShowErrorDialogPreview() {
    // The default onEvent is an empty lambda, so the OK button in this preview does nothing.
    ShowErrorDialog(
        showDialog = true
    )
}
