/*
 * Shows a shared favorites list in a bottom sheet, loading it by the access token from the
 * navigation arguments and drawing it with Compose. onAttach injects the dependencies,
 * onCreateView returns a ComposeView whose content comes from OnCreateViewContentLambda, and
 * onViewCreated starts the load, registers two fragment result listeners and records the screen.
 * PublicListContentView picks a header and body for each content state, while ObserveEffects
 * collects the view model's action effects into a snack bar host shared with
 * FavoritePublicListScreen. The close icon and the close button both report by calling
 * onEvent(Unit).
 */
package com.landelin.shop.flp.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.composables.components.SecondaryButton
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.noresult.NoResultsReservationsWidget
import com.landelin.reusuableui.widget.SnackBarComposeWidget
import com.landelin.reusuableui.widget.SnackBarCustomHostState
import com.landelin.shop.R
import com.landelin.shop.flp.viewmodel.PublicListActionEffect
import com.landelin.reusuableui.widget.SnackAction
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.flp.viewmodel.FavoritePublicListUiModel
import com.landelin.shop.flp.viewmodel.FavoritePublicListViewModel
import com.landelin.shop.flp.viewmodel.PublicListContentState
import com.landelin.reusuableui.composables.components.ShimmerBrushWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

/**
 * The injected fields are lateinit and are filled in onAttach, so any code that reads them,
 * including the lazy view model, must run after onAttach or it throws
 * UninitializedPropertyAccessException.
 */
class FavoritePublicListBottomSheetScreen: BaseBottomSheetFragment() {

    /**
     * Set by the shop component's inject call in onAttach, together with the three fields below.
     */
    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    /**
     * Used in onViewCreated to record this screen under the name "Public List".
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var authenticationRepository: AuthenticationRepository

    /**
     * Read only by the lazy view model initializer, so it must be injected before the view model
     * is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    /**
     * Safe-args delegate that reads the fragment's arguments when first accessed; accessToken is
     * the only argument used here, passed to the load in onViewCreated.
     */
    private val navArgs: FavoritePublicListBottomSheetScreenArgs by navArgs()

