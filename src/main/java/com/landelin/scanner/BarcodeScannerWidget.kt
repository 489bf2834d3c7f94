/*
 * Shows a camera preview with a rounded box cleared over it, and passes UPC-A and UPC-E barcodes
 * whose raw value has non-blank text to barcodeCallback. bindCamera waits for the camera provider,
 * then binds a preview use case and an analysis use case to the back camera. startFrameSource
 * instead feeds a BarcodeAnalyzer from BarcodeFrameSource on a timer until stopFrameSource. One
 * scanRect is shared with every analyzer and with dispatchDraw, and onSizeChanged updates it, so
 * drawing and analysis both use the bounds from the last size change.
 */
package com.landelin.scanner

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner

import androidx.core.view.doOnLayout
import com.landelin.core.logger.Logger
import com.landelin.device.camera.BarcodeFrameSource
import com.landelin.scanner.barcodedetection.BarcodeAnalyzer
import com.landelin.scanner.databinding.BarcodeScannerViewBinding
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class BarcodeScannerWidget : ConstraintLayout {
    /**
     * Stays empty until the first onSizeChanged; the same instance goes to each analyzer and to
     * BarcodeFrameSource.scanner.
     */
    private var scanRect: RectF
    private val binding: BarcodeScannerViewBinding
    private val clipPath: Path
    /**
     * Used only as the left and right inset of scanRect; the drawn corners use cornerRadii.
     */
    private val cornerRadius: Float = 16f * resources.displayMetrics.density
    private val paint: Paint
    private val scanHeight: Float = 240f * resources.displayMetrics.density  // Height of the scanning box
    /**
     * Holds an x and y radius for each of the four corners, in the order addRoundRect expects, in
     * raw pixels with no density scaling.
     */
    private val cornerRadii = FloatArray(8) { 40f } // rounding of the corners

    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Non-null while the timed feed runs, which lets startFrameSource ignore a second call.
     */
    private var frameFeed: ScheduledExecutorService? = null
    /**
     * Kept, along with barcodeScanner, so that a later getAnalysisUseCase can release it.
     */
    private var cameraExecutor: ExecutorService? = null
    private var barcodeScanner: BarcodeScanner? = null
    var barcodeCallback : ((Barcode) -> Unit)? = null

    companion object {
        /**
         * Call this off the main thread if the provider may not be ready yet, because it blocks
         * until it is.
         */
        fun bindCamera(
            barcodeScanWidget: BarcodeScannerWidget,
            cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
            // Future.get waits for completion and throws if the provider failed to load.
            val cameraProvider = cameraProviderFuture.get()
            barcodeScanWidget.cameraProvider = cameraProvider

            val previewUseCase = barcodeScanWidget.getPreviewUseCase()
            previewUseCase.setSurfaceProvider(barcodeScanWidget.binding.previewView.surfaceProvider)

            val cameraUseCase = barcodeScanWidget.getAnalysisUseCase()

            // Without a lifecycle owner, nothing is bound, but cameraProvider stays set and the
            // analysis use case has already created a new scanner and executor.
            val lifecycleOwner = barcodeScanWidget.findViewTreeLifecycleOwner() ?: return

            val useCaseGroup = UseCaseGroup.Builder()
                .addUseCase(previewUseCase)
                .addUseCase(cameraUseCase)
                .build()

            // Bind use cases to camera
            try {
                // Any exception from binding, such as a missing back camera, is logged and not
                // rethrown.
                barcodeScanWidget.cameraProvider?.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    useCaseGroup
                )
            } catch (e: Exception) {
                // If the exception has no message, the logged text is the string "null".
                Logger.e(BarcodeScannerWidget::class.simpleName ?: "BarcodeAnalyzer", e.message.toString())
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated without attaching and then added explicitly, and binding wraps that
        // inflated root.
        val inflatedView = layoutInflater.inflate(R.layout.barcode_scanner_view, this, false)
        addView(inflatedView)
        binding = BarcodeScannerViewBinding.bind(inflatedView)

        paint = Paint().apply {
            color = resources.getColor(R.color.mcartB_toolbar_default, null)
            // CLEAR sets every pixel the paint covers to fully transparent, so drawing the path
            // cuts the box out of the content drawn below it.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        scanRect = RectF()
        clipPath = Path()
    }

    /**
     * Restricts decoding to UPC-A and UPC-E and runs the analyzer on its own single-thread
     * executor.
     */
    private fun getAnalysisUseCase(): ImageAnalysis {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E)
            .build()

        // The scanner and executor of an earlier bind are released before new ones are made.
        this.barcodeScanner?.close()
        this.cameraExecutor?.shutdown()
        val barcodeScanner = BarcodeScanning.getClient(options).also { this.barcodeScanner = it }

        // Uses the whole screen's pixel size, not this view's, and passes the same Size to the
        // analyzer.
        val size = Size(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels)

        // CameraX treats the target resolution as a hint and may choose a nearby supported size.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(size)
            .build()

        val cameraExecutor = Executors.newSingleThreadExecutor().also { this.cameraExecutor = it }
        imageAnalysis.setAnalyzer(cameraExecutor, BarcodeAnalyzer(
            barcodeScanner,
            size,
            scanRect,
            { barcode ->
                if(barcode.rawValue?.trim()?.isNotEmpty() == true) {
                    // A raw value of "  " trims to empty and is dropped, and a null raw value
                    // makes the test false.
                    barcodeCallback?.invoke(barcode)
                }
            }
        ))

        return imageAnalysis
    }

    /**
     * On a device without a camera (this host), the camera stand-in's frames and barcode model feed the same analyzer,
     * every 100 ms once the scan window is laid out, until [stopFrameSource].
     */
    fun startFrameSource() = doOnLayout {
        // doOnLayout runs at once if the view is already laid out, and otherwise after the next
        // layout.
        if (frameFeed != null) return@doOnLayout
        val size = Size(Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        val analyzer = BarcodeAnalyzer(BarcodeFrameSource.scanner(scanRect, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E), size, scanRect) { barcode ->
            if (barcode.rawValue?.trim()?.isNotEmpty() == true) barcodeCallback?.invoke(barcode)
        }
        frameFeed = Executors.newSingleThreadScheduledExecutor().apply {
            // Runs the first frame immediately, then waits 100 ms after each analyze ends; if
            // analyze throws, later runs are suppressed.
            scheduleWithFixedDelay({ analyzer.analyze(BarcodeFrameSource.frame(size.height, size.width)) }, 0, 100, TimeUnit.MILLISECONDS)
        }
    }

    fun stopFrameSource() {
        // shutdownNow interrupts a running frame, and clearing the field lets startFrameSource
        // start a new feed.
        frameFeed?.shutdownNow()
        frameFeed = null
    }

    /**
     * Bare preview; bindCamera attaches its surface provider.
     */
    private fun getPreviewUseCase() = Preview.Builder()
        .build()

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so the cleared box lies over them.
        super.dispatchDraw(canvas)
        // The path is rebuilt on each draw, so it holds only the current box.
        clipPath.apply {
            reset()
            // Before the first size change scanRect is empty, so nothing is cleared.
            addRoundRect(scanRect, cornerRadii, Path.Direction.CW)
        }
        canvas.drawPath(clipPath, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The scanning box is centred vertically at 40% of the view height
        val top = height * 0.40f
        // bottom sits half a box below top, and the rect's top edge half a box above it.
        val bottom = top + scanHeight / 2

        // With height 1000 px and density 2, scanHeight is 480, so the box spans 160 to 640 px,
        // inset 32 px on each side.
        // Set in place, so an analyzer built earlier sees the new bounds.
        scanRect.set(cornerRadius, top - scanHeight / 2, width - cornerRadius, bottom)
    }

    fun setBarcodeScannedCallback(newCallback: (Barcode) -> Unit) {
        // The analyzers read this field each time a barcode arrives, so a new callback also
        // applies to analyzers built earlier.
        barcodeCallback = newCallback
    }
}
