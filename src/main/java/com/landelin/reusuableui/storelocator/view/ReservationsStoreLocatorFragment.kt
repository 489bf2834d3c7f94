/*
 * Shows a Compose screen for choosing reservation stores and returns the choice to the previous
 * screen as a fragment result under STORE_LOCATOR_RESULT. Arguments give the allowed store IDs and
 * any earlier selection, which onViewCreated copies into the view model. The screen renders the
 * view model's UI state. It turns list events into view model updates, a store info dialog,
 * location permission or settings requests, or closing the screen. Location callbacks from the
 * base fragment feed the view model. Results are published on every available stores state change,
 * and again by finishWithResult, which also pops the back stack.
 */
package com.landelin.reusuableui.storelocator.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.collectWithLifecycle
import com.landelin.core.location.LocationInfo
import com.landelin.core.permission.PermissionUtility
import com.landelin.repositories.model.storelocatormodel.ReservationSelectedStoresList
import com.landelin.reusuableui.R
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.fragments.BaseLocationEnabledFragment
import com.landelin.reusuableui.storeinfo.view.StoreInfoFragment
import com.landelin.reusuableui.storelocator.ui.ReservationStoreListEvent
import com.landelin.reusuableui.storelocator.ui.ReservationStoreListUI
import com.landelin.reusuableui.storelocator.ui.StoreListState
import com.landelin.reusuableui.storelocator.viewmodel.AvailableStoresState
import com.landelin.reusuableui.storelocator.viewmodel.LocationServiceState
import com.landelin.reusuableui.storelocator.viewmodel.ReservationsStoreLocatorViewModel
import com.landelin.reusuableui.storelocator.viewmodel.SetStoreReservationButtonState
import com.landelin.reusuableui.storelocator.viewmodel.StoreContentReservationUiState
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.LeftIconParams
import com.landelin.reusuableui.widget.TextParams
import com.landelin.reusuableui.widget.AppCompactToolbarWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.update

class ReservationsStoreLocatorFragment: BaseLocationEnabledFragment(R.layout.fragment_compose) {

