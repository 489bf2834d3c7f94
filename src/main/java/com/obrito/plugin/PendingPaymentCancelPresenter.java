/*
 * Shows a pending payment's details and runs its cancellation. showCancelDialog builds a
 * confirmation dialog from configured labels and fills in the payment's amount and date. OK calls
 * requestCancelPayment, which starts a TaskRunner task that cancels through the pending payment
 * store, reads the store's list and shows loading. A second task then reads the status. Status
 * "200" invalidates the store and opens the payment summary for the matching entry, any other
 * status opens the failure screen, and loading is hidden in both cases.
 */
package com.obrito.plugin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.landelin.account.credit.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.List;

public class PendingPaymentCancelPresenter implements ScreenPresenter<PaymentDetailsView>, BackHandler, ToolbarConfigurer {

    public WeakReference<PaymentDetailsView> viewRef = new WeakReference<>(null);

    public PluginController controller;
    public Payment payment;

    public final Validation styler;

    public PendingPaymentCancelPresenter(PluginController controller, Payment payment) {
        this.controller = controller;
        this.payment = payment;

        styler = controller.getValidation();
    }

    @Override
    public PaymentDetailsView createView(Context context) {
        // Each call builds a fresh view and detaches the previous one so that it no longer calls
        // this presenter.
        PaymentDetailsView view = new PaymentDetailsView(context);

        PaymentDetailsView oldView = viewRef.get();
        if (oldView != null) {
            oldView.setPresenter(null);
        }
        viewRef = new WeakReference<>(view);

        view.setPresenter(this);
        view.bind(styler, payment);

        return view;
    }

    @Override
    public boolean isOverlay() {
        return false;
    }

    @Override
    public void onBack() {
        AppHelpers.dispatchTripleEvent(controller, "activity", "activity details navigation", "tap back");
    }

    public void showCancelDialog() {
        AppHelpers.dispatchTripleEvent(controller, "activity", "cancel pending payment", "tap");

        Validation labels = controller.getValidation();
        final String dialogText = labels.get("activity", "cancelPayment", "cancelPaymentModalBody").getText();
        String okText = labels.get("activity", "cancelPayment", "cancelPaymentModalOk").getText();
        String cancelText = labels.get("activity", "cancelPayment", "cancelPaymentModalCancel").getText();

        // The date is converted from the MM/dd/yyyy pattern to the MMM d, yyyy pattern before
        // substitution.
        String paymentDate = Utils.formatDate("MM/dd/yyyy", "MMM d, yyyy", payment.getDate());
        String paymentAmount = Utils.formatCurrency(payment.getAmount());
        // The placeholders are plain text tokens in the modal body, and replace substitutes every
        // occurrence. A null formatted amount becomes an empty string, so the token payment_amount
        // does not show.
        final String confirmText = dialogText
                .replace("payment_amount", paymentAmount == null ? "" : paymentAmount)
                .replace("payment_date", paymentDate);

        DialogHelper.show(context -> buildCancelDialog(confirmText, okText, cancelText, context));
    }

    @Override
    public void applyToolbar(ToolbarHolder toolbar) {
        Toolbar t = toolbar.getToolbar();
        styler.get("activity", "paymentDetails", "screenTitle").applyToToolbar(t);
    }

    /**
     * The title is read here, and the other texts come in from showCancelDialog. Building the
     * dialog also records the alert state.
     */
    private Dialog buildCancelDialog(String text, String okString, String cancelString, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        Validation labels = controller.getValidation();

        String modalTitle = labels.get("activity", "cancelPayment", "cancelPaymentModalTitle").getText();
        builder.setTitle(modalTitle);

        builder.setMessage(text);
        builder.setPositiveButton(okString, (dialog, which)
                -> onCancelPaymentOk(dialog, which));
        builder.setNegativeButton(cancelString, (dialog, which)
                -> dismissDialog(dialog, which));

        controller.getTracker()
                .trackState("cancel payment alert")
                .send();

        return builder.create();
    }

    /**
     * Cancel only tracks the tap and dismisses the dialog; no request is sent.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        controller.getTracker().trackAction("activity", "cancel payment alert", "tap cancel").send();
        dialog.dismiss();
    }

    //region cancel payment flow

    private void onConfirmCancel() {
        // Runs on the task started by requestCancelPayment. The list is read after the cancel
        // call, and the response and list are handed on together so the second task can find this
        // payment's entry.
        AppHelpers.dispatchTripleEvent(controller, "activity", "cancel payment alert", "tap ok");

        PendingPaymentStore pendingPayments = controller.getPendingPayments();
        ApiResponse response = pendingPayments.cancel(payment.getId());
        List<PendingPayment> pendingPaymentList = pendingPayments.getAll();
        // Loading is shown once the store calls have returned, and handleCancelResponse hides it.
        controller.getScreenManager().showLoading();
        handleCancelResult(response, pendingPaymentList);
    }

    public final void requestCancelPayment() {
        TaskRunner.execute(() -> onConfirmCancel());
    }

    private void onCancelPaymentOk(DialogInterface dialog, int which) {
        requestCancelPayment();
    }

    /**
     * Processing is deferred to another TaskRunner task rather than done inline.
     */
    public final void handleCancelResult(ApiResponse cancelResponse, List<PendingPayment> pendingPaymentList) {
        TaskRunner.execute(() -> handleCancelResponse(cancelResponse, pendingPaymentList));
    }

    private void handleCancelResponse(ApiResponse cancelResponse, List<PendingPayment> pendingPaymentList) {
        // Only the exact status "200" counts as success.
        String status = ApiResult.from(cancelResponse).getStatusCode();
        switch (status) {
            case "200":
                // The store is invalidated after success. The list used next was read before this
                // call.
                controller.getPendingPayments().invalidate();
                refreshPaymentEntry(pendingPaymentList);
                break;
            default:
                showCancelFailure();
        }
        controller.getScreenManager().hideLoading();
    }

    public final void refreshPaymentEntry(List<PendingPayment> pendingPaymentList) {
        // Matches entries by id and stops at the first match. If no entry matches, no screen is
        // opened, though the caller still hides loading.
        for (PendingPayment pendingPayment : pendingPaymentList) {
            if (pendingPayment.getId().equals(payment.getId())) {
                // The summary receives both the original payment and its pending entry.
                PaymentSummaryPresenter pmtSummaryLoad = new PaymentSummaryPresenter(controller, payment, pendingPayment);
                controller.getScreenManager().showScreen(NavigationTab.ACCOUNT, pmtSummaryLoad);
                break;
            }
        }
    }

    public final void showCancelFailure() {
        CancelPaymentFailurePresenter failure = new CancelPaymentFailurePresenter(controller);
        controller.getScreenManager().showScreen(NavigationTab.ACCOUNT, failure);
    }
    //endregion
}
