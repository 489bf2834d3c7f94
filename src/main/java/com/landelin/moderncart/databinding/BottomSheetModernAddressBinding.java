/*
 * Binds the views of the modern address sheet layout to typed fields. inflate loads the layout and
 * passes its root to bind. bind looks up each required view by id and builds the binding. The
 * first view that is not found stops the lookup with a NullPointerException that names its id. The
 * constructor stores each view under both of its field names, so the two fields of a pair always
 * hold the same object.
 */
package com.landelin.moderncart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import com.landelin.moderncart.checkout.fragments.ModernAddressInputView;

/**
 * ViewBinding for bottom_sheet_modern_address.xml, the layout of the modern delivery and billing
 * address sheets. The two sheets name some views differently (titleText / addBillingAddressTv,
 * addressInputView / addressInputCompositeView, composeView / applyButton, bottomSpacer /
 * spaceView, primaryButton / ivCloseBottomsheet, secondaryButton / tvCancel,
 * sameAsShippingCheckBox / deliveryAddressCb): each pair is the same view.
 */
public final class BottomSheetModernAddressBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addBillingAddressTv;

  @NonNull
  public final ImageView primaryButton;

  @NonNull
  public final ImageView ivCloseBottomsheet;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout deliveryAddressContainer;

  @NonNull
  public final AppCompatCheckBox sameAsShippingCheckBox;

  @NonNull
  public final AppCompatCheckBox deliveryAddressCb;

  @NonNull
  public final TextView zipLockedMessage;

  @NonNull
  public final ModernAddressInputView addressInputView;

  @NonNull
  public final ModernAddressInputView addressInputCompositeView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ComposeView applyButton;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final View spaceView;

  /**
   * Private, so instances come only from bind, after every view was found. None of the fields can
   * be null.
   */
  private BottomSheetModernAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView primaryButton, @NonNull TextView secondaryButton,
      @NonNull LinearLayout deliveryAddressContainer, @NonNull AppCompatCheckBox sameAsShippingCheckBox,
      @NonNull TextView zipLockedMessage, @NonNull ModernAddressInputView addressInputView,
      @NonNull ComposeView composeView, @NonNull View bottomSpacer) {
    this.rootView = rootView;
    this.titleText = titleText;
    // Each alias is given the same argument as the field set just before it, so no other view
    // stands behind it.
    this.addBillingAddressTv = titleText;
    this.primaryButton = primaryButton;
    this.ivCloseBottomsheet = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tvCancel = secondaryButton;
    this.deliveryAddressContainer = deliveryAddressContainer;
    this.sameAsShippingCheckBox = sameAsShippingCheckBox;
    this.deliveryAddressCb = sameAsShippingCheckBox;
    this.zipLockedMessage = zipLockedMessage;
    this.addressInputView = addressInputView;
    this.addressInputCompositeView = addressInputView;
    this.composeView = composeView;
    this.applyButton = composeView;
    this.bottomSpacer = bottomSpacer;
    this.spaceView = bottomSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetModernAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, because
    // no parent is there to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetModernAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only if asked. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_modern_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetModernAddressBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails and breaks out of missingId, it
    // still names the missing view.
    int id;
    missingId: {
      id = R.id.titleText;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      ImageView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.deliveryAddressContainer;
      LinearLayout deliveryAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressContainer == null) {
        break missingId;
      }
      id = R.id.sameAsShippingCheckBox;
      AppCompatCheckBox sameAsShippingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sameAsShippingCheckBox == null) {
        break missingId;
      }
      id = R.id.zipLockedMessage;
      TextView zipLockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (zipLockedMessage == null) {
        break missingId;
      }
      id = R.id.addressInputView;
      ModernAddressInputView addressInputView = ViewBindings.findChildViewById(rootView, id);
      if (addressInputView == null) {
        break missingId;
      }
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BottomSheetModernAddressBinding((LinearLayout) rootView, titleText, primaryButton,
          secondaryButton, deliveryAddressContainer, sameAsShippingCheckBox, zipLockedMessage,
          addressInputView, composeView, bottomSpacer);
    }
    // getResourceName gives the full name in package:id/name form, so the message shows exactly
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
