/*
 * Presents the screen for editing a profile address and saves the edits. createView builds a new
 * view each time, detaches any earlier one, titles the shared toolbar and binds the address the
 * presenter holds. saveAddress locks the inputs and hands the update to
 * controller.runInBackground. loadAddress sends it and passes the result to handleSaveResponse
 * through MainThreadRunner.run, which reports success or failure and leaves the inputs locked or
 * unlocks them. The view is held weakly, so the response handler re-reads it and skips view work
 * once it has been collected.
 */
package com.obrito.plugin;

import com.landelin.account.R;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.landelin.account.credit.AppHelpers;

import java.lang.ref.WeakReference;

public class AddressProfilePresenter implements ScreenPresenter<AddressProfileView>, BackHandler {
    public WeakReference<AddressProfileView> viewRef = new WeakReference<>(null);

    public ProfileAddress addressData;
    public PluginController controller;

    public AddressProfilePresenter(PluginController controller, ProfileAddress addressData) {
        this.controller = controller;
        this.addressData = addressData;

    }

    @Override
    public AddressProfileView createView(Context context) {
        // Clearing the old view's presenter stops a replaced view from calling back into this
        // presenter.
        AddressProfileView view = viewRef.get();
        if(view != null) {
            view.setPresenter(null);
        }
        view = new AddressProfileView(context);
        viewRef = new WeakReference<>(view);

        Validation theme = controller.getValidation();
        Toolbar toolbar = controller.getScreenManager().getToolbarHolder().getToolbar();
        theme.get("profile", "address", "screenTitle").applyToToolbar(toolbar);

        view.setPresenter(this);
        view.bind(theme, addressData);
        AppHelpers.dispatchSingleEvent(controller, "address");
        return view;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void onBack() {
        AppHelpers.dispatchTripleEvent(controller, "view profile", "address", "tap back");
    }

    public void trackAction(String action) {
        AppHelpers.dispatchTripleEvent(controller, "view profile", "address", action);
    }

    /**
     * Runs on the background task started by saveAddress and sends the addressData this presenter
     * holds.
     */
    private void loadAddress(boolean isFromSaveProfile) {
        ApiResult addressResponse = ApiResult.from(ProfileApi.updateAddress(addressData));

        MainThreadRunner.run(() -> handleSaveResponse(addressResponse, isFromSaveProfile));
    }

    private void handleSaveResponse(ApiResult response, boolean isFromSaveProfile) {
        // A successful response without data is ignored; error responses without data still reach
        // the default branch.
        if (response.getData() == null && "200".equals(response.getStatusCode())) return;

        String status = response.getStatusCode();
        String message = response.getMessage();
        // Only the exact status string "200" counts as success. Any other status, including other
        // 2xx codes, shows the response message as an error and unlocks the inputs so the user can
        // edit and retry.
        switch (status) {
            case "200" :
                AppHelpers.dispatchTripleEvent(controller, "view profile", "address saved successfully", "alert");
                // A save started from the profile-saving path also starts a ProfileRefreshTask.
                if (isFromSaveProfile) {
                    new ProfileRefreshTask().execute();
                }
                if (viewRef.get() != null) {
                    controller.getScreenManager().showMessage(2, controller.getContext().getString(R.string.edit_profile_success_msg));
                    // On success the inputs stay locked, unlike in the failure branch, and the
                    // view is told through onSaved.
                    viewRef.get().lockInputs();
                    viewRef.get().onSaved();
                }
                break;

            default :
                controller.getScreenManager().showMessage(1, message);
                if (viewRef.get() != null) {
                    viewRef.get().unlockInputs();
                }
                break;
        }
    }

    /**
     * Must be called while the view from createView is alive, because the inputs are locked
     * through viewRef directly. They stay locked until handleSaveResponse runs.
     */
    public void saveAddress(boolean isFromSaveProfile) {
        Utils.hideKeyboard();
        viewRef.get().lockInputs();

        AppHelpers.dispatchTripleEvent(controller, "view profile", "address", "tap save");
        controller.runInBackground(() -> loadAddress(isFromSaveProfile));
    }

    /**
     * Leaves the screen without saving, and nothing is sent to the profile API.
     */
    public void cancelEdit() {
        AppHelpers.dispatchTripleEvent(controller, "view profile", "address", "tap cancel");
        NavigationHelper.goBack(controller);
    }
}
