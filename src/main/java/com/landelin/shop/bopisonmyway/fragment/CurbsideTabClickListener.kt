/*
 * Handles the curbside check-in tab's clicks by mode. Mode 0 opens a two-column picker for vehicle
 * color and type, mode 1 opens a one-column picker for the drop-off door, and any other mode
 * submits the check-in. Each picker takes its starting selection from the fragment's view model
 * and writes the chosen array entries back through the picker's click listener. Submitting reads
 * store and order state from the shared check-in session and builds a request from the vehicle
 * fields. It shows progress on the button while the view model checks in.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.view.View
import com.landelin.core.extensions.toIntOrZero
import com.landelin.repositories.account.models.CheckInOrderDetailState
import com.landelin.repositories.model.bopis.BopisCheckInRequest
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.shop.R

class CurbsideTabClickListener(
    val fragment: CurbsideTabFragment,
    val mode: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // vehicle color and type picker
                fragment.dismissKeyboard()
                val vehicleColors = fragment.resources.getStringArray(R.array.vehicle_colors)
                val vehicleTypes = fragment.resources.getStringArray(R.array.vehicle_types)
                // The field stays disabled while the dialog is open so it cannot open a second
                // picker, and the dismiss listener below enables it again.
                fragment.binding!!.vehicleInfoContainer.vehicleInput.isEnabled = false
                val picker = AlertDialogPicker(fragment.requireContext(), R.style.PickerAlertDialogTheme)
                val pickerBinding = picker.binding
                pickerBinding.pickerTitle.text = fragment.getString(R.string.vehicle_hint)
                picker.setPrimaryPicker(fragment.viewModel.selectedVehicleColor, vehicleColors, fragment.getString(R.string.vehicle_color_picker_title))
                val selectedVehicleType = fragment.viewModel.selectedVehicleType
                val vehicleTypeTitle: String? = fragment.getString(R.string.vehicle_type_picker_title)
                // An empty or blank title hides the secondary title view instead of showing an
                // empty label.
                if (vehicleTypeTitle.isNullOrBlank()) {
                    pickerBinding.secondaryPickerTitle.visibility = View.GONE
                } else {
                    pickerBinding.secondaryPickerTitle.text = vehicleTypeTitle
                }
                // The type column is set up here directly instead of through setPrimaryPicker, so
                // its layout has to be made visible by hand.
                pickerBinding.secondaryPickerLayout.visibility = View.VISIBLE
                pickerBinding.secondaryPicker.apply {
                    minValue = 0
                    // The range 0..lastIndex matches displayedValues, so the picker value is an
                    // index into vehicleTypes; with five types, for example, maxValue is 4.
                    maxValue = vehicleTypes.lastIndex
                    value = AlertDialogPicker.findValueIndex(selectedVehicleType, vehicleTypes)
                    displayedValues = vehicleTypes
                }
                // On confirm the listener gets the two picker indexes and stores the array entries
                // they point to, not the indexes, so the view model holds the display strings.
                picker.clickListener = { colorIndex, typeIndex ->
                    fragment.viewModel.selectedVehicleColor = vehicleColors[colorIndex]
                    fragment.viewModel.selectedVehicleType = vehicleTypes[typeIndex]
                }
                // The safe calls keep this from throwing if the fragment's binding is already null
                // when the dialog closes.
                picker.dismissListener = {
                    fragment.binding?.vehicleInfoContainer?.vehicleInput?.isEnabled = true
                }
                picker.show()
            }
            1 -> {
                // drop-off door picker
                fragment.dismissKeyboard()
                val dropOffDoors = fragment.resources.getStringArray(R.array.vehicle_drop_off_doors)
                fragment.binding!!.vehicleInfoContainer.dropOffDoorInput.isEnabled = false
                val picker = AlertDialogPicker(fragment.requireContext(), R.style.PickerAlertDialogTheme)
                picker.binding.pickerTitle.text = fragment.getString(R.string.vehicle_drop_off_door_hint)
                // A null title goes to the single door column, and the listener below ignores the
                // second index.
                picker.setPrimaryPicker(fragment.viewModel.selectedDropOffDoor, dropOffDoors, null)
                picker.clickListener = { doorIndex, _ ->
                    fragment.viewModel.selectedDropOffDoor = dropOffDoors[doorIndex]
                }
                picker.dismissListener = {
                    fragment.binding?.vehicleInfoContainer?.dropOffDoorInput?.isEnabled = true
                }
                picker.show()
            }
            else -> {
                // check-in button
                if (fragment.viewModel.isFormValid.value != false) {
                    // Taps are ignored while the button shows its loading indicator, which is
                    // turned on below when a request is sent, so repeated taps do not send a
                    // second request.
                    if (!fragment.binding!!.checkInButton.loadingIndicatorVisible) {
                        val storeDetailState = fragment.checkInSessionViewModel.storeDetailState
                        val orderDetailState = fragment.checkInSessionViewModel.orderDetailState
                        // The event is tracked on every tap that passes the checks above, before
                        // it is known whether a request can be built.
                        fragment.viewModel.analyticsTracker.trackEvent("BOPIS_CurbsideCheckIn_CheckIn")
                        // A request can only be built once both the store details and the order
                        // details have loaded.
                        if (storeDetailState is StoreDetailState.StoreDetail &&
                            orderDetailState is CheckInOrderDetailState.OrderDetailData
                        ) {
                            val vehicleInfo = fragment.binding!!.vehicleInfoContainer
                            var request: BopisCheckInRequest? = null
                            // The order number and zip code must both be non-empty. Otherwise the
                            // generic error dialog is shown and the request stays null, so nothing
                            // is sent.
                            if (orderDetailState.orderNumber.isNotEmpty() && orderDetailState.zipCode.isNotEmpty()) {
                                // The check-in detail fills the check_in_detail resource pattern
                                // with the current texts of the vehicle, note and drop-off door
                                // fields, in that order.
                                val checkInDetail = String.format(
                                    fragment.resources.getString(R.string.check_in_detail),
                                    vehicleInfo.vehicleInput.text,
                                    vehicleInfo.vehicleNoteInput.text,
                                    vehicleInfo.dropOffDoorInput.text
                                )
                                val curbsideTitle = fragment.resources.getString(R.string.curbside_tab_title)
                                request = BopisCheckInRequest(
                                    storeDetailState.store.storeId.toIntOrZero(),
                                    checkInDetail,
                                    curbsideTitle,
                                    orderDetailState.zipCode,
                                    orderDetailState.orderNumber
                                )
                            } else {
                                fragment.showErrorDialog()
                            }
                            if (request != null) {
                                fragment.binding!!.checkInButton.showProgress(fragment.getString(R.string.check_in_title))
                                fragment.viewModel.checkIn(request)
                            }
                        } else if (storeDetailState is StoreDetailState.StoreDetail &&
                            orderDetailState is CheckInOrderDetailState.ServiceFailure
                        ) {
                            // When the store is loaded but the order lookup failed, the failure
                            // dialog gets the store's phone number. Every other combination of
                            // states shows the generic error.
                            fragment.showServiceFailureDialog(storeDetailState.store.phone)
                        } else {
                            fragment.showErrorDialog()
                        }
                    }
                }
            }
        }
    }
}
