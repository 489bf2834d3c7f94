/*
 * Binds the entry sheet layout. bind looks up thirteen views under the root in a fixed order,
 * stopping with an exception at the first absent one, and otherwise passes them to the private
 * constructor, the only way instances are made. The two inflate overloads inflate the layout
 * unattached, optionally add it to the parent, then call bind on the new root, so every field is
 * set as soon as inflate returns.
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
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.landelin.reusuableui.progressbar.ProgressbarWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.landelin.reusuableui.widget.InformationWidget;

/** View binding for the layout file `bottom_sheet_draw_entry.xml`. */
public final class BottomSheetDrawEntryBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout, the layout's root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView emailText;

  /**
   * Four fields share the InformationWidget type, so only the field name tells them apart, and two
   * of them swapped in the constructor call would still compile.
   */
  @NonNull
  public final InformationWidget shippingAddressWidget;

  @NonNull
  public final InformationWidget billingAddressWidget;

  @NonNull
  public final InformationWidget paymentMethodWidget;

  @NonNull
  public final InformationWidget orderTotalWidget;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final EmbeddedProgressIndicatorButton submitButton;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final ProgressbarWidget progressBar;

  /**
   * Private, so bind is the only path to a binding, and every field is non-null once one exists.
   */
  private BottomSheetDrawEntryBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeImage, @NonNull TextView headerTitle, @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull TextView emailText, @NonNull InformationWidget shippingAddressWidget, @NonNull InformationWidget billingAddressWidget, @NonNull InformationWidget paymentMethodWidget, @NonNull InformationWidget orderTotalWidget, @NonNull TextView legalText, @NonNull EmbeddedProgressIndicatorButton submitButton, @NonNull View overlayView, @NonNull ProgressbarWidget progressBar) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.headerTitle = headerTitle;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.emailText = emailText;
    this.shippingAddressWidget = shippingAddressWidget;
    this.billingAddressWidget = billingAddressWidget;
    this.paymentMethodWidget = paymentMethodWidget;
    this.orderTotalWidget = orderTotalWidget;
    this.legalText = legalText;
    this.submitButton = submitButton;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDrawEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDrawEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself only when attachToParent is true; that branch
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_draw_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDrawEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor argument order, and the first null breaks out of the labelled
    // block with id naming that view.
    missingId: {
      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }
      id = R.id.shipping_address_widget;
      InformationWidget shippingAddressWidget = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressWidget == null) {
        break missingId;
      }
      id = R.id.billing_address_widget;
      InformationWidget billingAddressWidget = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressWidget == null) {
        break missingId;
      }
      id = R.id.payment_method_widget;
      InformationWidget paymentMethodWidget = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodWidget == null) {
        break missingId;
      }
      id = R.id.order_total_widget;
      InformationWidget orderTotalWidget = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalWidget == null) {
        break missingId;
      }
      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }
      id = R.id.submit_button;
      EmbeddedProgressIndicatorButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      // This is the last lookup, so reaching the return below means all thirteen views were found.
      ProgressbarWidget progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Casts the root to FrameLayout, so a layout with another root type throws
      // ClassCastException.
      return new BottomSheetDrawEntryBinding((FrameLayout) rootView, closeImage, headerTitle, subtitleText, descriptionText, emailText, shippingAddressWidget, billingAddressWidget, paymentMethodWidget, orderTotalWidget, legalText, submitButton, overlayView, progressBar);
    }
    // The local string shares the block label's name, which Java allows because labels and
    // variables live in separate namespaces. getResourceName turns the id into a package:id/entry
    // name, such as one ending in id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
