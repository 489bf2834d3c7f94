/*
 * Binds the shipping address form's layout, rooted in a ConstraintLayout, to six typed children.
 * These are the address and contact widgets, back and close image buttons, a save button and a
 * spacer. inflate builds fragment_shipping_address and delegates to bind, which finds each child
 * in order and fails on the first one missing. The constructor is public, so a holder can also be
 * built directly from views, and that path performs no lookup or null check.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.landelin.reusuableui.widget.AddressInfoWidget;
import com.landelin.reusuableui.widget.ContactInfoWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for the layout file `fragment_shipping_address.xml`. */
public final class FragmentShippingAddressBinding implements ViewBinding {
  /**
   * Root, returned through getRoot; bind fixes its type by casting to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddressInfoWidget addressInfoWidget;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ContactInfoWidget contactInfoWidget;

  /**
   * Typed as the reusable progress-indicator button, so the view at save_button must be of that
   * class.
   */
  @NonNull
  public final EmbeddedProgressIndicatorButton saveButton;

  @NonNull
  public final Space bottomSpacer;

  /**
   * Public, unlike a bind-only holder: callers that pass views here skip the lookups and id checks
   * in bind.
   */
  public FragmentShippingAddressBinding(@NonNull ConstraintLayout rootView, @NonNull AddressInfoWidget addressInfoWidget, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView closeButton, @NonNull ContactInfoWidget contactInfoWidget, @NonNull EmbeddedProgressIndicatorButton saveButton, @NonNull Space bottomSpacer) {
    this.rootView = rootView;
    this.addressInfoWidget = addressInfoWidget;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.contactInfoWidget = contactInfoWidget;
    this.saveButton = saveButton;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false; the parent only provides layout params, and the
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the child that failed. If close_button and save_button are both
    // missing, id is R.id.close_button, since that lookup comes first.
    missingId: {
      id = R.id.address_info_widget;
      // findChildViewById checks the root's descendants only and returns null when none carries
      // the id.
      AddressInfoWidget addressInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoWidget == null) {
        break missingId;
      }
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.contact_info_widget;
      ContactInfoWidget contactInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoWidget == null) {
        break missingId;
      }
      id = R.id.save_button;
      EmbeddedProgressIndicatorButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }
      // The ConstraintLayout cast runs after all six lookups and throws ClassCastException for any
      // other root type.
      return new FragmentShippingAddressBinding((ConstraintLayout) rootView, addressInfoWidget, backButton, closeButton, contactInfoWidget, saveButton, bottomSpacer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
