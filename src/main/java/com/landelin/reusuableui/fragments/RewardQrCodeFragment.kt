/*
 * Reads the certificate fields from the fragment arguments and renders them as one Compose column:
 * a close button, the amount title, a QR image encoding the certificate number, the number itself
 * and optional online-code and expiry lines. Dependencies are injected in onAttach, and the
 * localized strings are formatted in onCreateView before composition starts. onViewCreated reports
 * the screen to the performance monitor and to analytics. The close button pops the navigation
 * back stack, so the fragment has to be shown as a NavController destination.
 */
package com.landelin.reusuableui.fragments

import android.content.Context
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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.qrcode.QRCodeCreator
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import javax.inject.Inject

/**
 * A scorecard reward certificate to redeem in store: its amount, the QR code of the certificate
 * number, the code to use online and the expiration date. Reached through the reward QR deep
 * link, whose query parameters (expirationDate, amount, rewardCertificateNumber,
 * onlineCertificateCode) arrive as the fragment's arguments.
 */
class RewardQrCodeFragment : Fragment() {

    /**
     * These four fields are filled in onAttach from the application's component, so nothing may
     * read them before attach; onCreateView needs resourceProvider and qrCodeCreator.
     */
    @Inject
    lateinit var qrCodeCreator: QRCodeCreator

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Each getter reads the arguments bundle on every access; a missing bundle or key yields an
     * empty string, which the view code treats as absent.
     */
    private val expirationDate get() = arguments?.getString(ARG_EXPIRATION_DATE).orEmpty()
    private val amount get() = arguments?.getString(ARG_AMOUNT).orEmpty()
    private val certificateNumber get() = arguments?.getString(ARG_CERTIFICATE_NUMBER).orEmpty()
    private val onlineCode get() = arguments?.getString(ARG_ONLINE_CODE).orEmpty()

    /**
     * The application must implement ReusableUIComponentProvider, or the cast throws when the
     * fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider).reusableUIComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Formatted once per view creation, so an empty amount still gives a title, with the
        // placeholder filled by an empty string.
        val title = resourceProvider.getFormattedString(R.string.reward_qr_amount, amount)
        val online = resourceProvider.getFormattedString(R.string.reward_qr_online_code, onlineCode)
        val expires = resourceProvider.getFormattedString(R.string.reward_qr_expiration, expirationDate)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Keyed on certificateNumber, so the 600 by 600 bitmap is built once and
                    // reused across recompositions; an empty number gives null and no image is
                    // drawn.
                    val qrCode = remember(certificateNumber) {
                        certificateNumber.takeIf { it.isNotEmpty() }
                            ?.let { qrCodeCreator.generateQrCode(QR_SIZE, QR_SIZE, it) }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        TextButton(
                            onClick = { findNavController().popBackStack() },
                            modifier = Modifier.align(Alignment.End)
                        ) {
                            Text(text = resourceProvider.getString(R.string.scorecard_close))
                        }
                        Text(text = title, fontSize = 22.sp)
                        // The bitmap is 600 pixels square but is drawn in a 240 dp box, so it is
                        // scaled to fit.
                        qrCode?.let {
                            Image(
                                bitmap = it.asImageBitmap(),
                                contentDescription = certificateNumber,
                                modifier = Modifier.size(240.dp),
                            )
                        }
                        Text(text = certificateNumber, fontSize = 16.sp)
                        // Each of these lines appears only when its argument is non-empty; with no
                        // onlineCertificateCode, for example, the column goes straight from the
                        // number to the expiry line.
                        if (onlineCode.isNotEmpty()) Text(text = online, fontSize = 14.sp)
                        if (expirationDate.isNotEmpty()) Text(text = expires, fontSize = 14.sp)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The class's simple name is the screen key, with an empty string only if that name is
        // unavailable.
        performanceMonitor.trackScreen(RewardQrCodeFragment::class.simpleName ?: "", "Reward Qr Code Fragment")
        analyticsManager.trackState("Account:Scorecard:RewardQrCode")
    }

    /**
     * The first four constants are the bundle keys the getters read; QR_SIZE is the width and
     * height in pixels passed to the QR generator.
     */
    companion object {
        const val ARG_EXPIRATION_DATE = "expirationDate"
        const val ARG_AMOUNT = "amount"
        const val ARG_CERTIFICATE_NUMBER = "rewardCertificateNumber"
        const val ARG_ONLINE_CODE = "onlineCertificateCode"
        const val QR_SIZE = 600
    }
}
