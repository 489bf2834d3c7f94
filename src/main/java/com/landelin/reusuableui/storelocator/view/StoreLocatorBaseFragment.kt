/*
 * Abstract fragment that shows a Compose store list, sends location results to a
 * StoreLocatorViewModel and returns the chosen store to the caller as a fragment result. Location
 * callbacks from BaseLocationEnabledFragment go straight to the view model. Effects from both the
 * search widget and the list pass through handleStoreListEffect, which calls the view model or a
 * subclass hook. onResume and onPause work as a pair: one changes the window's soft input mode and
 * sticky toolbar, the other restores them. Events on userStoreSetEvents lead to
 * returnSelectedStore, which publishes the result and navigates up.
 */
package com.landelin.reusuableui.storelocator.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.extensions.observeNonNull
import com.landelin.core.location.LocationInfo
import com.landelin.core.permission.PermissionUtility
import com.landelin.repositories.model.storelocatormodel.StoreInfoItemModel
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.enums.GPSState
import com.landelin.reusuableui.fragments.BaseLocationEnabledFragment
import com.landelin.reusuableui.storelocator.ui.StoreListEffect
import com.landelin.reusuableui.storelocator.ui.StoreListUI
import com.landelin.reusuableui.storelocator.viewmodel.StoreLocatorViewModel
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents

/**
 * Base fragment for store locator functionality.
 */
abstract class StoreLocatorBaseFragment() : BaseLocationEnabledFragment(R.layout.fragment_store_list) {

    /**
     * Supplied by the subclass. It is read in onResume, onViewCreated and during composition, so
     * it must be usable by then; initializeDependencies runs earlier, in onAttach.
     */
    protected abstract val storeLocatorViewModel: StoreLocatorViewModel

    /**
     * Plain fields, not Compose state, so changing them after composition does not by itself
     * redraw StoreListUI.
     */
    protected var searchQuery = ""
    protected var isSearchActive = false
    /**
     * The header (app bar and divider) shows when either flag is true; showLogo also picks the
     * logo over the top spacer.
     */
    protected var showLogo = false
    protected var showToolbar = false
    /**
     * Reading this before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsManager: AnalyticsManager
    /**
     * Holds the window's soft input mode captured in onResume so onPause can put it back.
     */
    private var savedSoftInputMode: Int = 0

