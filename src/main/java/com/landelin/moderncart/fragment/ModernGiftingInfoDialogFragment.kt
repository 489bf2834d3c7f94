/*
 * Shows a full-screen gifting information dialog whose close icon and close button each get a
 * click listener. Dependencies are injected in onAttach, before onViewCreated uses the performance
 * monitor. The view binding exists only between onViewCreated and onDestroyView.
 */
package com.landelin.moderncart.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.landelin.cart.R
import com.landelin.cart.databinding.GiftingInfoFragmentBinding
import com.landelin.cart.di.CartComponentProvider
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import javax.inject.Inject

@StabilityInferred(parameters = 0)
public class ModernGiftingInfoDialogFragment : DialogFragment(R.layout.gifting_info_fragment) {
  private var binding: GiftingInfoFragmentBinding? = null

  @Inject
  public lateinit var performanceMonitor: ApplicationPerformanceMonitor

  override fun onAttach(context: Context) {
    super.onAttach(context)
    ((requireActivity().application) as CartComponentProvider).getCartComponent().inject(this)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Setting the style in onCreate applies it before the dialog itself is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
  }

  public override fun onDestroyView() {
    super.onDestroyView()
    // Releases the binding so the destroyed view hierarchy is not held while the fragment instance
    // lives on.
    binding = null
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = GiftingInfoFragmentBinding.bind(view)
    // simpleName can be null, for example for anonymous classes; an empty label is used in that
    // case.
    performanceMonitor.setSessionLabel(ModernGiftingInfoDialogFragment::class.simpleName ?: "", "Gifting Info Dialog Fragment")
    // Both listeners are the same type, built with this fragment; they differ only in the integer
    // passed, 0 for the icon and 1 for the button.
    binding!!.closeIcon.setOnClickListener(GiftingInfoClickListener(this, 0))
    binding!!.closeButton.setOnClickListener(GiftingInfoClickListener(this, 1))
  }
}
