/*
 * Presents the account-transfer step of password reset. setCredentials stores the username and
 * reference code, which createView passes to the view along with the flow's transfer info, so it
 * has to be called first or the view receives nulls. onContinue tracks the tap and advances the
 * flow. applyToolbar clears the header icon and sets the screen title.
 */
package com.obrito.plugin;

import android.content.Context;

import com.landelin.account.credit.AppHelpers;

import java.lang.ref.WeakReference;

public class ResetPasswordPresenter implements ScreenPresenter<ResetPasswordView>, ToolbarConfigurer {

    public WeakReference<ResetPasswordView> viewRef = new WeakReference<ResetPasswordView>(null);

    public final PluginController controller;
    public String username;
    public String referenceCode;
    public final ResetPasswordFlow resetFlow;

    public ResetPasswordPresenter(PluginController controller, ResetPasswordFlow resetFlow) {
        this.resetFlow = resetFlow;
        this.controller = controller;
    }

    public void setCredentials(String username, String referenceCode) {
        this.username = username;
        this.referenceCode = referenceCode;
    }

    @Override
    public ResetPasswordView createView(Context context) {
        ResetPasswordView view = new ResetPasswordView(context);
        // The old view is detached so that only the newest view calls this presenter.
        ResetPasswordView oldView = viewRef.get();
        if (oldView != null) {
            oldView.setPresenter(null);
        }
        viewRef = new WeakReference<>(view);

        view.setPresenter(this);
        view.bind(controller.getValidation(), this.username, this.referenceCode, this.resetFlow.getTransferInfo());

        return view;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    public void onContinue() {
        AppHelpers.dispatchTripleEvent(controller, "reset password", "reset password account transfer", "tap continue");
        resetFlow.proceed();
    }

    @Override
    public void applyToolbar(ToolbarHolder toolbar) {
        toolbar.setHeaderIcon(null);

        Validation labels = controller.getValidation();
        labels.get("resetPassword", "header", "screenTitle").applyToToolbar(toolbar.getToolbar());
    }
}
