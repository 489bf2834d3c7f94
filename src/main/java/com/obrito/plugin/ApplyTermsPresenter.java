/*
 * Drives the terms-and-conditions step of the application flow, shown as an overlay screen.
 * createView takes the current application from ApplyFlow, puts the terms URL into the view and
 * restores the saved checkbox state. Each link handler first copies the checkbox into the
 * application and saves it, so the state survives leaving and rebuilding the screen.
 * submitApplication marks the view busy, starts the submission and removes the toolbar navigation
 * icon and menu. Failures reported by the submitter's result listener open an error dialog whose
 * OK button clears the busy state and puts the icon back.
 */
package com.obrito.plugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ApplyTermsPresenter implements ScreenPresenter<TermsView>, BusyScreen, BackHandler, ToolbarConfigurer {

    public WeakReference<TermsView> viewRef = new WeakReference<TermsView>(null);
    /**
     * Created once per presenter, so the result listener set in the constructor stays attached for
     * every submission.
     */
    public final ApplicationSubmitter termsLoader;
    /**
     * Holds the applyTerms URL from the validation URLs, not the terms wording. openCreditTerms
     * and downloadTerms both open this same address.
     */
    public String termsText = "";
    public ApplicationData applicant;
    public final ApplyFlow navigator;
    public final PluginController controller;
    /**
     * submitApplication captures the icon before clearing it, and restoreToolbar puts it back. The
     * field stays null until the first submission, and in that case nothing is restored.
     */
    public Drawable savedNavigationIcon;

    /**
     * Static entry point that MenuClickRouter calls for its default action code; applyToolbar
     * selects that code by passing 5.
     */
    public static boolean onMenuItemSelected(ApplyTermsPresenter presenter, MenuItem item) {
        return presenter.handleMenuItem(item);
    }

    public ApplyTermsPresenter(@NonNull PluginController controller) {
        this.controller = controller;
        termsLoader = new ApplicationSubmitter(controller);
        navigator = controller.getApplyFlow();
        termsLoader.setResultListener(response -> showResponseError(response));
    }

    @Override
    public TermsView createView(Context context) {
        // The application is re-read on every view creation, so each new view works on ApplyFlow's
        // current application.
        applicant = controller.getApplyFlow().getApplication();
        TermsView view = newView(context);
        TermsView oldView = viewRef.get();
        if (oldView != null) {
            oldView.setPresenter(null);
        }
        viewRef = new WeakReference<TermsView>(view);

        view.setPresenter(this);
        view.applyStyle(controller.getValidation());

        termsText = controller.getValidation().getUrls().getUrl("applyTerms");
        view.setTerms(termsText);
        // Restores the checkbox from termsChecked. syncAgreement writes that value and onBack
        // resets it to false.
        view.setIsTermsAndConditionsCheck(applicant.termsChecked);
        controller.getTracker()
                .trackState("apply terms & conditions")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .withStep("3")
                .withExtras(ApplyFlow.getExtras(applicant))
                .send();
        return view;
    }

    public TermsView newView(Context context) {
        return new TermsView(context);
    }

    @Override
    public boolean isOverlay() {
        return true;
    }

    @Override
    public boolean isBusy() {
        TermsView view = viewRef.get();
        // Reports not busy once the view has been collected.
        return view != null ? view.isBusy() : false;
    }

    @Override
    public void refreshView() {
        TermsView v = viewRef.get();
        if(v != null) {
            v.refresh();
        }
    }

    @Override
    public void onBack() {
        // Backing out clears and saves the agreement before exiting, so a later return to this
        // step starts unchecked.
        applicant.setTermsChecked(false);
        navigator.save(applicant);
        controller.getApplyFlow().exit(applicant);
    }

    @Override
    public void applyToolbar(ToolbarHolder toolbar) {
        ApplyToolbarHelper.addCloseMenu(toolbar, new MenuClickRouter(this, 5));
    }

    /**
     * The menu item itself is ignored. Closing follows the application's closeAction.
     */
    private boolean handleMenuItem(MenuItem menuItem) {
        return ApplyToolbarHelper.close(controller, applicant.closeAction);
    }

    private void showResponseError(ApiResult response) {
        // A null response still shows a dialog, with a fixed generic message.
        if (response != null) {
            showErrorMessage(response.getMessage());

        } else {
            showErrorMessage("Unknown error occurred");
        }
    }

    public void openCreditTerms() {
        syncAgreement();
        Utils.openUrl(termsText);
        controller.getTracker().trackAction("apply", "read and agree credit terms", "tap")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .send();
    }

    public void downloadTerms() {
        syncAgreement();
        Utils.openUrl(termsText);
        controller.getTracker().trackAction("apply", "download terms & conditions", "tap")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .send();
    }

    public void openApplicationDisclosures() {
        syncAgreement();
        String applDisclosures = controller.getValidation().getUrls().getUrl("applicationDisclosures");
        DisclosureViewer.show(controller, applDisclosures);
        controller.getTracker().trackAction("apply", "read and agree applications disclosure", "tap")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .send();
    }

    public void openElectronicConsent() {
        syncAgreement();
        Utils.openUrl(controller.getValidation().getUrls().getUrl("electronicConsent"));
        controller.getTracker().trackAction("apply", "read and agree consent to electronic statements", "tap")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .send();
    }

    /**
     * Only records analytics. The applicant's termsChecked is updated later by syncAgreement, not
     * here.
     */
    public void setTermsAgreed(boolean isChecked) {
        String event = isChecked ? "tap enabled" : "tap disabled";
        controller.getTracker().trackAction("apply", "read and agree to credit terms", event)
                .withProduct(ApplyFlow.getProductCode(applicant))
                .send();
    }

    /**
     * Needs a live view, which is marked busy before the submission starts. The navigation icon is
     * saved before it is set to null so that restoreToolbar can bring it back. restoreToolbar
     * brings back only the icon.
     */
    public void submitApplication() {
        viewRef.get().setBusy(true);
        termsLoader.submit();
        savedNavigationIcon = controller.getScreenManager().getToolbarHolder().getToolbar().getNavigationIcon();
        controller.getScreenManager().getToolbarHolder().setNavigationIcon(null);
        controller.getScreenManager().getToolbarHolder().getToolbar().getMenu().clear();
        controller.getTracker().trackAction("apply", "terms & conditions", "tap submit")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .send();
    }

    public void trackSubmission() {
        controller.getTracker().trackState("apply submission processing")
                .withProduct(ApplyFlow.getProductCode(applicant))
                .withExtras(ApplyFlow.getExtras(applicant))
                .send();
    }

    /**
     * Needs a live view. Copying the checkbox into the application and saving it through the flow
     * lets createView restore the state later.
     */
    public void syncAgreement() {
        TermsView v = viewRef.get();
        applicant.setTermsChecked(v.isTermsChecked());
        navigator.save(applicant);
    }

    public final void showErrorMessage(String message) {
        // The dialog is built lazily from the context that DialogHelper passes to
        // buildErrorDialog.
        MainThreadRunner.run(() -> DialogHelper.show(context -> buildErrorDialog(message, context)));
    }

    private Dialog buildErrorDialog(String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("OK", (dialog, which)
                -> restoreToolbar(dialog, which));
        return builder.create();
    }

    /**
     * Undoes the submit-time UI changes after an error is acknowledged: it clears the busy state
     * on a live view and restores the saved icon when one was captured.
     */
    private void restoreToolbar(DialogInterface dialog, int which) {
        TermsView v = viewRef.get();
        if (v != null) {
            v.setBusy(false);
        }
        if (savedNavigationIcon != null) {
            controller.getScreenManager().getToolbarHolder().setNavigationIcon(savedNavigationIcon);
        }
    }
}