    // region Location Handling (BaseLocationEnabledFragment callbacks)

    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onLocationPermissionResult()
    }

    /** Called when location is granted and updated. */
    override fun onLocationUpdated(location: LocationInfo) {
        // Sends each new location to the view model, which decides how to reload the list.
        storeLocatorViewModel.onLocationProvided(location)
    }

    /** Called when location permission is permanently denied. */
    override fun onLocationPermissionDenied() {
        // With permission permanently denied, the view model is told to continue without a
        // location.
        storeLocatorViewModel.onViewReadyNoLocation()
    }

    /** Called when GPS settings can not be fixed */
    override fun onLocationSettingsDenied() {
         // A null location tells the view model that GPS settings could not be resolved.
         storeLocatorViewModel.onLocationProvided(null)
    }

    // endregion


    // region Compose UI

    @Composable
    fun StoreListScreen() {
        PageView(
            scrollable = false,
            header = {
                if (showLogo || showToolbar) {
                    Column {
                        // onNavigate receives a drawable id; only ic_arrow_toolbar maps to
                        // onBackRequested, and any other id is ignored.
                        AppBar(
                            title = getString(R.string.select_a_store),
                            showBack = true,
                            onNavigate = {
                                when(it) {
                                    R.drawable.ic_arrow_toolbar -> onBackRequested()
                                    else -> { }
                                }
                            },
                            titleMaxLines = 3
                        )
                        // Draws a 0.5dp full-width rule under the app bar in the dividerBase
                        // color.
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(colorResource(id = R.color.dividerBase))
                        )
                    }
                }
            }
        ) {
            Column(Modifier) {
                // A centered logo with 8dp vertical padding, or a 16dp spacer, so the search
                // widget never sits flush with the top.
                if (showLogo) {
                    Image( painter = painterResource(id = R.drawable.ash_logo_1x),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(vertical = 8.dp))
                } else {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The search widget and the list share handleStoreListEffect, so both take one
                // dispatch path.
                StoreLayerSearchWidget(
                    Modifier ,
                    gpsState = storeLocatorViewModel.locationState.value.status,
                    callback = { effect -> handleStoreListEffect(effect) }
                )

                // collectAsState subscribes to uiState and recomposes StoreListUI on each new
                // state.
                val uiState = storeLocatorViewModel.uiState.collectAsState()
                StoreListUI(
                    state = uiState.value,
                    searchQuery = searchQuery,
                    isSearchActive = isSearchActive,
                    onEffect = { effect -> handleStoreListEffect(effect)}
                )
            }
        }
    }

    // endregion

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView and onResume, which both read storeLocatorViewModel.
        initializeDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Returning a ComposeView replaces the fragment_store_list layout passed to the
        // constructor, so that layout is not inflated here.
        return ComposeView(requireContext()).apply {
            setContent {
                StoreListScreen()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Restores the mode captured in the matching onResume; the sticky toolbar is turned off to
        // match.
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        (activity as? BaseActivity)?.setToolbarSticky(false)
    }

    override fun onResume() {
        super.onResume()
        // The current mode is captured before it is overridden. ADJUST_NOTHING stops the window
        // from resizing or panning when the keyboard opens.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Checked again on every resume, since permission can change while the fragment is paused.
        storeLocatorViewModel.isLocationEnabled = PermissionUtility.hasLocationPermission(requireActivity())

        (activity as? BaseActivity)?.setToolbarSticky(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so it stops with the view. If getContentIfNotHandled
        // yields null, the lambda returns without returning a store.
        storeLocatorViewModel.userStoreSetEvents.observeNonNull(viewLifecycleOwner) { store ->
            returnSelectedStore(store.getContentIfNotHandled() ?: return@observeNonNull)
        }
    }

    // endregion


    // region Abstract Methods

    /**
     * Called when this fragment is attached to its context.
     */
    protected abstract fun initializeDependencies()


    /**
     * Invoked when the app bar back button is pressed.
     */
    protected abstract fun onBackRequested()

    /**
     * Navigate to store information screen when user taps on info button.
     */
    protected abstract fun viewStoreInfo(storeInfo: StoreInfoItemModel)

    // endregion

    // region Helpers

    /**
     * Handles store list UI effects.
     */
    protected fun handleStoreListEffect(effect: StoreListEffect) {
        // Effect types not listed below fall to the empty else branch and are ignored.
        when (effect) {
            is StoreListEffect.OnSearchRequested -> {
                // The typed text is sent as effect.zipcode to the view model search.
                storeLocatorViewModel.searchStoreByUserInput(effect.zipcode)
            }

            is StoreListEffect.OnStoreSelected -> {
                // This only records the selection in the view model; the fragment does not return
                // a result here.
                storeLocatorViewModel.onStoreSelected(effect.storeInfo)

            }

            is StoreListEffect.OnViewStoreInfo -> {
                viewStoreInfo(effect.storeInfo)
            }

            is StoreListEffect.OnUpdateStoreSelection -> {
                // The view model commits the selection as the user's store first, then the
                // subclass refreshes its UI.
                storeLocatorViewModel.onSetSelectedStoreAsUserStore()
                refreshStoreSelection()
            }

            is StoreListEffect.OnLocationPermissionRequested -> {
                // Idle and RequestRejected start the settings check again. PermissionDenied opens
                // the system permission prompt, whose result calls onLocationPermissionResult. Any
                // other status does nothing.
                when (storeLocatorViewModel.locationState.value.status) {
                    GPSState.Idle, GPSState.RequestRejected -> {
                        checkLocationSettingsAndStart()
                    }

                    GPSState.PermissionDenied -> {
                        PermissionUtility.requestLocationPermission(locationPermissionLauncher)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /*
     * Returns the selected store to the caller as a fragment result and optionally navigates up.
     */
    fun returnSelectedStore(store: StoreModel? = null, navigateUpSelf: Boolean = true) {
        // Callers listen on "StoreLocatorResult" and read "SelectedStore". With the default null
        // store, the bundle holds a null value under that key.
        setFragmentResult(
            requestKey = "StoreLocatorResult",
            result = Bundle().apply {
                putParcelable("SelectedStore", store)
            }
        )
        // Passing navigateUpSelf = false publishes the result but keeps this screen on the back
        // stack.
        if (navigateUpSelf) {
            findNavController().navigateUp()
        }
    }

    /**
     * Notifies the client to refresh UI to reflect a new store selection
     */
    protected abstract fun refreshStoreSelection()


    // endregion

    companion object
}
