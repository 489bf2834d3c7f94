/*
 * Shows the member's scorecard in Compose, driven by ScorecardViewModel's state, which is
 * collected as a StateFlow. The view model is created lazily in this fragment's ViewModelStore
 * from the injected dependencies, so injection in onAttach must come first. onViewCreated asks the
 * view model to load the scorecard. ScoreCardContent turns the current state into either a spinner
 * or the tier, name, QR code and number, building the QR bitmap through a lambda the fragment
 * supplies.
 */
package com.landelin.reusuableui.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.findNavController
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.extensions.viewModelBuilder
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.repositories.brands.repository.BrandsRepository
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.fragments.viewmodels.ScorecardDetailState
import com.landelin.reusuableui.fragments.viewmodels.ScorecardViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The member's scorecard: name, scorecard number and its QR code for scanning at the register.
 * Gold (elite) and Nike-connected members get their tier line above the card.
 */
class ScoreCardFragment : Fragment() {

    /**
     * Injected in onAttach; the repositories, datastore and resource provider are only passed on
     * to the view model.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var qrCodeCreator: QRCodeCreator

    @Inject
    lateinit var datastoreManager: DatastoreManager

    @Inject
    lateinit var athleteManagementRepository: AthleteManagementRepository

    @Inject
    lateinit var brandsRepository: BrandsRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * The factory lambda runs on first access to viewModel and reads the injected fields at that
     * moment; the view model then lives in this fragment's ViewModelStore, so those dependencies
     * are captured once per store.
     */
    private val viewModel: ScorecardViewModel by ViewModelLazy(
        ScorecardViewModel::class,
        { viewModelStore },
        {
            viewModelBuilder {
                ScorecardViewModel(
                    Dispatchers.IO,
                    athleteManagementRepository,
                    datastoreManager,
                    brandsRepository,
                    resourceProvider
                )
            }
        }
    )

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // collectAsState recomposes the content whenever the view model emits a new
                    // state.
                    val state by viewModel.state.collectAsState()
                    ScoreCardContent(
                        state = state,
                        qrCode = { number -> qrCodeCreator.generateQrCode(QR_SIZE, QR_SIZE, number) },
                        onClose = { findNavController().popBackStack() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(ScoreCardFragment::class.simpleName ?: "", "Score Card Fragment")
        // Runs each time the view is created, so the load is requested again on each return to
        // this screen.
        viewModel.getScorecardInfo()
    }

    companion object {
        const val QR_SIZE = 600
    }
}

/**
 * Draws only from the given state and reports the close click through onClose.
 */
@Composable
private fun ScoreCardContent(
    state: ScorecardDetailState,
    qrCode: (String) -> Bitmap?,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Text(text = stringResource(id = R.string.scorecard_close))
        }
        // Each loaded state maps to the same four strings (tier, name, titled number and raw
        // number), destructured from a list; only the tier differs.
        val (tier, name, numberWithTitle, number) = when (state) {
            // While loading, only the close button and a spinner are drawn; returning from the
            // Column lambda skips the rest.
            ScorecardDetailState.Loading -> {
                CircularProgressIndicator()
                return@Column
            }
            is ScorecardDetailState.GoldUser ->
                listOf(stringResource(R.string.scorecard_tier_gold), state.name, state.scoreCardNumberWithTitle, state.scoreCardNumber)
            is ScorecardDetailState.NikeUser ->
                listOf(stringResource(R.string.scorecard_tier_nike), state.name, state.scoreCardNumberWithTitle, state.scoreCardNumber)
            is ScorecardDetailState.StandardUser ->
                listOf("", state.name, state.scoreCardNumberWithTitle, state.scoreCardNumber)
        }
        // A standard user has an empty tier and so gets no tier line; a GoldUser shows the gold
        // tier string above the name.
        if (tier.isNotEmpty()) Text(text = tier, fontSize = 14.sp)
        Text(text = name, fontSize = 22.sp)
        // The raw number is what gets encoded, while the titled number is both the image
        // description and the text below it; a null bitmap leaves only that text.
        qrCode(number)?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = numberWithTitle,
                modifier = Modifier.size(240.dp),
            )
        }
        Text(text = numberWithTitle, fontSize = 16.sp)
    }
}
