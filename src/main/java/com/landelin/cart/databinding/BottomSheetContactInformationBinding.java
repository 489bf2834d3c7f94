/*
 * Holds typed references to the views of the bottom_sheet_contact_information layout, created
 * through inflate and bind. bind performs six lookups over four ids. c is filled from the same
 * contactInfoWidget id as contactInfoWidget, and d from the same continueButton id as
 * continueButton, so each pair refers to one view. Any failed lookup throws with the missing id's
 * resource name.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.landelin.reusuableui.widget.ContactInfoWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** ViewBinding for bottom_sheet_contact_information.xml. */
public final class BottomSheetContactInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Assigned in bind from R.id.contactInfoWidget, the id also used for contactInfoWidget.
   */
  @NonNull
  public final ContactInfoWidget c;

  @NonNull
  public final ContactInfoWidget contactInfoWidget;

  /**
   * A plain View, so bind only requires that the id exists, not any particular subtype.
   */
  @NonNull
  public final View bottomSpacerView;

  /**
   * Assigned in bind from R.id.continueButton, the id also used for continueButton.
   */
  @NonNull
  public final EmbeddedProgressIndicatorButton d;

  @NonNull
  public final EmbeddedProgressIndicatorButton continueButton;

  private BottomSheetContactInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ContactInfoWidget c, @NonNull ContactInfoWidget contactInfoWidget, @NonNull View bottomSpacerView, @NonNull EmbeddedProgressIndicatorButton d, @NonNull EmbeddedProgressIndicatorButton continueButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.c = c;
    this.contactInfoWidget = contactInfoWidget;
    this.bottomSpacerView = bottomSpacerView;
    this.d = d;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetContactInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_contact_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.contactInfoWidget;
      ContactInfoWidget c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      // Looking up the same id again returns the same view, since the tree has not changed between
      // the two calls.
      id = R.id.contactInfoWidget;
      ContactInfoWidget contactInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoWidget == null) {
        break missingId;
      }
      id = R.id.bottomSpacerView;
      View bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerView == null) {
        break missingId;
      }
      id = R.id.continueButton;
      EmbeddedProgressIndicatorButton d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.continueButton;
      EmbeddedProgressIndicatorButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws.
      return new BottomSheetContactInformationBinding((LinearLayout) rootView, btnBack, c, contactInfoWidget, bottomSpacerView, d, continueButton);
    }
    // Reached only after a break; id still names the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
