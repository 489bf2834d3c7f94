/*
 * Shows one store's details (map, name, address, phone and two sets of weekly hours) in a Compose
 * UI hosted by a DialogFragment, and lets the user get directions, dial the store, change it or
 * pick it. Rendering is driven by the view model's readyState LiveData, and canSelectStore comes
 * from the arguments bundle that newInstance writes. User taps become StoreInfoSideEffect values
 * wrapped in EventWrapper and set on the view model's pendingState. onViewCreated observes the
 * view model's state LiveData and carries out each effect: dismissing, popping the nav stack,
 * firing intents, showing toasts or calling the listener. Injection in onAttach must come before
 * the lazy view model is first touched, because its builder reads the injected fields.
 */
package com.landelin.reusuableui.storeinfo.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.landelin.analytics.AnalyticsManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.extensions.viewModelBuilderFragmentScope
import com.landelin.core.location.LocationInfo
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.repositories.model.storelocatormodel.StoreModel
import com.landelin.repositories.model.storelocatormodel.Weekday
import com.landelin.repositories.store.StoreRepository
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.components.PrimaryButton
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.model.MapInfo
import com.landelin.reusuableui.storeinfo.viewmodel.StoreInfoSideEffect
import com.landelin.reusuableui.storeinfo.viewmodel.StoreInfoState
import com.landelin.reusuableui.storeinfo.viewmodel.StoreInfoViewModel
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.reusuableui.widget.GoogleMapView
import com.landelin.reusuableui.widget.StoreHoursInfoView
import com.landelin.reusuableui.widget.StoreInfoAddressView

