/*
 * Holds typed references to the views of the bottom_sheet_addresses_list layout. inflate builds
 * the layout and passes its root to bind. bind looks up ten required children by id in field order
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find. The layout root must be a LinearLayout, which getRoot returns so callers need no cast.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for bottom_sheet_addresses_list.xml. */
public final class BottomSheetAddressesListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScreenBack;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView addAddressButton;

  /**
   * The three ComposeView fields are only located here; their content is whatever callers later
   * set on them.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView addressListComposeView;

  @NonNull
  public final ComposeView continueButtonComposeView;

  @NonNull
  public final EmbeddedProgressIndicatorButton cvContinueButton;

  private BottomSheetAddressesListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScreenBack, @NonNull ImageView closeButton, @NonNull TextView headerTitle, @NonNull TextView titleTextView, @NonNull TextView tvContinue, @NonNull TextView addAddressButton, @NonNull ComposeView composeView, @NonNull ComposeView addressListComposeView, @NonNull ComposeView continueButtonComposeView, @NonNull EmbeddedProgressIndicatorButton cvContinueButton) {
    this.rootView = rootView;
    this.ivScreenBack = ivScreenBack;
    this.closeButton = closeButton;
    this.headerTitle = headerTitle;
    this.titleTextView = titleTextView;
    this.tvContinue = tvContinue;
    this.addAddressButton = addAddressButton;
    this.composeView = composeView;
    this.addressListComposeView = addressListComposeView;
    this.continueButtonComposeView = continueButtonComposeView;
    this.cvContinueButton = cvContinueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddressesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root's layout_ attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddressesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent;
    // attaching is then done explicitly. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_addresses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddressesListBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and reaching the
    // exception below. Later lookups are not attempted.
    missingId: {
      id = R.id.ivScreenBack;
      ImageView ivScreenBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenBack == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }
      id = R.id.addAddressButton;
      TextView addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.addressListComposeView;
      ComposeView addressListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (addressListComposeView == null) {
        break missingId;
      }
      id = R.id.continueButtonComposeView;
      ComposeView continueButtonComposeView = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonComposeView == null) {
        break missingId;
      }
      id = R.id.cvContinueButton;
      EmbeddedProgressIndicatorButton cvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (cvContinueButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new BottomSheetAddressesListBinding((LinearLayout) rootView, ivScreenBack, closeButton, headerTitle, titleTextView, tvContinue, addAddressButton, composeView, addressListComposeView, continueButtonComposeView, cvContinueButton);
    }
    // getResourceName yields the full name, such as one ending in id/tvContinue, so the message
    // identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
