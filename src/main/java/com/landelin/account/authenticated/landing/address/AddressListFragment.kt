/*
 * Shows the user's addresses in a Compose view hosted by a Fragment, driven by a view model's
 * StateFlow. onAttach injects the factory from the application's account component. onCreateView
 * builds a ComposeView that collects the state and renders ShowAddressListScreen, and
 * onViewCreated starts the fetch. The screen switches between skeleton cards, an add-address row,
 * the primary and other addresses, and an error view with retry. Each tap goes to one shared
 * add/edit destination with the address (or null) and a string naming the action. onResume
 * installs a toolbar with a back button, and onPause hands the toolbar back to the activity.
 */
package com.landelin.account.authenticated.landing.address

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.landelin.account.NavigationAccountDirections
import com.landelin.account.R
import com.landelin.account.authenticated.landing.settings.viewModel.AccountAddressState
import com.landelin.account.authenticated.landing.settings.viewModel.AddressListViewModel
import com.landelin.account.di.AccountComponentProvider
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.di.ViewModelFactory
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.reusuableui.composables.components.AddressDetailView
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.components.PrimaryCardWithoutShadow
import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.components.primaryButton
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.noresult.NoResultsView
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import javax.inject.Inject

/**
 * Injection in onAttach must finish before the lazy view model is first read, because the factory
 * is used at that moment. The first read happens in composition or onViewCreated, both later than
 * onAttach.
 */
class AddressListFragment : Fragment() {