import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class StoreInfoFragment : DialogFragment() {
    /**
     * Called back with onStoreSelected when the OnStoreSelected effect is handled, and with
     * onClose when the app bar's right action is tapped. It is a plain field set by newInstance
     * and is not kept in the arguments bundle, so a null listener simply skips both calls.
     */
    var selectedStoreInfoListener: SelectedStoreInfoListener? = null

    /**
     * Built lazily from the arguments bundle and the injected fields, so it must not be read
     * before onAttach has run inject. Otherwise the lateinit fields throw
     * UninitializedPropertyAccessException. On API 33 and up the store is read with the
     * class-checked getParcelable overload. Below that, an `as?` cast turns a missing or
     * non-StoreModel parcelable into null.
     */
    private val storeInfoViewModel: StoreInfoViewModel by viewModelBuilderFragmentScope {
        val selectedStore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(STORE_INFO_KEY, StoreModel::class.java)
        } else {
            requireArguments().getParcelable<Parcelable>(STORE_INFO_KEY) as? StoreModel
        }
        // Read with a false default; newInstance does not write this key, so it is true only if
        // the bundle got it from another caller.
        val embedded = requireArguments().getBoolean(STORE_INFO_EMBEDDED, false)
        // Same literal key that OnNavigateUp and the right app bar action check when choosing
        // between popBackStack and dismiss.
        val isFromAccount = requireArguments().getBoolean("account_store_toolbar_key", false)
        StoreInfoViewModel(
            Dispatchers.IO,
            selectedStore,
            embedded,
            isFromAccount,
            resourceProvider,
            PhoneUtilsImp(),
            storeRepository,
            analyticsManager
        )
    }

    /**
     * All injected fields are filled by inject in onAttach.
     */
    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var storeRepository: StoreRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Draws nothing unless the state is Ready: a null state (before the LiveData emits) or any
     * other state leaves the composition empty. The ConstraintLayout stacks a toolbar column
     * pinned to the top, then a scrolling content column. When canSelectStore is true, a divider
     * and the select button are pinned to the bottom.
     */
    @Composable
    fun StoreInfoView(state: StoreInfoState?, canSelectStore: Boolean) {
        (state as? StoreInfoState.Ready)?.let { ready ->
            ConstraintLayout(
                modifier = Modifier
                    .padding(bottom = if (ready.isEmbedded) 64.dp else 0.dp)
                    .fillMaxSize()
                    .background(colorResource(id = R.color.store_info_background))
            ) {
                val scrollState = rememberScrollState()
                // Only the divider and button refs depend on canSelectStore: they get constraints
                // only inside that branch, and in the other case content links to parent.bottom
                // instead.
                val (toolbar, content, divider, button) = createRefs()

                Column(
                    modifier = Modifier
                        .constrainAs(toolbar) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .background(colorResource(id = R.color.store_info_background))
                ) {
                    // An embedded view has no app bar or divider, so this column stays empty and
                    // the content starts at the top of the layout.
                    if (!ready.isEmbedded) {
                        // In select mode the bar shows the select-store title, centered, with a
                        // close icon. Otherwise it shows the store's name left-aligned with no
                        // right icon, and the back events still go to handleAppBarEvent.
                        val title = if (canSelectStore) {
                            stringResource(id = R.string.select_store_title)
                        } else {
                            ready.storeName
                        }
                        AppBar(
                            title = title,
                            showNavigationIcon = true,
                            rightActionIcon = if (canSelectStore) R.drawable.ic_close else null,
                            onAppBarEvent = ::handleAppBarEvent,
                            titleStyle = appFonts.headingStyle,
                            titleAlign = if (canSelectStore) TextAlign.Center else TextAlign.Left,
                            // The store's name is shown whole: the bar's search (which does nothing here) would cut it.
                            showSearch = false,
                            titleMaxLines = 2
                        )
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(colorResource(id = R.color.toolbar_divider))
                        )
                    }
                }

                Column(
                    modifier = Modifier
                        .constrainAs(content) {
                            start.linkTo(parent.start)
                            top.linkTo(toolbar.bottom)
                            end.linkTo(parent.end)
                            // The select button sits below the content only when a store can be selected
                            bottom.linkTo(if (canSelectStore) divider.top else parent.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        }
                        .verticalScroll(scrollState, true)
                ) {
                    GoogleMapView(ready.mapInfo)
                    // The name row appears only in select mode, embedded mode, or when the state
                    // allows changing store. In the remaining case the name is already the app bar
                    // title.
                    if (canSelectStore || ready.isEmbedded || ready.canChangeStore) {
                        StoreNameView(ready)
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp)
                            .height(0.5.dp)
                            .background(colorResource(id = R.color.divider_gray))
                    )
                    // Tapping this address row calls storeNameTapped, which posts the directions
                    // effect, not a store-name action.
                    StoreInfoAddressView(
                        title = ready.address.toTitleCase(),
                        testTag = stringResource(id = R.string.drawer_header_close),
                        subtitle = ready.cityStateZip,
                        actionText = stringResource(id = R.string.store_info_directions)
                    ) {
                        storeNameTapped()
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp)
                            .height(0.5.dp)
                            .background(colorResource(id = R.color.divider_gray))
                    )
                    // Tapping the phone row calls callStore, which posts either a dial effect or
                    // an error toast.
                    StoreInfoAddressView(
                        title = ready.phone,
                        testTag = stringResource(id = R.string.store_phone_content_description),
                        actionText = stringResource(id = R.string.call_store)
                    ) {
                        callStore()
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // Both hour sections use StoreHoursView with a Weekday-to-text map from the
                    // state, separated by fixed spacers.
                    StoreHoursView(stringResource(id = R.string.store_hours), ready.storeHours)
                    Spacer(modifier = Modifier.height(8.dp))
                    StoreHoursView(stringResource(id = R.string.secondary_hours), ready.secondaryHours)
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // This branch is what gives the divider and button refs their constraints,
                // matching the content's bottom link chosen above.
                if (canSelectStore) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(colorResource(id = R.color.button_divider))
                            .constrainAs(divider) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(button.top)
                            }
                    )
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .constrainAs(button) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom)
                            }
                            .background(colorResource(id = R.color.button_container_background))
                    ) {
                        PrimaryButton(
                            stringResource(id = R.string.select_store_button).uppercase(Locale.ROOT),
                            true
                        ) {
                            selectStore()
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the store name as a heading row whose subtitle and action text are the change-store
     * strings only when changing is enabled. Changing is enabled when the view is embedded and not
     * a dialog, or when the state's canChangeStore is true. When disabled, both texts are passed
     * empty and a tap does nothing.
     */
    @Composable
    fun StoreNameView(ready: StoreInfoState.Ready) {
        // An embedded view outside a dialog always allows changing the store
        val isChangeStoreEnabled = (ready.isEmbedded &&
            arguments?.getBoolean(STORE_INFO_IS_DIALOG, false) != true) || ready.canChangeStore
        val primaryAction = if (isChangeStoreEnabled) {
            stringResource(id = R.string.store_change_title)
        } else {
           ""
        }
        val secondaryAction = if (isChangeStoreEnabled) {
            stringResource(id = R.string.store_change_subtitle)
        } else {
           ""
        }
        StoreInfoAddressView(
            title = ready.storeName,
            testTag = stringResource(id = R.string.drawer_header_close),
            subtitle = primaryAction,
            actionText = secondaryAction,
            showAction = false,
            titleStyle = appFonts.headingStyle) {
            // The tap is dropped unless changing is enabled, so a disabled row never reaches the
            // view model.
            if (isChangeStoreEnabled) storeInfoViewModel.changeStore()
        }
    }

    /**
     * Callbacks to the host: onStoreSelected runs just before dismiss when a store is picked, and
     * onClose runs after dismiss when the right action is tapped.
     */
    interface SelectedStoreInfoListener {
        fun onClose()
        fun onStoreSelected(selectedStore: StoreModel)
    }

    companion object {
        /**
         * Argument keys: CAN_SELECT_STORE is read in onCreateView, and STORE_INFO_EMBEDDED is read
         * by the view model builder, both with false defaults. STORE_INFO_IS_DIALOG is read by
         * StoreNameView.
         */
        private const val CAN_SELECT_STORE = "StoreInfoCanSelectStore"
        private const val STORE_INFO_EMBEDDED = "StoreInfoEmbedded"
        private const val STORE_INFO_IS_DIALOG = "StoreInfoDialog"
        /**
         * Public so that other code can put the store into a bundle under the same key the view
         * model builder reads.
         */
        const val STORE_INFO_KEY = "Store Info"
        /**
         * Packs the store and the two flags into the arguments so the view model builder and the
         * composables can read them back. A null store is stored as null; the view model then gets
         * null, address and phone taps post OnError, and the select button posts nothing.
         */
        fun newInstance(
            selectedStore: StoreModel?,
            canSelectStore: Boolean,
            isDialog: Boolean,
            selectedStoreInfoListener: SelectedStoreInfoListener?
        ): StoreInfoFragment {
            val myFragment = StoreInfoFragment()

            val detailsBundle = Bundle()
            detailsBundle.putBoolean(CAN_SELECT_STORE, canSelectStore)
            detailsBundle.putParcelable(STORE_INFO_KEY, selectedStore)
            detailsBundle.putBoolean(STORE_INFO_IS_DIALOG, isDialog)

            myFragment.arguments = detailsBundle
            // Set directly on this instance rather than in the bundle, since a listener is not a
            // Parcelable.
            myFragment.selectedStoreInfoListener = selectedStoreInfoListener

            return myFragment
        }
    }

  override fun onAttach(context: Context) {
    (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent.inject(this)
      super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle must run in onCreate, before the dialog is created, for the AppCompat
    // DialogWhenLarge theme to apply. onStart then stretches the window to full size.
    val style = androidx.appcompat.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge
      setStyle(STYLE_NORMAL, style)
  }

  override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PageView(scrollable = false) {
                // Read inside setContent, so the flag is taken from the arguments each time this
                // content composes.
                val canSelectStore = requireArguments().getBoolean(CAN_SELECT_STORE, false)
                this@StoreInfoFragment.StoreInfoView(
                    storeInfoViewModel.readyState.observeAsState().value,
                    canSelectStore
                )
            }
        }
  }

  override fun onStart() {
    super.onStart()
      // The dialog's window exists by onStart, so the full-screen size is set here. When the
      // fragment is shown as a plain fragment, dialog is null and the call is skipped.
      dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
      // The class simple name is the screen key, with an empty fallback if the name is
      // unavailable.
      performanceMonitor.trackScreen(
          StoreInfoFragment::class.simpleName ?: "",
          "Store Info Fragment"
      )

      // Each event is unwrapped by getContentIfNotHandled. A null result matches no `is` branch,
      // so nothing happens for it.
      storeInfoViewModel.state.observe(viewLifecycleOwner) { event ->
          when (val state = event.getContentIfNotHandled()) {
              is StoreInfoSideEffect.OnNavigateUp -> {
                  // With the account flag set, the screen sits in a navigation graph and is
                  // popped; otherwise it is a dialog and is dismissed.
                  requireArguments().getBoolean("account_store_toolbar_key", false).let {
                      if (it) {
                          findNavController().popBackStack()
                      } else {
                          dismiss()
                      }
                  }
              }
              is StoreInfoSideEffect.OnCallStore -> {
                  val intent = Intent(Intent.ACTION_DIAL).apply {
                      // phoneUri is the formatRfc3966 result built in callStore. ACTION_DIAL only
                      // opens the dialer with the number and places no call. A device with no
                      // dialer only logs.
                      data = Uri.parse(state.phoneUri)
                  }
                  try {
                      startActivity(intent)
                  } catch (ex: ActivityNotFoundException) {
                      Logger.error(
                          "StoreInfoFragment",
                          "Unable to open dialer: ${ex.message}"
                      )
                  }
              }

              is StoreInfoSideEffect.OnNavigateToStore -> {
                  // The geo:0,0?q= form asks a maps app to search for the text. Uri.encode keeps
                  // the commas and spaces of the query from storeNameTapped intact.
                  val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(state.query)}")
                  val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                  // Limiting the intent to that maps package means a device without it throws
                  // ActivityNotFoundException, and the catch then shows the effect's errorMessage
                  // as a toast.
                  mapIntent.setPackage("com.google.android.apps.maps")
                  try {
                      startActivity(mapIntent)
                  } catch (ex: ActivityNotFoundException) {
                      Toast.makeText(context, state.errorMessage, Toast.LENGTH_SHORT).show()

                  }
              }

              is StoreInfoSideEffect.OnStoreSelected -> {
                  // The listener gets the chosen store before dismiss, so the host receives it
                  // while this fragment is still attached.
                  this.selectedStoreInfoListener?.onStoreSelected(selectedStore = state.store)
                  dismiss()
              }

             is StoreInfoSideEffect.OnError -> Toast.makeText(
                  requireContext(),
                  state.message,
                  Toast.LENGTH_SHORT
              ).show()

            is StoreInfoSideEffect.OnSearch -> {
                try {
                    // Any exception from the search deep link is caught and logged, so a failed
                    // navigation leaves the screen as it is.
                    NavHostFragment.findNavController(this).navigate(
                        deepLinkNavigation.searchUrl(false)
                    )
                } catch (ex: java.lang.Exception) {
                    Logger.error(
                        "StoreInfoFragment",
                        "Unable to navigate to search from store: ${ex.message}"
                    )
                }
            }
        }
    }
  }

    /**
     * Writes a heading, then one StoreHoursInfoView per map entry in the map's iteration order.
     * Today's row is labelled with the today string and emphasized. The match is a
     * case-insensitive contains of the Weekday name in today's DayOfWeek name: on a Monday, a
     * Weekday named MONDAY or Monday matches "MONDAY".
     */
    @Composable
    fun StoreHoursView(header: String, groupData: Map<Weekday, String>) {
        Text(
        header,
        color = colorResource(id = R.color.primary_black),
        modifier = Modifier
            .testTag(header)
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 8.dp,
                bottom = 8.dp
            ),
        style = appFonts.headingStyle
    )

    // visible is false only for the last entry; for example, with seven entries index 6 equals
    // lastIndex.
    groupData.toList().forEachIndexed { index, pair ->
        StoreHoursInfoView(
            dayText = if (java.time.LocalDate.now(ZoneId.systemDefault()).dayOfWeek.toString()
                    .contains(pair.first.name, true)
            ) stringResource(R.string.dashboard_card_today) else pair.first.name,
            textStyle = if (java.time.LocalDate.now(ZoneId.systemDefault()).dayOfWeek.toString()
                    .contains(pair.first.name, true)
            ) appFonts.emphasizedBodyStyle else appFonts.bodyStyle,
            testTag = pair.first.name,
            timingText = pair.second,
            visible = index != groupData.toList().lastIndex
        )
    }
}

    private fun storeNameTapped() {
        with(storeInfoViewModel) {
            val store = storeModel
            if (store != null) {
                val name = resourceProvider.getString(R.string.store_info_login_details_address);
                pendingState
                    .setValue(
                        EventWrapper(
                            StoreInfoSideEffect.OnNavigateToStore(
                                String.format(
                                    "%1s, %2s, %3s",
                                    name,
                                    if (store.streetAddressLine2.isNullOrBlank()) store.streetAddressLine1 else store.streetAddressLine2,
                                    StoreInfoViewModel.formatAddress(store)
                                ),
                                resourceProvider.getString(R.string.error_mapview)
                            )
                        )
                    )
            } else {
                pendingState
                    .setValue(
                        EventWrapper(
                            StoreInfoSideEffect.OnError(
                                resourceProvider.getString(
                                    R.string.error_store_details_not_available
                                )
                            )
                        )
                    )
            }
        }
    }

    private fun callStore() {
        with(storeInfoViewModel) {
            // A null store or null phone both become empty here, which posts the
            // phone-not-available error rather than a dial effect.
            val phone = storeModel?.phone.orEmpty()
            pendingState
                .setValue(
                    if (phone.isNotEmpty()) {
                        EventWrapper(
                            StoreInfoSideEffect.OnCallStore(
                                phoneUtils.formatRfc3966(
                                    phone
                                )
                            )
                        )
                    } else {
                        EventWrapper(
                            StoreInfoSideEffect.OnError(
                                resourceProvider.getString(
                                    R.string.error_store_phone_not_available
                                )
                            )
                        )
                    }
                )
        }
    }

    private fun selectStore() {
        with(storeInfoViewModel) {
            // With no store, nothing is posted, so the select button has no visible effect.
            storeModel?.let { store ->
                pendingState
                    .setValue(
                        EventWrapper(
                            StoreInfoSideEffect.OnStoreSelected(store)
                        )
                    )
            }
        }
    }

    /**
     * The back event goes through the view model as OnNavigateUp, so the observer decides between
     * popBackStack and dismiss. The right action acts at once: with the account flag it pops the
     * nav stack, then always dismisses, then notifies onClose. Any other app bar event is ignored.
     */
    private fun handleAppBarEvent(event: AppBarEvents) {
        when (event) {
            AppBarEvents.OnBackClickListener -> {
                storeInfoViewModel.pendingState.setValue(EventWrapper(StoreInfoSideEffect.OnNavigateUp))
            }
            AppBarEvents.OnRightActionClickListener -> {
                if (requireArguments().getBoolean("account_store_toolbar_key", false)) {
                    findNavController().popBackStack()
                }
                dismiss()
                selectedStoreInfoListener?.onClose()
            }
            else -> Unit
        }
    }

    /**
     * Builds a Ready state with every Weekday set to the same hours and passes that one map for
     * both hour sections. canSelectStore is false, so no select button is drawn.
     */
    @Composable
    fun StoreInfoViewPreview() {
        val map = HashMap<Weekday, String>()
        for (weekday in Weekday.values()) {
            map[weekday] = "9:00AM - 9:00PM"
        }
        PageView(scrollable = false) {
            StoreInfoView(
                StoreInfoState.Ready(
                    map,
                    "address1",
                    "address1",
                    "Robinson,CA,15108",
                    "5555550100",
                    MapInfo(LocationInfo(12.0, 2.0)),
                    "Robinson",
                    false,
                    false,
                    map
                ), false)
        }
    }
}