    /**
     * Lazy, so the provider is built on first use, after injection; scoping it to this fragment
     * returns the same view model instance for as long as the fragment's ViewModelStore lives.
     */
    private val favoritePublicListViewModel: FavoritePublicListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoritePublicListViewModel::class.java]
    }

    /** The screen's view model, as the content and event pieces reach it. */
    val viewModel: FavoritePublicListViewModel get() = favoritePublicListViewModel

    /** What a snack bar's action does: the View action opens the favorites. */
    fun handleSnackAction(action: SnackAction) = SnackActionHandler(this)(action)


    /**
     * Stacks the list content and the snack bar in one Box and starts effect collection; snack bar
     * actions go to onAction and content events go to onEvent.
     */
    @Composable
    fun FavoritePublicListScreen(
        favoritePublicListUiModel: FavoritePublicListUiModel,
        viewModel: FavoritePublicListViewModel,
        modifier: Modifier = Modifier,
        onAction: (Any) -> Unit,
        onEvent: (Any) -> Unit
    ) {

        // remember keeps one host across recompositions, so the collector that posts messages and
        // the widget that shows them use the same instance.
        val snackBarCustomHostState = remember { SnackBarCustomHostState() }
        ObserveEffects(viewModel, snackBarCustomHostState)

        // The fraction applies to both width and height, so on an 800dp-tall sheet the column gets
        // 768dp.
        Column(modifier = Modifier.fillMaxSize(fraction = 0.96F)) {
            // Box draws later children on top, so the snack bar overlays the list instead of
            // pushing it down.
            Box {
                PublicListContentView(
                    model = favoritePublicListUiModel,
                    onEvent = onEvent
                )

                SnackBarComposeWidget(
                    snackBarCustomHostState,
                    onActionPerformed = { onAction(it) }
                )
            }
        }
    }


    /**
     * Bridges the view model's effect stream into the snack bar host for as long as this
     * composable stays in composition.
     */
    @Composable
    fun ObserveEffects(
        viewModel: FavoritePublicListViewModel,
        snackBarCustomHostState: SnackBarCustomHostState
    ) {
        // Read here because CompositionLocal values can only be read during composition, not
        // inside the coroutine below.
        val context = LocalContext.current
        // The Unit key never changes, so collection starts once on entering composition, is not
        // restarted by recomposition, and is cancelled when the composable leaves.
        LaunchedEffect(Unit) {
            // collect suspends for the life of the effect, passing each emitted effect to a
            // collector built from the context, the shared host and this fragment.
            viewModel.actionEffects.collect(
                PublicListEffectCollector<PublicListActionEffect>(context, snackBarCustomHostState, this@FavoritePublicListBottomSheetScreen)
            )
        }
    }


    /**
     * Chooses a header and body from model.contentState; only HasProducts passes a numeric
     * subtitle, so only that case shows a product count.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun PublicListContentView(
        model: FavoritePublicListUiModel,
        modifier: Modifier = Modifier,
        onEvent: (Any) -> Unit,
    ) {
        // Exposes the testTag values below, such as "CloseButton" and "closeIcon", as resource ids
        // to UI test tools.
        Column(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
            when (val state = model.contentState) {
                is PublicListContentState.HasProducts -> {
                    // The count is passed as text, and PublicListHeader parses it back, so 3
                    // products become "3", then 3, then the plural count line.
                    PublicListHeader(
                        title = state.listName,
                        subTitle = state.products.size.toString(),
                        onEvent = onEvent
                    )
                    // Each click callback is wrapped in its own handler around onEvent; only the
                    // heart handler also receives the current state.
                    FavoriteProductsListView(
                        state.products,
                        Modifier,
                        ProductCardClickHandler(onEvent),
                        FavoriteHeartTapHandler(state, onEvent),
                        AddToCartClickHandler(onEvent),
                        ViewAllAttributesClickHandler(onEvent)
                    )
                }
                is PublicListContentState.Loading -> {
                    // Placeholders for the header and the product list are shown until the state
                    // leaves Loading.
                    PublicListHeaderShimmer()

                    ProductsListShimmer()

                }
                is PublicListContentState.NoProducts -> {
                    // Keeps the list's own name, but the blank subtitle fails to parse, so no
                    // count line appears.
                    PublicListHeader(title = state.listName, subTitle = "", onEvent = onEvent)

                    PublicListErrorView(
                        imageName = R.drawable.ic_app_empty_list,
                        title = R.string.ios_without_action_list_is_empty,
                        subTitle = R.string.ios_without_action_products_list_is_empty_message,
                        onEvent = onEvent
                    )
                }
                is PublicListContentState.ListNowPrivate -> {
                    // The private, deleted and invalid-link cases all use the same fixed title
                    // instead of a list name.
                    PublicListHeader(
                        title = stringResource(R.string.ios_without_action_public_list),
                        subTitle = "",
                        onEvent = onEvent
                    )
                    PublicListErrorView(
                        imageName = R.drawable.ic_lock,
                        title = R.string.ios_without_action_product_list_set_to_private,
                        subTitle = R.string.ios_without_action_product_unable_view_this_list,
                        onEvent = onEvent
                    )
                }

                is PublicListContentState.ListDoesNotExist -> {
                    PublicListHeader(
                        title = stringResource(R.string.ios_without_action_public_list),
                        subTitle = "",
                        onEvent = onEvent
                    )
                    PublicListErrorView(
                        imageName = R.drawable.ic_app_empty_list,
                        title = R.string.ios_without_action_list_deleted,
                        subTitle = R.string.ios_without_action_product_list_exist_anymore,
                        onEvent = onEvent
                    )
                }

                is PublicListContentState.ListLinkInvalid -> {
                    PublicListHeader(
                        title = stringResource(R.string.ios_without_action_public_list),
                        subTitle = "",
                        onEvent = onEvent
                    )
                    PublicListErrorView(
                        imageName = R.drawable.ic_link,
                        title = R.string.ios_without_action_link_invalid,
                        subTitle = R.string.ios_without_action_products_list_is_empty_message,
                        onEvent = onEvent
                    )
                }
            }
        }
    }


    /**
     * Fills its space and centers the message widget vertically, with the close button kept at the
     * bottom.
     */
    @Composable
    fun PublicListErrorView(
        @DrawableRes imageName: Int,
        @StringRes title: Int,
        @StringRes subTitle: Int,
        modifier: Modifier = Modifier,
        onEvent: (Any) -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxSize(fraction = 1F)) {
            // This spacer and the one below have equal weights, so the leftover height is split
            // evenly above and below the widget.
            Spacer(modifier = Modifier.weight(1F))

            NoResultsReservationsWidget(
                titleRes = title,
                descriptionRes = subTitle,
                modifier = Modifier,
                iconRes = imageName,
                textColorResId = R.color.color_onSurface
            )

            Spacer(modifier = Modifier.weight(1F))

            // Sends the same Unit event as the header's close icon, so both close controls reach
            // onEvent in the same way.
            SecondaryButton(
                buttonText = stringResource(R.string.ios_with_action_close),
                enabled = true,
                modifier = Modifier
                    .padding(16.dp)
                    .testTag("CloseButton"),
                onClick = {
                    onEvent(Unit)
                }
            )

        }
    }


    /**
     * Shows the title and an optional count on the left, with a close icon pushed to the right
     * edge.
     */
    @Composable
    fun PublicListHeader(
        title: String,
        subTitle: String,
        modifier: Modifier = Modifier,
        onEvent: (Any) -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .defaultMinSize(minHeight = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = title,
                    color = colorResource(id = R.color.row_title_text_color),
                    style = appFonts.titleStyle,
                )

                // Sub title (quantity of products)
                val quantity = subTitle.toIntOrNull()

                // A subtitle that is not a whole number gives null here, so the count line is left
                // out rather than showing raw text.
                quantity?.let {
                    // The first count picks the plural form and the second fills the number, so 1
                    // uses the "one" form and 5 uses the "other" form in English.
                    val formattedQuantity = pluralStringResource(R.plurals.lbl_products_count_format, it, it)
                    Text(
                        text = formattedQuantity,
                        color = colorResource(id = R.color.row_subtitle_text_color),
                        style = appFonts.subtitleStyle,
                    )
                }
            }


            // Takes all the remaining width, which pushes the close icon to the far end of the
            // row.
            Spacer(modifier = Modifier.weight(1F))

            Image(
                painter = painterResource(id = R.drawable.ic_close_icon_white),
                contentDescription = stringResource(R.string.action_close),
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("closeIcon")
                    .clickable {
                        // The event passes Unit and no payload, the same as the error view's close
                        // button.
                        onEvent(Unit)
                    })
        }
    }


    /**
     * Draws grey bars roughly the size of the header's title and count while the list loads.
     */
    @Composable
    fun PublicListHeaderShimmer(
        modifier: Modifier = Modifier,
    ) {
        // One brush paints both bars so they share the same shimmer.
        val brush = ShimmerBrushWidget()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column {
                // Title Shimmer
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                        .width(150.dp)
                        .background(brush)
                )

                // Keeps the same vertical gap between the two placeholder bars.
                Spacer(modifier = Modifier.height(8.dp))

                // Subtitle Shimmer (count)
                Spacer(
                    modifier = Modifier
                        .height(14.dp)
                        .width(20.dp)
                        .background(brush)
                )
            }


        }
    }