    companion object {
        const val SELECTED_STORES = "selectedStores"
        const val AVAILABLE_STORE_IDS = "availableStoresId"
        const val HAS_AVAILABLE_STORES = "hasAvailableStores"
        const val STORE_LOCATOR_RESULT = "ReservationStoreLocatorResult"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, because viewModelFactory is only injected in onAttach. Reading viewModel before that
     * throws, since the lateinit field is still unset.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this@ReservationsStoreLocatorFragment, viewModelFactory)[ReservationsStoreLocatorViewModel::class.java] }

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created. The callback ignores whether permission was granted and
     * always goes on to checkLocationSettingsAndStart.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        checkLocationSettingsAndStart()
    }

    @Composable
    fun ReservationsStoreLocatorScreen(
        modifier: Modifier = Modifier
    ) {
        val model = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
        // While the list is still initializing, loading or getting a location, the title is kept
        // to one line. Otherwise it may wrap to three lines.
        val isStoreListLoading = model.storeListState is StoreListState.Initializing ||
                model.storeListState is StoreListState.Loading ||
                model.storeListState is StoreListState.RetrievingLocation
        PageView(
            modifier = modifier,
            header = {
                Column (
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    AppCompactToolbarWidget (
                        leftIconParams = LeftIconParams(),
                        titleParams = TextParams(
                            text = model.appBarTitle,
                            maxLines = 3,
                            singleLine = isStoreListLoading)) { event ->
                        when (event) {
                            AppBarEvents.OnBackClickListener -> {
                                finishWithResult(null)
                            }
                            else -> {
                                // Other app bar events are not handled on this screen
                            }
                        }
                    }
                    Divider(modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(color = colorResource(id = R.color.button_disabled_bg), shape = RectangleShape))
                }
            },
            scrollable = false) {
            ReservationStoreListUI(
                storeContentReservationUiState = model,
                onEvent = { event ->
                when (event) {
                    is ReservationStoreListEvent.OnViewStoreInfo -> {
                        // The dialog is given a listener bound to this fragment, so choosing a
                        // store there closes this screen with just that store.
                        StoreInfoFragment.newInstance(
                            selectedStore = event.storeInfo.storeModel,
                            canSelectStore = true,
                            isDialog = true,
                            selectedStoreInfoListener = ReservationStoreInfoSelectedListener(this@ReservationsStoreLocatorFragment)
                        ).show(childFragmentManager, "StoreInfoFragmentTag")
                    }
                    is ReservationStoreListEvent.OnUpdateSelectedStores -> {
                        // This only raises the view model's loading flag. Closing the screen is
                        // left to the isLoadingFlow collector in onViewCreated, which finishes
                        // whenever that flow emits true.
                        viewModel.isLoading.value = true
                    }
                    is ReservationStoreListEvent.OnStoresSelected -> {
                        with (viewModel) {
                            // Entries whose storeModel is null are dropped. For example, two
                            // picked entries where one has no model leave a one-store selection,
                            // so the button is enabled.
                            selectedStoresList = ReservationSelectedStoresList(event.storeInfoList.mapNotNull { it.storeModel })
                            uiState.update {
                                // A new state keeps the current title and list state and changes
                                // only the button. The button is disabled when the selection is
                                // null or empty.
                                StoreContentReservationUiState(
                                    title = it.appBarTitle,
                                    storeListState = it.storeListState,
                                    buttonState = if (selectedStoresList?.stores.isNullOrEmpty()) SetStoreReservationButtonState.SET_STORE_DISABLED
                                        else SetStoreReservationButtonState.SET_STORE_ENABLED
                                )
                            }
                        }
                    }
                    is ReservationStoreListEvent.OnLocationPermissionRequested -> {
                        // A disabled location service goes straight to the settings check. A
                        // missing permission is requested first, and the launcher's callback then
                        // runs the same check. Any other state needs nothing here.
                        when (viewModel.locationServiceStateFlow.value) {
                            LocationServiceState.LOCATION_SERVICE_DISABLED -> {
                                checkLocationSettingsAndStart()
                            }
                            LocationServiceState.LOCATION_PERMISSION_DISABLED -> {
                                PermissionUtility.requestLocationPermission(permissionLauncher)
                            }
                            else -> {}
                        }
                    }
                    is ReservationStoreListEvent.OnGoBack -> {
                        finishWithResult(null)
                    }
                    else -> {}
                }
            })
        }
    }

    val viewModel: ReservationsStoreLocatorViewModel
        get() = viewModelLazy.value

    /**
     * Publishes the result and pops this screen. The caller's listener must be registered on
     * parentFragmentManager under STORE_LOCATOR_RESULT to receive it.
     */
    fun finishWithResult(storeList: ReservationSelectedStoresList?) {
        val resultBundle = Bundle()
        // Every state other than HasNoAvailableStores counts as having available stores.
        val hasAvailableStores = viewModel.availableStoresStateFlow
            .value != AvailableStoresState.HasNoAvailableStores
        // A null argument falls back to the view model's selection. So back, close and go-back
        // events return whatever is currently held, which may be the selection passed in the
        // arguments.
        resultBundle.putParcelable(SELECTED_STORES, storeList ?: viewModel.selectedStoresList)
        resultBundle.putBoolean(HAS_AVAILABLE_STORES, hasAvailableStores)
        // The result is set before popping, so it is already pending when the previous destination
        // comes back.
        parentFragmentManager.setFragmentResult(STORE_LOCATOR_RESULT, resultBundle)
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onAttach(context: Context) {
        // super runs first, then injection. This must finish before anything reads viewModel,
        // which needs the factory.
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).provideReusableUIComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is built and returned directly instead of inflating the layout given to
        // the constructor.
        val root : ComposeView = ComposeView(context = requireContext()).apply {
            setContent {
                ReservationsStoreLocatorScreen()
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing ID array becomes an empty list. requireArguments throws if the fragment was
        // started with no arguments at all.
        viewModel.storeIds = requireArguments().getStringArray(AVAILABLE_STORE_IDS)?.toList().orEmpty()
        // API 33 and later use the typed getParcelable. Older versions read an untyped Parcelable
        // and cast it safely, so a wrong type gives a null selection.
        viewModel.selectedStoresList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(SELECTED_STORES, ReservationSelectedStoresList::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(SELECTED_STORES) as? ReservationSelectedStoresList
        }
        // Collected with RESUMED as the lifecycle state. A true value closes the screen with the
        // current view model selection.
        viewModel.isLoadingFlow.collectWithLifecycle(this.viewLifecycleOwner, Lifecycle.State.RESUMED) { isLoading ->
            if (isLoading) {
                finishWithResult(null)
            }
        }
        // Each emission republishes the result under the same key without leaving the screen. The
        // caller therefore learns about store availability while this screen is open, and a later
        // finishWithResult replaces it.
        viewModel.availableStoresStateFlow.collectWithLifecycle(this.viewLifecycleOwner, Lifecycle.State.RESUMED) { state ->
            val hasAvailableStores = state != AvailableStoresState.HasNoAvailableStores
            val resultBundle = Bundle()
            resultBundle.putParcelable(SELECTED_STORES, viewModel.selectedStoresList)
            resultBundle.putBoolean(HAS_AVAILABLE_STORES, hasAvailableStores)
            parentFragmentManager.setFragmentResult(STORE_LOCATOR_RESULT, resultBundle)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.setFragmentVisible(true)
    }

    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.setFragmentVisible(false)
    }

    override fun onLocationUpdated(locationInfo: LocationInfo) {
        // Each new location from the base fragment is handed to the view model.
        viewModel.onLocationProvided(locationInfo)
    }

    override fun onLocationSettingsDenied() {
        // If the settings request is denied, the view model gets a null location instead.
        viewModel.onLocationProvided(null)
    }

    override fun onLocationPermissionDenied() {
        // Recording the permission as disabled makes a later OnLocationPermissionRequested event
        // ask for the permission again rather than opening settings.
        viewModel.locationServiceState.value = LocationServiceState.LOCATION_PERMISSION_DISABLED
        // The whole UI state is replaced. It now shows an empty store list with the allow-location
        // message and icon, and an ENABLE_LOCATION button.
        viewModel.uiState.value = StoreContentReservationUiState(
            title = viewModel.resourceProvider.getString(R.string.select_location),
            storeListState = StoreListState.OnNoStoresFound(
                stores = ArrayList(),
                msgResId = R.string.please_allow_location_to_see_stores,
                iconResId = R.drawable.ic_allow_gps,
                descriptionResId = R.string.allow_location
            ),
            buttonState = SetStoreReservationButtonState.ENABLE_LOCATION
        )
    }
}
