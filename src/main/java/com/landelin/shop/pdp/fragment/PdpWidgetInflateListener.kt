/*
 * Sets up a view inflated from a ViewStub and hands it to the fragment that owns the stub. With
 * mode 0 the fragment must be a ProductDetailsFragment and the data a
 * ProductDetailsPageType.Reservation. The reservation widget's binding is stored, the toolbar is
 * labelled from the reservation state, and the widget gets its data and an event listener; the
 * shimmer is then either hidden or left to an inventory observer. Any other mode needs a
 * ProductQuickViewFragment and a PdpViewDataModel, and wires the attribute selection widget. The
 * casts are unchecked, so a mode paired with the wrong fragment or data type throws
 * ClassCastException.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import android.view.ViewStub
import androidx.fragment.app.Fragment
import com.landelin.core.utils.DateFormat
import com.landelin.core.utils.DateUtils
import com.landelin.repositories.pdp.model.PdpViewDataModel
import com.landelin.repositories.productreservation.ProductReservationDetailState
import com.landelin.repositories.sneaker.models.ReservationState
import com.landelin.shop.R
import com.landelin.shop.databinding.ReservationsPdpWidgetBinding
import com.landelin.shop.pdp.reservations.ReservationsPdpWidget
import com.landelin.shop.pdp.viewmodel.ProductDetailsPageType
import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget

// mode 0 sets up the reservation widget of the product details page, any other mode the quick view attribute widget
class PdpWidgetInflateListener(
    private val fragment: Fragment,
    private val pdpViewDataModel: Any,
    private val mode: Int,
) : ViewStub.OnInflateListener {
    /**
     * In mode 0 a null inflated view throws at the bind call; the other mode tolerates null
     * through safe calls.
     */
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        when (mode) {
            0 -> {
                val productDetailsFragment = fragment as ProductDetailsFragment
                val pageType = pdpViewDataModel as ProductDetailsPageType
                productDetailsFragment.run {
                    reservationsPdpWidgetBinding = ReservationsPdpWidgetBinding.bind(inflated!!)
                    // A safe cast, so a root view of another type leaves reservationsWidget null
                    // and the bind and listener calls below do nothing.
                    reservationsWidget = inflated as? ReservationsPdpWidget
                    val reservation = pageType as ProductDetailsPageType.Reservation
                    // This branch ends in Unit and the other yields null, so the trailing elvis
                    // calls hideShimmer only when there are no reservation details.
                    when (val reservationDetailState = reservation.detail) {
                        is ProductReservationDetailState.HasProductReservationDetail -> {
                            toolbar?.apply {
                                // The toolbar action is only made visible when reservation details
                                // exist.
                                toolbarPdpBinding.action.visibility = View.VISIBLE
                            }
                            val reservationDetail = reservationDetailState.reservationDetails
                            when (val state = reservationDetail.reservationState) {
                                is ReservationState.OpeningSoon -> {
                                    // The subtitle is the same label built twice from
                                    // startDateTime, once with DateFormat.MMM and once with
                                    // DateFormat.MMMM. When DateUtils.format returns null, an
                                    // empty date is put into the label.
                                    toolbar?.setToolbarTitle(resourceProvider.getString(R.string.opening_soon))
                                    toolbar?.setSubTitle(
                                        resourceProvider.getFormattedString(
                                            R.string.opening_date_label, DateUtils.format(
                                                reservationDetail.startDateTime,
                                                DateFormat.MMM
                                            ) ?: ""
                                        ),
                                        resourceProvider.getFormattedString(
                                            R.string.opening_date_label, DateUtils.format(
                                                reservationDetail.startDateTime,
                                                DateFormat.MMMM
                                            ) ?: ""
                                        )
                                    )
                                }

                                is ReservationState.Opened -> {
                                    // Same two-format subtitle as the opening-soon case, but built
                                    // from endDateTime.
                                    toolbar?.setToolbarTitle(resourceProvider.getString(R.string.open))
                                    toolbar?.setSubTitle(
                                        resourceProvider.getFormattedString(
                                            R.string.opening_date_label, DateUtils.format(
                                                reservationDetail.endDateTime,
                                                DateFormat.MMM
                                            ) ?: ""
                                        ),
                                        resourceProvider.getFormattedString(
                                            R.string.opening_date_label, DateUtils.format(
                                                reservationDetail.endDateTime,
                                                DateFormat.MMMM
                                            ) ?: ""
                                        )
                                    )
                                }

                                is ReservationState.ClosedInProgress -> {
                                    // For a second-chance reservation the title is not touched and
                                    // keeps whatever it showed before.
                                    if (state.isSecondChance.not()) {
                                        toolbar?.setToolbarTitle(resourceProvider.getString(R.string.closed))
                                    }
                                }

                                is ReservationState.Winner -> {
                                    // As with ClosedInProgress, only a non-second-chance winner
                                    // gets the closed title.
                                    if (state.isSecondChance.not()) {
                                        toolbar?.setToolbarTitle(resourceProvider.getString(R.string.closed))
                                    }
                                }

                                is ReservationState.Closed,
                                ReservationState.Loser,
                                ReservationState.SoldOut,
                                -> {
                                    // Closed is matched by type, while Loser and SoldOut are
                                    // matched by equality. States that reach else, such as
                                    // ShopNow, leave the title unchanged.
                                    toolbar?.setToolbarTitle(resourceProvider.getString(R.string.closed))
                                }

                                else -> {}
                            }
                            // The selected SKU comes from the fragment's navigation args and is
                            // passed along with the reservation reference.
                            reservationsWidget?.bindReservation(
                                reservation.reference,
                                reservationDetail,
                                args.selectedSku
                            )
                            reservationsWidget?.setOnEventListener(ReservationPdpEventListener(productDetailsFragment))
                            // In ShopNow the shimmer stays visible here; the observer is tied to
                            // viewLifecycleOwner, so it stops receiving inventory events once the
                            // fragment's view is destroyed.
                            if (reservationDetail.reservationState == ReservationState.ShopNow) {
                                productDetailsViewModel
                                    .inventoryEvent
                                    .observe(viewLifecycleOwner, ProductDetailsFragmentReservationInventoryObserver(productDetailsFragment)::invoke)
                            } else {
                                // Every state other than ShopNow has nothing more to wait for, so
                                // the shimmer is hidden at once.
                                hideShimmer()
                            }
                            // Without this Unit the branch would produce the value of the if/else,
                            // and the elvis below could hide the shimmer a second time.
                            Unit
                        }

                        else -> null
                    } ?: hideShimmer()
                    // The bottom Compose content is set whether or not details were present, and
                    // is skipped if the binding has no composeBottom.
                    reservationsPdpWidgetBinding?.composeBottom?.setContent {
                        ReservationPageContent(productDetailsFragment)
                    }
                }
            }

            else -> {
                val quickViewFragment = fragment as ProductQuickViewFragment
                val product = pdpViewDataModel as PdpViewDataModel
                // A nullable cast: a null view is accepted, but a non-null view of another type
                // throws.
                val widget = inflated as ProductAttributeSelectionWidget?
                quickViewFragment.attributeSelectionWidget = widget
                widget?.setOnAttributeSelectionListener(
                    ProductDetailResponseAttributeListener(
                        quickViewFragment
                    )
                )
                // This reads back the field assigned just above, so it is the same widget as the
                // local.
                quickViewFragment.attributeSelectionWidget?.setOnSizeChartClickListener(
                    ProductDetailResponseSizeChartListener(
                        quickViewFragment
                    )
                )
                quickViewFragment.attributeSelectionWidget?.setProductDetailResponse(product)

            }
        }

    }

}
