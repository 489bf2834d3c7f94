/*
 * Runs a full-screen barcode scanning dialog: it checks camera permission, drives the camera from
 * the workflow state in CameraViewModel, and turns a decoded barcode into a product lookup. A scan
 * sets the state to DETECTED and calls BarcodeViewModel.searchBarcode. A successful search is
 * followed by searchPartNumber on the first product's parent part number, and the resulting
 * productFlow event shows a summary card that deep-links to product detail. Errors at either stage
 * show an alert whose button calls restartDetection. The cameraViewModel.isBusy flag is shared by
 * startCamera and stopCamera so that neither acts twice in a row.
 */
package com.landelin.shop.search.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.landelin.core.deeplink.DeepLinkNavigation
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.openAppSettings
import com.landelin.core.logger.Logger
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.repositories.pdp.repository.ProductDetailRepository
import com.landelin.reusuableui.base.BaseActivity
import com.landelin.scanner.BarcodeScannerWidget
import com.landelin.reusuableui.composables.components.ProductSummaryCard
import com.landelin.reusuableui.composables.components.PermissionButton
import com.landelin.reusuableui.composables.components.SecondaryButton
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.safePostDelayed
import com.landelin.scanner.utils.CameraViewModel
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentBarcodeBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.search.viewmodel.BarcodeScannedState
import com.landelin.shop.search.viewmodel.BarcodeViewModel
import com.landelin.shop.search.viewmodel.ScannedProductState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BarcodeFragment : DialogFragment(R.layout.fragment_barcode) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var productDetailRepository: ProductDetailRepository

    @Inject
    lateinit var deepLinkNavigation: DeepLinkNavigation

    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    /**
     * Created on first access, so viewModelFactory must already be injected by onAttach; the
     * ViewModel is scoped to this fragment.
     */
    private val cameraViewModel: CameraViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CameraViewModel::class.java]
    }

    private val barcodeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[BarcodeViewModel::class.java]
    }

    private var _binding: FragmentBarcodeBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Last workflow state the observer acted on, used to ignore repeated emissions of the same
     * state; onPause resets it to NOT_STARTED.
     */
    private var workflowState: CameraViewModel.WorkflowState? = null

    override fun getTheme(): Int = R.style.Theme_Shop_Barcode

    /**
     * Injection has to finish here, before onViewCreated reads performanceMonitor or either lazy
     * ViewModel touches viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider)
            .getAppComponent()
            .injectBarcodeFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter animation is set here; the settings button swaps in ExitSlideDown, and
        // onResume switches back.
        dialog?.window?.setWindowAnimations(com.landelin.shop.R.style.BottomToTopDialogAnimation)
        _binding = FragmentBarcodeBinding.bind(view)
        performanceMonitor.setSessionLabel(BarcodeFragment::class.simpleName ?: "BarcodeFragment", "Search Product - Barcode")
        // With permission already granted, the scanner is wired up at once; otherwise
        // permissionLauncher asks and its callback either wires the scanner or shows the denied
        // layout.
        if (ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setUpWorkflowModel()
        } else {
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                permissionLauncher.launch(android.Manifest.permission.CAMERA)
            } else {
                permissionLauncher.launch(android.Manifest.permission.CAMERA)
            }
        }
        // The settings button first changes the window animation so that the dialog slides down
        // while the app settings screen opens.
        binding.permissionCard.apply {
            setContent {
                PermissionButton(resources.getString(R.string.go_to_settings_text), true,
                    onClick = {
                        dialog?.window?.setWindowAnimations(com.landelin.shop.R.style.ExitSlideDown)
                        openAppSettings()
                    }
                )
            }
        }
        binding.closeBtn.setOnClickListener {
            dialog?.dismiss()
        }

        // Shows the looked-up product and its summary card
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collection when the view drops below STARTED and resumes
                // it on return; collectLatest cancels the handling of an older event when a newer
                // one arrives.
                barcodeViewModel.productFlow.collectLatest { event ->
                    when(event) {
                        is ScannedProductState.OnDataReady -> {
                            val product = event.product
                            binding.progressText.visibility = View.GONE
                            // The button starts invisible at alpha 0 and is faded to 1 over 400 ms
                            // further down.
                            binding.scanAgainBtn.alpha = 0f
                            binding.scanAgainBtn.visibility = View.VISIBLE
                            binding.scanAgainBtn.setContent {
                                SecondaryButton(
                                    buttonText = "SCAN AGAIN",
                                    onClick = {
                                        val scanAgainBtn = binding.scanAgainBtn
                                        scanAgainBtn.animate()
                                            .alpha(0f)
                                            .setDuration(400)
                                            .setListener(object : AnimatorListenerAdapter() {
                                                // Hiding the button once the fade-out ends removes
                                                // it from layout and stops it from taking taps.
                                                override fun onAnimationEnd(animation: Animator) {
                                                    scanAgainBtn.visibility = View.GONE
                                                }
                                            })
                                        setProductSummaryVisible(false)
                                        restartDetection()
                                    },
                                    enabled = true
                                )
                            }

                            // Clearing the listener matters because the view's animator keeps the
                            // one set by a previous fade-out, which would otherwise hide the
                            // button again when this fade-in ends.
                            binding.scanAgainBtn.animate()
                                .alpha(1f)
                                .setDuration(400)
                                .setListener(null)


                            binding.productSummaryCard.setContent {
                                ProductSummaryCard(
                                    product = product,
                                    onClick = { selectedProduct ->
                                        val attributes = ArrayList(selectedProduct.defAttributes.orEmpty())
                                        val colors = if (attributes.isEmpty()) {
                                            emptyArray<String>()
                                        } else {
                                            val attr = attributes.firstOrNull()
                                            if (attr?.name == "Color") {
                                                val vals = attributes[0].values
                                                val list = vals.split("|")
                                                list.toTypedArray()
                                            } else emptyArray<String>()
                                        }
                                        findNavController().navigate(
                                            DeepLinkNavigation.productDetailUrl(deepLinkNavigation,
                                                selectedProduct.id,
                                                if (colors.isNotEmpty())
                                                    selectedProduct.skus?.firstOrNull()?.defAttributes?.firstOrNull { it.name == "Color" }?.value ?: ""
                                                else ""
                                            )
                                        )
                                    }
                                )
                            }
                            setProductSummaryVisible(true)
                        }
                        is ScannedProductState.OnError -> showErrorAlert(event.isStoreMode)
                    }
                }
            }
        }
    }

    /**
     * The Slide transition has to begin before the visibility change so that the card animates in
     * or out from the bottom edge over 400 ms.
     */
    private fun setProductSummaryVisible(visible: Boolean) {
        binding.productSummaryCard.let { view ->
            val slide = Slide().apply {
                duration = 400
                slideEdge = Gravity.BOTTOM
            }

            TransitionManager.beginDelayedTransition(binding.root, slide)

            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Callback function to handle Alert Dialog for Error & Retry
     */
    private fun showErrorAlert(isStoreMode: Boolean) {
        // In store mode the alert gets a title and a store-specific message; otherwise it has no
        // title. In both cases the button restarts detection.
        if (isStoreMode) {
            val title = getString(R.string.shop_scan_barcode_title)
            val message = getString(R.string.shop_scan_barcode_error_store_mode)
            val positiveText = getString(R.string.dismiss)
            lifecycleScope.launch {
                AlertDialogUtil.showCheckoutDialog(
                    requireContext(),
                    message,
                    title,
                    positiveText,
                    "",
                    { restartDetection() }
                )
            }
        } else {
            val message = getString(R.string.shop_scan_barcode_error)
            val positiveText = getString(R.string.pdp_info_ok)
            lifecycleScope.launch {
                AlertDialogUtil.showCheckoutDialog(
                    requireContext(),
                    message,
                    "",
                    positiveText,
                    "",
                    { restartDetection() }
                )
            }
        }
    }

    /**
     * The state goes to DETECTING before startCamera, and startCamera does nothing while isBusy is
     * already set. The host activity's options menu is then rebuilt.
     */
    private fun restartDetection() {
        cameraViewModel.stateLiveData.setValue(CameraViewModel.WorkflowState.DETECTING)
        startCamera()

        val activity = getActivity()
        if (activity != null) {
            activity.invalidateOptionsMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views that belong to a
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Resetting the remembered state makes the observer treat the next emission as new, even
        // if it matches the state from before the pause, so the camera restarts after resume.
        workflowState = CameraViewModel.WorkflowState.NOT_STARTED
        stopCamera()
    }

    /**
     * Each resume hides the host toolbar when the host is a BaseActivity and restarts detection
     * before checking the permission.
     */
    override fun onResume() {
        super.onResume()

        (activity as? BaseActivity)?.toolBarContainer?.visibility = View.GONE
        (activity as? BaseActivity)?.setToolbarHeight(View.GONE)
        restartDetection()
        if (ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The card moves down by its own height plus 46 pixels. For example, a 200 px card
            // moves 246 px. The scanner is wired up and the permission layout hidden only once
            // that animation ends.
            val finalY = binding.permissionCard.getHeight() + 46

            binding.permissionCard.animate()
                .translationY(finalY.toFloat())
                .setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        setUpWorkflowModel()
                        binding.permissionLayout.visibility = View.GONE
                    }
                })
        } else {
            showPermissionDenied()
        }

        // Restore the enter animation after returning from the app settings
        val currentDialog = dialog
        // Only the settings button sets ExitSlideDown, so this match means the user has come back
        // from app settings.
        val isExitVariant = currentDialog?.window?.attributes?.windowAnimations ==
            R.style.ExitSlideDown
        if (isExitVariant) {
            // The restore is posted on the view instead of run inline, which defers it until after
            // this resume call.
            view?.safePostDelayed(0L) {
                dialog?.window?.setWindowAnimations(R.style.BottomToTopDialogAnimation)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the camera request code is handled, and only the first grant result is checked; an
        // empty result array counts as denied.
        when (requestCode) {
            RC_HANDLE_CAMERA_PERM -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUpWorkflowModel()
                } else {
                    showPermissionDenied()
                }
            }
        }
    }

    /**
     * Registered as a field initializer so that registration happens during fragment creation,
     * before the fragment is started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            setUpWorkflowModel()
        } else {
            showPermissionDenied()
        }
    }

    private fun setUpWorkflowModel() {
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        cameraViewModel.stateLiveData.observe(viewLifecycleOwner) { workflowState ->
            if (workflowState != null && this.workflowState != workflowState) {
                this.workflowState = workflowState
                // States at positions 2, 4 and 5 pause the camera; every other state (re)starts it
                when (workflowState.ordinal) {
                    2, 4, 5 -> stopCamera()
                    else -> startCamera()
                }
            }
        }

        val presentBinding = binding

        // Runs for each decoded barcode. It shows the progress views and starts the search; a null
        // raw value is sent as an empty string.
        presentBinding.barcodeScanner.barcodeCallback = { barcode ->
            cameraViewModel.stateLiveData.setValue(CameraViewModel.WorkflowState.DETECTED)
            binding.scanHintText.visibility = View.GONE
            binding.progressText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            Logger.log("Search Barcode: ${barcode.rawValue ?: ""}")
            barcodeViewModel.searchBarcode(barcode.rawValue ?: "")
        }
        // Looks up the part number of the first product found for the scanned barcode
        barcodeViewModel.searchResultLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { searchResult ->
                when (searchResult) {
                    is BarcodeScannedState.OnDataReady -> {
                        // When the response has no products, an empty part number is searched.
                        barcodeViewModel.searchPartNumber(searchResult.productResponse.products?.firstOrNull()?.parentPartNumber ?: "")
                    }

                    is BarcodeScannedState.OnError -> {
                        showErrorAlert(searchResult.isStoreMode)
                    }

                    else -> {}
                }
            }
        }

        // With the scanner wired up, the scan hint shows and both the progress text and the
        // permission layout are hidden.
        binding.scanHintText.visibility = View.VISIBLE
        binding.progressText.visibility = View.GONE
        binding.permissionLayout.visibility = View.GONE
    }

    /**
     * UI change To Show permission Denied Layout
     */
    private fun showPermissionDenied() {
        // The hint and progress text are hidden so that only the permission layout is visible.
        binding.scanHintText.visibility = View.GONE
        binding.progressText.visibility = View.GONE
        binding.permissionLayout.visibility = View.VISIBLE
    }

    /**
     * Starts the camera if it is not already running.
     */
    private fun startCamera() {
        // isBusy keeps a running camera from being started a second time.
        if (cameraViewModel.isBusy) return

        try {
            setUpWorkflowModel()
            // The flag is set before the camera binds, so calls that arrive while binding is still
            // pending return early.
            cameraViewModel.isBusy = true
            val scannerView = binding.barcodeScanner
            // A device without a camera (this host): the camera stand-in feeds the scanner.
            if (!scannerView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) return scannerView.startFrameSource()
            // The camera provider arrives asynchronously, and binding runs on the main executor
            // once the future completes.
            val cameraProviderFuture = ProcessCameraProvider.getInstance(scannerView.context)
            cameraProviderFuture.addListener(
                { BarcodeScannerWidget.bindCamera(scannerView, cameraProviderFuture) },
                ContextCompat.getMainExecutor(scannerView.context)
            )
        } catch (e: Exception) {
            val tag = BarcodeFragment::class.simpleName ?: "BarcodeFragment"
            // Any exception thrown while starting is logged under the class name rather than
            // passed on.
            Logger.logError(tag, e.message.toString())
        }
    }

    /**
     * Releases the camera if it is running.
     */
    private fun stopCamera() {
        // Nothing happens unless the camera was started. Otherwise the flag is cleared, the frame
        // source stopped and every use case unbound from the provider, when one exists.
        if (cameraViewModel.isBusy) {
            cameraViewModel.isBusy = false
            binding.barcodeScanner.stopFrameSource()
            binding.barcodeScanner.cameraProvider?.unbindAll()
        }
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        private const val RC_HANDLE_CAMERA_PERM = 2008
    }
}
