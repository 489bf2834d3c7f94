/*
 * Shows a full-screen gifting information dialog whose cancel and continue buttons both just close
 * it. Dependencies are injected in onAttach and the style is set in onCreate. The binding is held
 * only from onViewCreated until onDestroyView.
 */
package com.landelin.cart.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.landelin.cart.R
import com.landelin.cart.databinding.GiftingInfoFragmentBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import javax.inject.Inject

class GiftingInfoDialogFragment :
  DialogFragment(R.layout.gifting_info_fragment) {
  private var binding: GiftingInfoFragmentBinding? = null

  @Inject
  lateinit var performanceMonitor: ApplicationPerformanceMonitor

  /**
   * Injection needs an application that implements CartComponentProvider, or the cast throws. It
   * runs before onViewCreated uses performanceMonitor.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    (requireActivity().application as CartComponentProvider).getCartComponent().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect when called before the dialog is created, so it belongs in
    // onCreate.
    setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = GiftingInfoFragmentBinding.bind(view)
    this.binding = binding
    performanceMonitor.setSessionLabel(
      GiftingInfoDialogFragment::class.simpleName.orEmpty(),
      "Gifting Info Dialog Fragment"
    )
    binding.cancelButton.setOnClickListener {
      this.dismiss()
    }
    binding.continueButton.setOnClickListener {
      this.dismiss()
    }
  }
}
