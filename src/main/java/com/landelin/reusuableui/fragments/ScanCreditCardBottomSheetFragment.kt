/*
 * Builds a vertical layout of a close button, instructions, a camera preview that takes the
 * remaining height and an enter-manually button, with both buttons delegating to
 * ScanCreditCardClickListener. Once the view exists, the back camera is started only when the
 * device has a camera and CAMERA permission is granted, while CardScanDevice scanning is started
 * either way. A detected card is posted to the view's thread, published as a fragment result, and
 * the sheet pops itself. onDestroyView stops scanning and drops the preview reference, closing the
 * cycle begun in onViewCreated.
 */
package com.landelin.reusuableui.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.google.common.util.concurrent.ListenableFuture
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.device.camera.CardScanDevice
import com.landelin.device.camera.ScannedCardDetails
import com.landelin.reusuableui.R
import com.landelin.reusuableui.base.BaseBottomSheetFragment
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import javax.inject.Inject

/**
 * Sheet that scans a payment card with the back camera. The card read is returned to the
 * requesting fragment under [SCAN_CREDIT_CARD_REQUEST_KEY] (number and expiry), and the sheet
 * closes; "enter manually" returns manually_enter = true instead (ScanCreditCardClickListener).
 */
class ScanCreditCardBottomSheetFragment : BaseBottomSheetFragment() {

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /** Read by ScanCreditCardTask once the provider is ready, to bind the camera use cases. */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    /**
     * Held between onCreateView and onDestroyView so startCamera can attach the preview use case
     * to its surface; null outside that span.
     */
    private var previewView: PreviewView? = null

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
        val context = requireContext()
        val preview = PreviewView(context)
        previewView = preview
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(Button(context).apply {
                text = getString(R.string.scan_card_close)
                // The same listener class serves both buttons; the second constructor argument, 0
                // here and 1 for enter-manually, tells them apart.
                setOnClickListener(ScanCreditCardClickListener(this@ScanCreditCardBottomSheetFragment, 0))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.END
            })
            addView(TextView(context).apply {
                text = getString(R.string.scan_card_instructions)
                gravity = Gravity.CENTER
            })
            // A height of 0 with weight 1 makes the preview fill whatever height the buttons and
            // text leave.
            addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Button(context).apply {
                text = getString(R.string.scan_card_enter_manually)
                setOnClickListener(ScanCreditCardClickListener(this@ScanCreditCardBottomSheetFragment, 1))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(
            ScanCreditCardBottomSheetFragment::class.simpleName ?: "",
            "Scan Credit Card Bottom Sheet Fragment"
        )
        if (canUseCamera()) startCamera()
        // The scan callback is reposted through view.post, so onCardScanned runs on the UI thread.
        CardScanDevice.startScanning { card ->
            view.post { onCardScanned(card) }
        }
    }

    private fun canUseCamera(): Boolean {
        val context = requireContext()
        // Both the camera feature and a granted permission are required; when either is missing,
        // no preview is started.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun startCamera() {
        // The preview, capture and analysis use cases are built here and handed to
        // ScanCreditCardTask, which runs on the main executor once the camera provider future
        // completes.
        val preview = Preview.Builder().build().also { useCase ->
            previewView?.let { useCase.setSurfaceProvider(it.surfaceProvider) }
        }
        val imageCapture = ImageCapture.Builder().build()
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so analysis works
        // on the newest frame instead of a growing backlog.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            ScanCreditCardTask(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalysis, 0),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun onCardScanned(card: ScannedCardDetails) {
        // A posted callback can run after the sheet is gone; without this check, setFragmentResult
        // and findNavController would run on a detached fragment and fail.
        if (!isAdded) return
        // Besides the number and expiry, the bundle carries the cardholder name; month and year
        // are sent as strings, so a month of 7 arrives as "7".
        setFragmentResult(
            SCAN_CREDIT_CARD_REQUEST_KEY,
            bundleOf(
                KEY_CARD_NUMBER to card.cardNumber,
                KEY_EXPIRATION_MONTH to card.expirationMonth.toString(),
                KEY_EXPIRATION_YEAR to card.expirationYear.toString(),
                KEY_CARDHOLDER_NAME to card.cardholderName,
            )
        )
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        // Stopped before super, so no further scan result is posted for a view that is being torn
        // down.
        CardScanDevice.stopScanning()
        previewView = null
        super.onDestroyView()
    }

    companion object {
        const val SCAN_CREDIT_CARD_REQUEST_KEY = "scan_credit_card_request_key"
        const val KEY_CARD_NUMBER = "card_number"
        const val KEY_EXPIRATION_MONTH = "expiration_month"
        const val KEY_EXPIRATION_YEAR = "expiration_year"
        const val KEY_CARDHOLDER_NAME = "cardholder_name"
    }
}
