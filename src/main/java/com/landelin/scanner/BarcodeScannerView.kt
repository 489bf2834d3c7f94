/*
 * Hosts a camera preview with a rounded crop window erased from the drawn output, and feeds camera
 * frames to a barcode analyzer limited to that window. The companion's bindCameraUseCases drives
 * setup. It gets the camera provider, builds a preview use case attached to the inflated preview
 * view, and builds a fresh analysis use case with its own scanner and single-thread executor. It
 * then binds both to the back camera under the view's lifecycle owner. The crop rectangle is
 * shared by reference with the analyzer and recomputed on every size change, and detaching the
 * view releases the analyzer, executor and scanner.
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
import com.landelin.core.logger.Logger
import com.landelin.scanner.barcodedetection.BarcodeAnalyzer
import com.landelin.scanner.databinding.BarcodeScannerViewBinding
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BarcodeScannerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = BarcodeScannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is read each time a barcode arrives rather than captured at binding, so a callback set
     * after binding still takes effect.
     */
    private var barcodeScannedCallback: ((Barcode) -> Unit)? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var analysisUseCase: ImageAnalysis? = null
    private var analysisExecutor: ExecutorService? = null
    private var barcodeScanner: BarcodeScanner? = null

    // Properties for creating focus area restriction
    private val maskPaint = Paint().also {
        it.color = resources.getColor(R.color.black, null)
        // With CLEAR the pixels under the path are erased rather than painted, so the colour has
        // no visible effect.
        it.xfermode = (PorterDuffXfermode(PorterDuff.Mode.CLEAR))
    }

    /**
     * Margin and crop height are dp values converted to pixels; at density 2.75 the margin is 44
     * px and the crop height 660 px.
     */
    private val horizontalMargin: Float = 16 * context.resources.displayMetrics.density
    private val cropHeight = 240 * context.resources.displayMetrics.density
    /**
     * Eight equal values give every corner the same 40 px x and y radius.
     */
    private val cornerRadii: FloatArray = FloatArray(8) { 40f }
    private var cropRect = RectF()
    private val clipPath = Path() // Avoid allocations during onDraw

    override fun dispatchDraw(canvas: Canvas) {
        // Children, including the preview, are drawn first so the cleared rounded rectangle cuts
        // through them.
        super.dispatchDraw(canvas)
        // The path is rebuilt on each draw because cropRect can change after a resize.
        clipPath.reset()
        clipPath.addRoundRect(cropRect, cornerRadii, Path.Direction.CW)
        canvas.drawPath(clipPath, maskPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Definition of rectangle area and its available space on display
        val verticalFOVFraction = 0.4f
        // The window is centred at 40% of the height: with width 1080, height 2000 and density
        // 2.75, the centre is 800 and the rectangle is 44, 470, 1036, 1130.
        val y = height * verticalFOVFraction
        // This updates the rectangle in place, so an analyzer built earlier sees the new bounds.
        cropRect.set(horizontalMargin,
                     y - cropHeight / 2,
                     width - horizontalMargin,
                     y + cropHeight / 2)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseAnalysis()
    }

    private fun releaseAnalysis() {
        // The analyzer is detached before the executor is shut down and the scanner closed, so no
        // new frame reaches a closed scanner.
        analysisUseCase?.clearAnalyzer()
        analysisExecutor?.shutdown()
        barcodeScanner?.close()
        analysisUseCase = null
        analysisExecutor = null
        barcodeScanner = null
    }

    fun setBarcodeScannedCallback(newCallback: (Barcode) -> Unit) {
        barcodeScannedCallback = newCallback
    }

    private fun getAnalysisUseCase(): ImageAnalysis {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E)
            .build()
        // Any earlier analyzer, executor and scanner are released first, so binding again does not
        // leave older ones running.
        releaseAnalysis()
        val scanner = BarcodeScanning.getClient(options).also { barcodeScanner = it }
        val executor = Executors.newSingleThreadExecutor().also { analysisExecutor = it }

        // The target resolution is the whole display in pixels, and the same size is given to the
        // analyzer as the size every frame is scaled to.
        val imageSize = Size(Resources.getSystem().displayMetrics.widthPixels,
                             Resources.getSystem().displayMetrics.heightPixels)
        val builder = ImageAnalysis.Builder().setTargetResolution(imageSize)

        return builder.build().also { analysis ->
            analysisUseCase = analysis
            analysis.setAnalyzer(executor,
                                 BarcodeAnalyzer(scanner, imageSize, cropRect) {
                                     // Results whose raw value is null or only whitespace never
                                     // reach the callback.
                                     if (it.rawValue?.trim()?.isNotEmpty() == true) {
                                         barcodeScannedCallback?.invoke(it)
                                     }
                                 })
        }
    }

    private fun getPreviewUseCase(): Preview {
        return Preview.Builder().build()
    }

    companion object {

        fun bindCameraUseCases(barcodeScannerView: BarcodeScannerView,
                               cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
            // get() blocks until the provider future completes.
            barcodeScannerView.cameraProvider = cameraProviderFuture.get()

            // Display feed from camera on ui
            val preview = barcodeScannerView.getPreviewUseCase()
            preview.setSurfaceProvider(barcodeScannerView.binding.previewView.surfaceProvider)

            val analysis = barcodeScannerView.getAnalysisUseCase()

            val owner = barcodeScannerView.findViewTreeLifecycleOwner()
            // Without a lifecycle owner nothing is bound, although the analysis use case above has
            // already been created.
            owner?.let { it ->
                val useCases =
                    UseCaseGroup.Builder()
                        .also {
                            it.addUseCase(preview)
                            it.addUseCase(analysis)
                        }.build()

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Preview and analysis are bound together in one group, so both run on the
                    // back camera for the owner's lifecycle.
                    barcodeScannerView.cameraProvider?.bindToLifecycle(it,
                                                                       cameraSelector,
                                                                       useCases)
                } catch (exc: Exception) {
                    // Binding failures are logged and not rethrown, so the view is left without a
                    // camera feed.
                    Logger.e(BarcodeScannerView::class.simpleName ?: "BarcodeAnalyzer",
                             exc.message.toString())
                }
            }
        }
    }

}