    /**
     * Read only inside the lazy view model initializer.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Built on first access and scoped to this fragment through ViewModelProvider, so the same
     * instance serves the composition, the retry button and onViewCreated.
     */
    private val accountAddressViewModel: AddressListViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(AddressListViewModel::class.java)
    }

    /**
     * Draws two skeleton address cards filled with empty AddressInfo objects as placeholders. Only
     * the first card has bottom padding, which keeps them 16dp apart.
     */
    @Composable
    private fun LoadingShimmerView(
        modifier: Modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
        ) {
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
            ) {
                AddressDetailView(
                    isSkeletonView = true,
                    info = AddressInfo()
                )
            }
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                AddressDetailView(
                    isSkeletonView = true,
                    info = AddressInfo()
                )
            }
        }
    }

    /**
     * With SpaceBetween and three children, the zero-height spacer sits at the top and the button
     * at the bottom, so the no-results message ends up in between.
     */
    @Composable
    fun ErrorView(modifier: Modifier) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
        ) {

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.dp)
            )
            NoResultsView(
                iconRes = R.drawable.img_noresult,
                textRes = R.string.general_error_message
            )
            Box(
                modifier = Modifier.padding(16.dp)
            ) {
                // Retry calls the same fetch as onViewCreated; the new state reaches the screen
                // through collectAsState and triggers recomposition.
                primaryButton(
                    dsCta = stringResource(id = R.string.retry).uppercase(),
                    enabled = true,
                    onClick = { accountAddressViewModel.fetchAccountAddressInfo() }
                )
            }
        }
    }

    /**
     * Renders one branch per state inside a page with 64dp bottom padding. Any state not matched
     * by the branches below renders nothing inside the page.
     */
    @Composable
    fun ShowAddressListScreen(addressState: AccountAddressState) {
        PageView(
            Modifier
                .padding(bottom = 64.dp)
                .background(color = colorResource(id = R.color.app_white_background)),
            false
        ) {
            when (addressState) {
                is AccountAddressState.Loading -> LoadingShimmerView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )

                is AccountAddressState.OnNoDataFound -> {
                    Spacer(
                        modifier = Modifier.height(8.dp)

                    )
                    PrimaryCardWithoutShadow {
                        // With no data, the tap always passes no address and ADD_FIRST_ADDRESS,
                        // since no primary address exists.
                        RowItemWithAction(
                            title = stringResource(id = R.string.add_another_address),
                            subtitle = stringResource(id = R.string.add_another_address),
                            showActionIcon = true,
                            actionIcon = Icons.Filled.AddCircleOutline,
                            actionIconColorRes = R.color.app_icon_tint,
                            testTag = "addNewAddress", contentDescription = stringResource(id = R.string.add_another_address),
                            contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                            onClick = {
                                navigateToAddress(
                                    addressItem = null,
                                    addressCTAState = "ADD_FIRST_ADDRESS"
                                )
                            }
                        )
                    }
                }

                is AccountAddressState.OnDataReady -> {
                    // The primary address is optional; when it is null, this block is skipped and
                    // only the add row and the other addresses show.
                    addressState.primaryAddress?.let { addressItem ->
                        AddressDetailView(
                            info = addressItem,
                            modifier = Modifier
                                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                                .background(
                                    color = colorResource(id = R.color.app_white),
                                    shape = RoundedCornerShape(8.dp)
                                ),
                            isPrimaryAddress = true
                        ) {
                            // Editing the primary address passes the item itself together with
                            // EDIT_PRIMARY_ADDRESS.
                            navigateToAddress(
                                addressItem = addressItem,
                                addressCTAState = "EDIT_PRIMARY_ADDRESS"
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(16.dp)

                    )
                    PrimaryCardWithoutShadow {
                        // The CTA string depends on whether a primary address exists. For example,
                        // OnDataReady with primaryAddress null and two other addresses sends
                        // ADD_FIRST_ADDRESS, while a non-null primary sends ADD_OTHER_ADDRESS.
                        RowItemWithAction(
                            title = stringResource(id = R.string.add_another_address),
                            subtitle = stringResource(id = R.string.add_another_address),
                            showActionIcon = true,
                            actionIcon = Icons.Filled.AddCircleOutline,
                            actionIconColorRes = R.color.app_icon_tint,
                            testTag = "addNewAddress", contentDescription = stringResource(id = R.string.add_another_address),
                            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                            onClick = {
                                navigateToAddress(
                                    addressItem = null,
                                    addressCTAState = if (addressState.primaryAddress != null) "ADD_OTHER_ADDRESS" else "ADD_FIRST_ADDRESS"
                                )
                            }
                        )
                    }

                    // Groups the other addresses on one rounded white background. If
                    // otherAddresses is empty, the column is still laid out with its padding but
                    // has no children.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .padding(16.dp)
                            .background(
                                color = colorResource(id = R.color.app_white),
                                shape = RoundedCornerShape(8.dp)
                            )
                    ) {

                        // Each other address opens the edit flow with its own item and
                        // EDIT_OTHER_ADDRESS.
                        addressState.otherAddresses.forEach { addressItem ->
                            AddressDetailView(info = addressItem) {
                                navigateToAddress(
                                    addressItem = addressItem,
                                    addressCTAState = "EDIT_OTHER_ADDRESS"
                                )
                            }
                            // Draws a divider between items but not after the last one. Because
                            // this compares by equality, an earlier item equal to the last one
                            // also gets no divider.
                            if (addressItem != addressState.otherAddresses.last())
                                Divider(
                                    modifier = Modifier
                                        .padding(start = 16.dp)
                                        .height(0.5.dp)
                                        .background(color = colorResource(id = R.color.app_black_alpha_15))
                                )
                        }
                    }
                }

                is AccountAddressState.OnError -> {
                    // The error view fills the page so its SpaceBetween layout can spread the
                    // message and the retry button over the full height.
                    ErrorView(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Renders the same screen for whatever state the caller passes, without reading the view model
     * state.
     */
    @Composable
    fun PreviewAddressDetail(addressState: AccountAddressState) {
        ShowAddressListScreen(addressState)
    }


    /**
     * Every add and edit path uses this one global action. addressItem is null for the add flows,
     * and addressCTAState is one of ADD_FIRST_ADDRESS, ADD_OTHER_ADDRESS, EDIT_PRIMARY_ADDRESS or
     * EDIT_OTHER_ADDRESS.
     */
    private fun navigateToAddress(addressItem: AddressInfo?, addressCTAState: String) {
        findNavController().navigate(
            NavigationAccountDirections.actionGlobalAddEditAddress(
                addressInfo = addressItem,
                addressCTAState = addressCTAState
            )
        )
    }

    override fun onAttach(context: Context) {
        // The cast requires the application to implement AccountComponentProvider; otherwise it
        // throws a ClassCastException here.
        super.onAttach(context)
        (requireActivity().application as AccountComponentProvider).getAccountComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value returned by super is discarded; the ComposeView below becomes the fragment's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)

        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState turns each new state emitted by the view model into a
                // recomposition of the screen.
                val stateList by accountAddressViewModel.state.collectAsState()
                ShowAddressListScreen(stateList)
            }
        }
    }


    /**
     * Hands the toolbar back to the activity when this screen leaves the foreground. The as? cast
     * makes this a no-op when the host is not a BaseActivity.
     */
    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.onToolbarShown()
    }


    /**
     * Sets the custom toolbar on every resume, which pairs with the onPause call so the title and
     * back button return after another screen has changed the toolbar.
     */
    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.setToolbarContent {
            AppBar(
                title = stringResource(id = R.string.labelMyAddress),
                contentColor = colorResource(id = R.color.app_white_background),
                showBackButton = true,
                titleStyle = appFonts.toolbarTitleStyle(),
                onEvent = { appBarEvents ->
                    when (appBarEvents) {
                        // Back pops this destination off the navigation stack; every other app bar
                        // event is ignored.
                        AppBarEvents.OnBackClickListener -> {
                            findNavController().popBackStack()
                        }

                        else -> {}
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so returning to this fragment after its view was
        // destroyed fetches the list again.
        accountAddressViewModel.fetchAccountAddressInfo()
    }
}
