/*
 * Starts a progress view's animation on the first global layout pass that reaches this listener,
 * then detaches the view's stored layout listener so later passes stop calling in. viewType picks
 * the class parent is cast to, and any other value hands the parent to h_2.G.
 */
package app.layout

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.landelin.reusuableui.snapshot.view.SnapShotGoldProgressView
import com.landelin.reusuableui.snapshot.view.SnapShotProgressView
import com.obrito.plugin.h_2

// viewType: 0 = gold progress view, 1 = progress view, anything else = h_2.
class ProgressLayoutListener(
    val parent: ViewGroup, val viewType: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (viewType) {
            1 -> {
                val progressBar: SnapShotProgressView =
                    parent as SnapShotProgressView
                // Setting isAnimating before animating means any further layout pass that arrives
                // before the removal takes effect leaves the running animation alone.
                if (!progressBar.isAnimating) {
                    progressBar.isAnimating = true
                    progressBar.animateProgress()
                    // Removes whatever the view holds in globalLayoutListener from the bodyText
                    // observer; this detaches something only if that same object was registered on
                    // that same observer.
                    progressBar.snapShotProgressViewBinding.bodyText.viewTreeObserver.removeOnGlobalLayoutListener(
                        progressBar.globalLayoutListener
                    )
                }
            }

            0 -> {
                val progressBar: SnapShotGoldProgressView = parent as SnapShotGoldProgressView
                if (!progressBar.isAnimating) {
                    progressBar.isAnimating = true
                    progressBar.animateProgress()
                    // Same removal for the gold view, on the frameLayout observer.
                    progressBar.snapShotGoldProgressViewBinding.frameLayout.viewTreeObserver.removeOnGlobalLayoutListener(
                        progressBar.globalLayoutListener
                    )
                }
            }

            else -> h_2.G(parent as h_2)
        }
    }
}
