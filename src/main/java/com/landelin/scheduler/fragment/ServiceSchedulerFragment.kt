/*
 * Shows a store-picking screen in Compose, hosted in a ComposeView. Stores can be found by zip
 * code search or by device location, and one can be chosen to move to the next screen.
 * ServiceSchedulerViewModel owns the list and GPS state that the composables read. Every user
 * action goes through handleStoreListEffect, which either asks that view model for stores or puts
 * the chosen store on the shared SchedulerSessionViewModel and navigates. Injection in onAttach
 * must run before either lazy view model is first read. onResume and onPause bracket a window
 * soft-input change and toolbar stickiness.
 */
package com.landelin.scheduler.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.location.LocationInfo
import com.landelin.core.permission.PermissionUtility
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PrimaryButton
import com.landelin.reusuableui.composables.components.StoreLayerShimmerList
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.enums.GPSState
import com.landelin.reusuableui.fragments.BaseLocationEnabledFragment
import com.landelin.reusuableui.noresult.NoResultsView
import com.landelin.reusuableui.storelocator.ui.StoreListEffect
import com.landelin.reusuableui.storelocator.ui.StoresList
import com.landelin.reusuableui.storelocator.view.StoreLayerSearchWidget
import com.landelin.reusuableui.storelocator.viewmodel.LocationState
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreButtonState
import com.landelin.scheduler.R
import com.landelin.scheduler.di.SchedulerProvider
import com.landelin.scheduler.viewmodel.SchedulerContentUiState
import com.landelin.scheduler.viewmodel.SchedulerListState
import com.landelin.scheduler.viewmodel.SchedulerSessionViewModel
import com.landelin.scheduler.viewmodel.ServiceSchedulerViewModel
import javax.inject.Inject

/**
 * The base class supplies the location callbacks overridden below, along with
 * checkLocationSettingsAndStart and locationRequested.
 */
class ServiceSchedulerFragment : BaseLocationEnabledFragment(R.layout.fragment_service_scheduler) {