/**
 * Lifecycle Implementation Callbacks
 *
 */
    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach and before onCreateView and onViewCreated, which
        // both depend on the injected fields; the cast throws ClassCastException if the
        // application does not implement ShopComponentProvider.
        super.onAttach(context)
        // Inject dependencies from the shop component
        (requireActivity().application as ShopComponentProvider).shopComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The returned ComposeView is the whole fragment view, and its content is set once here.
        return ComposeView(requireContext()).apply {
            setContent {
                // Builds the content wrapper with this fragment and invokes it at once inside the
                // composable setContent block.
                OnCreateViewContentLambda(this@FavoritePublicListBottomSheetScreen)()
            }
        }
    }



    /**
     * Runs each time the view is created, so a recreated view, for example after returning from
     * the back stack, loads the list again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load favorite public list
        favoritePublicListViewModel.getPublicListByAccessToken(navArgs.accessToken)

        // Fragment result listeners are registered on the parent FragmentManager with this
        // fragment as lifecycle owner, so results arrive only while it is at least started;
        // registering the same key again replaces the earlier listener.
        setFragmentResultListener("On_Guest_Favorite_Login", HandleGuestFavoriteResultCallback(this))


        setFragmentResultListener("SAVE_REMOVE_FAVORITE_FROM_LIST_RESULT_REQUEST_KEY", SaveRemoveResultListener(this))

        // orEmpty turns a null simple name into an empty string, so the call always receives a
        // String.
        performanceMonitor.trackScreen(FavoritePublicListBottomSheetScreen::class.simpleName.orEmpty(), "Public List")


    }

}
