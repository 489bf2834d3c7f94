/*
 * Binds the scheduler review screen: a SchedulerDetailsWidget, a terms checkbox with its text, a
 * confirm button with an embedded progress indicator, and a loading overlay, all under a
 * FrameLayout root. The inflate overloads build the tree from R.layout.fragment_scheduler_review
 * and delegate to bind. bind is the only path to the private constructor and the only place that
 * checks that each view exists.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.scheduler.widget.SchedulerDetailsWidget;

/** View binding for the layout file `fragment_scheduler_review.xml`. */
public final class FragmentSchedulerReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SchedulerDetailsWidget detailsWidget;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final EmbeddedProgressIndicatorButton confirmButton;

  /**
   * A FrameLayout found by id inside the root; it is a different view from rootView, even though
   * both share the FrameLayout type.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  private FragmentSchedulerReviewBinding(@NonNull FrameLayout rootView, @NonNull SchedulerDetailsWidget detailsWidget, @NonNull CheckBox termsCheckbox, @NonNull TextView termsText, @NonNull EmbeddedProgressIndicatorButton confirmButton, @NonNull FrameLayout loadingOverlay) {
    this.rootView = rootView;
    this.detailsWidget = detailsWidget;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
    this.confirmButton = confirmButton;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches separately, so the returned root is the inflated
    // layout rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scheduler_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerReviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is details_widget, terms_checkbox, terms_text, confirm_button, loading_overlay.
    // When several views are absent, only the first in this order is reported.
    missingId: {
      id = R.id.details_widget;
      // The declared type comes from the generic call. A view with this id but of another class
      // fails with ClassCastException on assignment, not with the missing-view exception.
      SchedulerDetailsWidget detailsWidget = ViewBindings.findChildViewById(rootView, id);
      if (detailsWidget == null) {
        break missingId;
      }
      id = R.id.terms_checkbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }
      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      EmbeddedProgressIndicatorButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.loading_overlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // Runs only after all five views were found; the root itself must be a FrameLayout, or the
      // cast throws.
      return new FragmentSchedulerReviewBinding((FrameLayout) rootView, detailsWidget, termsCheckbox, termsText, confirmButton, loadingOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required id, so a binding with null fields is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