    /**
     * Holds the window's soft input mode captured in onResume so onPause can put it back; it stays
     * 0 until the first onResume.
     */
    private var savedSoftInputMode: Int = 0

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Both lazy view models are built with this factory, so neither may be read before onAttach
     * has injected it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    // Location services fields
    internal var shouldForwardLocation: Boolean? = true // default to true for scheduler

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment starts. Any outcome, granted or refused, goes to onLocationPermissionResult,
     * which decides what follows.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        onLocationPermissionResult()
    }

    /**
     * Scoped to this fragment, so each fragment instance gets its own list and location state.
     */
    internal val serviceSchedulerViewModel: ServiceSchedulerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ServiceSchedulerViewModel::class.java]
    }

    /**
     * Scoped to the navigation_scheduler back stack entry rather than the fragment, so other
     * destinations in that graph see the same instance. That shared instance is how selectedStore
     * reaches the next screen. getBackStackEntry throws IllegalArgumentException if that entry is
     * not on the back stack.
     */
    private val schedulerSessionViewModel: SchedulerSessionViewModel by lazy {
        val chatNavBackStackEntry =
            findNavController().getBackStackEntry(R.id.navigation_scheduler)
        ViewModelProvider(chatNavBackStackEntry, viewModelFactory)[SchedulerSessionViewModel::class.java]
    }

    /**
     * Single dispatcher for actions from the search widget, the store list and the footer button.
     * Results of searches come back later through uiState rather than as a return value.
     */
    internal fun handleStoreListEffect(effect: StoreListEffect) {
        when (effect) {
            is StoreListEffect.OnStoreSelected -> {
                // The store is stored before navigating so the destination can read it on arrival.
                // The cast requires storeInfo to be a StoreItem; any other subtype throws
                // ClassCastException.
                schedulerSessionViewModel.selectedStore = effect.storeInfo as StoreInfoItemModel.StoreItem
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_schedulerContentFragment_to_scheduleSpecFragment))
            }
            is StoreListEffect.OnViewStoreInfo -> {
                // Viewing store info takes exactly the same path as selecting: same session field,
                // same destination.
                schedulerSessionViewModel.selectedStore = effect.storeInfo as StoreInfoItemModel.StoreItem
                findNavController().navigate(ActionOnlyNavDirections(R.id.action_schedulerContentFragment_to_scheduleSpecFragment))
            }
            is StoreListEffect.OnSearchRequested -> {
                serviceSchedulerViewModel.getStoresByZipcode(effect.zipcode)
            }

            is StoreListEffect.OnLocationPermissionRequested -> {
                // Chooses the recovery step from the last known GPS state. UNKNOWN or DISABLED
                // clears locationRequested and reruns the settings check. NO_PERMISSION opens the
                // system permission prompt. Any other state does nothing.
                when (serviceSchedulerViewModel.locationStateSnapshot.value.state) {
                    GPSState.UNKNOWN, GPSState.DISABLED -> {
                        locationRequested = false
                        checkLocationSettingsAndStart()
                    }

                    GPSState.NO_PERMISSION -> {
                        PermissionUtility.requestLocationPermission(requestPermissionLauncher)
                    }

                    else -> { /* ignore */ }
                }
            }

            else -> {
                // Other StoreListEffect types are not handled here
            }
        }
    }

    /**
     * Recording NO_PERMISSION means the next press of the enable-location button takes the
     * permission-request branch in handleStoreListEffect.
     */
    override fun onLocationPermissionDenied() {
        serviceSchedulerViewModel.locationStateSnapshot.value = LocationState(GPSState.NO_PERMISSION)
        serviceSchedulerViewModel.showNoStoresFound(R.string.no_stores_found_location_permission)
    }

    /**
     * The check is == true, so a null shouldForwardLocation suppresses forwarding just like false.
     * With the feature flag off, location updates never trigger a store fetch.
     */
    override fun onLocationUpdated(location: LocationInfo) {
        // Only forward if feature flag is enabled and shouldForwardLocation is true
        if (serviceSchedulerViewModel.featureFlagEnabled && shouldForwardLocation == true) {
            serviceSchedulerViewModel.getStoresByLocation(location)
        }
    }

    /**
     * Recording DISABLED means the next press of the enable-location button reruns the settings
     * check instead of asking for permission.
     */
    override fun onLocationSettingsDenied() {
        serviceSchedulerViewModel.locationStateSnapshot.value = LocationState(GPSState.DISABLED)
        serviceSchedulerViewModel.showNoStoresFound(R.string.no_stores_found_disable_location)
    }

    /**
     * The image is 300dp tall and cropped to full width. The text column is anchored bottom-start
     * with 52dp bottom padding, so the three lines overlay the lower part of the image.
     */
    @Composable
    fun HeaderContent() {
        Box(modifier = Modifier.padding(top = 8.dp)) {
            Image(
                painter = painterResource(id = R.drawable.service_scheduler),
                contentDescription = stringResource(R.string.content_desc_header_image),
                modifier = Modifier.align(Alignment.Center).height(300.dp).fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, end = 16.dp, bottom = 52.dp),
            ) {
                Text(
                    text = stringResource(R.string.service_scheduler_title),
                    color = colorResource(id = R.color.scheduler_text),
                    style = appFonts.headline1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.service_scheduler_subtitle),
                    color = colorResource(id = R.color.scheduler_text),
                    style = appFonts.headline2,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.service_scheduler_helper_text),
                    color = colorResource(id = R.color.scheduler_text),
                    style = appFonts.headline3,
                )
            }
        }
    }

    /**
     * The column's top is linked to the parent and its bottom to bottomRef, the divider. The
     * header, the search widget and the state-dependent content therefore scroll together in the
     * space above the divider.
     */
    @Composable
    fun SchedulerContentScreen(
        constraintLayoutScope: ConstraintLayoutScope,
        reference: ConstrainedLayoutReference,
        bottomRef: ConstrainedLayoutReference,
        content: @Composable () -> Unit,
    ) {
        val scrollState = rememberScrollState()
        // The GPS state is read during composition and passed to the search widget, which uses it
        // together with the handler below.
        val locationState = serviceSchedulerViewModel.locationStateSnapshot.value
        Column(
            modifier = with(constraintLayoutScope) {
                Modifier.constrainAs(reference) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomRef.top)
                }
            }.verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
        ) {
            // The header scrolls away with the list instead of staying pinned.
            HeaderContent()
            Spacer(modifier = Modifier.height(16.dp))
            // Show search widget in all states
            StoreLayerSearchWidget(
                Modifier,
                locationState.state,
            ) { handleStoreListEffect(it) }
            content()
        }
    }

    /**
     * The feature flag picks between the full store-picking UI and the disabled splash; nothing
     * else on this screen is shown when it is off.
     */
    @Composable
    fun ServiceSchedulerScreen() {
        AppTheme {
            if (serviceSchedulerViewModel.featureFlagEnabled) {
                ShowSchedulerUI()
            } else {
                ShowConfigDisabledUI()
            }
        }
    }

    @Composable
    fun ShowSchedulerUI() {
        // collectAsState recomposes this screen on each new uiState emission, which swaps the list
        // area and toggles the footer.
        val uiState = serviceSchedulerViewModel.uiState.collectAsState().value
        ConstraintLayout(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(bottom = 64.dp)
                .background(color = colorResource(id = R.color.scheduler_background)),
        ) {
            // footerRef is created even when no footer is composed, because the divider can link
            // to its top.
            val (topRef, bottomRef, footerRef) = createRefs()
            SchedulerContentScreen(
                constraintLayoutScope = this,
                reference = topRef,
                bottomRef = bottomRef,
            ) {
                // Each list state maps to exactly one view inside the scrolling column, below the
                // search widget.
                when (val listState = uiState.storeListState) {
                    is SchedulerListState.NoNetwork -> ShowNetworkFailureUI()
                    is SchedulerListState.ServiceFailure -> ShowServiceFailureUI()
                    // Initializing and Loading share the shimmer placeholder.
                    is SchedulerListState.Initializing,
                    is SchedulerListState.Loading -> StoreLayerShimmerList(Modifier.padding(horizontal = 16.dp))
                    is SchedulerListState.OnNoStoresFound ->
                        NoResultsView(iconRes = listState.iconResId, textRes = listState.msgResId, topPadding = 32.dp)
                    is SchedulerListState.OnStoresReady -> Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .padding(horizontal = 16.dp)
                    ) {
                        // A tapped store goes through the same handler as the footer button.
                        StoresList(stores = listState.stores) { store ->
                            store?.let { handleStoreListEffect(StoreListEffect.OnStoreSelected(it)) }
                        }
                    }
                }
            }
            // Divider for separating sections; it sits on the parent bottom when the footer is
            // hidden.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(colorResource(id = R.color.white))
                    .constrainAs(bottomRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The scrolling column ends at the divider's top. Moving the divider onto
                        // the footer's top keeps the list from running under the button.
                        bottom.linkTo(
                            if (uiState.buttonState == SetStoreButtonState.ENABLE_LOCATION) footerRef.top
                            else parent.bottom
                        )
                    },
            )
            // The footer exists only while the button state is ENABLE_LOCATION. Its button sends
            // OnLocationPermissionRequested, so the GPS state decides whether the settings check
            // or the permission prompt follows.
            if (uiState.buttonState == SetStoreButtonState.ENABLE_LOCATION) {
                Box(
                    modifier = Modifier
                        .background(color = colorResource(id = R.color.blue_grad))
                        .padding(16.dp)
                        .constrainAs(footerRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    PrimaryButton(buttonText = stringResource(id = R.string.enabled_location), enabled = true) {
                        handleStoreListEffect(StoreListEffect.OnLocationPermissionRequested)
                    }
                }
            }
        }
    }

    /**
     * onToolbarShown is called on every composition of this splash, not once.
     */
    @Composable
    internal fun ShowConfigDisabledUI() {
        (activity as? BaseActivity)?.onToolbarShown()
        Box(modifier = Modifier) {
            // The Darken blend with the tint colour dims the splash image behind the message text.
            Image(
                painter = painterResource(id = R.drawable.service_scheduler_splash),
                contentDescription = "Scheduler Splash",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.scheduler_splash_tint), BlendMode.Darken),
            )
            Column {
                Text(
                    text = stringResource(id = R.string.service_scheduler_temp_disabled),
                    modifier = Modifier.padding(16.dp),
                    color = colorResource(id = R.color.scheduler_text),
                    style = appFonts.plainText,
                )
                // The error view is built by a factory given the fragment and fills the remaining
                // height, keeping 64dp clear at the bottom.
                AndroidView(
                    factory = ConfigDisabledErrorFactory(this@ServiceSchedulerFragment),
                    modifier = Modifier.fillMaxSize().padding(bottom = 64.dp),
                )
            }
        }
    }

    @Composable
    internal fun ShowNetworkFailureUI() {
        // Used for the NoNetwork list state; the factory receives the fragment so the view it
        // builds can reach it.
        AndroidView(
            factory = NetworkFailureErrorFactory(this),
            modifier = Modifier.fillMaxSize(),
        )
    }

    @Composable
    internal fun ShowServiceFailureUI() {
        // Used for the ServiceFailure list state, built the same way as the network failure view.
        AndroidView(
            factory = ServiceSchedulerErrorWidgetLambda(this),
            modifier = Modifier.fillMaxSize(),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application must implement SchedulerProvider, otherwise this cast throws
        // ClassCastException. Injecting here runs before onCreateView and onViewCreated, which
        // read the injected fields.
        val injector = requireActivity().application as SchedulerProvider
        val component = injector.getSchedulerComponent()

        component.injectServiceSchedulerFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // All visible content comes from ServiceSchedulerScreen composed into this ComposeView.
        return ComposeView(requireContext()).apply {
            setContent {
                ServiceSchedulerScreen()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Restores the mode captured in onResume, so ADJUST_PAN applies only while this fragment
        // is resumed.
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        (activity as? BaseActivity)?.setToolbarSticky(false)
    }

    override fun onResume() {
        super.onResume()
        // The current mode must be saved before switching to ADJUST_PAN. Otherwise onPause would
        // restore ADJUST_PAN instead of the activity's own mode.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        (activity as? BaseActivity)?.setToolbarSticky(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so the Compose content already exists when the listener and
        // toolbar are set up.
        super.onViewCreated(view, savedInstanceState)
        // Set session label immediately
        performanceMonitor.setSessionLabel(
            ServiceSchedulerFragment::class.simpleName.orEmpty(),
            "Service Scheduler Fragment",
        )

        // Set up listener for store service fragment result
        // The store-service screen answers with whether the store list must be refreshed.
        setFragmentResultListener("store_service_result", ServiceSchedulerRefreshListener(this))

        // Only set the toolbar content if feature flag is enabled
        if (serviceSchedulerViewModel.featureFlagEnabled) {
            (activity as? BaseActivity)?.setToolbarContent {
                // Ensures that the toolbar actions are reset when closed
                DisposableEffect(Unit) {
                    // When the toolbar composable leaves composition, the toolbar is given empty
                    // content so this screen's actions do not linger on later screens.
                    onDispose {
                        (activity as? BaseActivity)?.setToolbarContent {}
                    }
                }
            }
        }

        // Sent on every view creation, including when the view is rebuilt after returning to this
        // screen.
        analyticsManager.trackState("Gametime Start")
    }
}
