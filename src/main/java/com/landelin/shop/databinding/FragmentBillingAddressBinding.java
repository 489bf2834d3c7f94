/*
 * Maps the fragment_billing_address layout onto a LinearLayout root and six child views: an
 * AppCompatImageView, a SwitchCompat, a ContactInfoWidget, an AddressInfoWidget, an
 * EmbeddedProgressIndicatorButton and a Space. Both inflate overloads end in bind, which fetches
 * each child by ID and passes them to the private constructor only when none is missing. Callers
 * then reach the children through the public final fields and the container through getRoot.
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
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import com.landelin.reusuableui.widget.AddressInfoWidget;
import com.landelin.reusuableui.widget.ContactInfoWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for the layout file `fragment_billing_address.xml`. */
public final class FragmentBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final SwitchCompat sameAsBillingSwitch;

  @NonNull
  public final ContactInfoWidget contactWidget;

  @NonNull
  public final AddressInfoWidget addressWidget;

  @NonNull
  public final EmbeddedProgressIndicatorButton continueButton;

  /**
   * The Space is required too: bind throws if it is absent, just as for any other child.
   */
  @NonNull
  public final Space bottomSpacer;

  private FragmentBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull SwitchCompat sameAsBillingSwitch, @NonNull ContactInfoWidget contactWidget, @NonNull AddressInfoWidget addressWidget, @NonNull EmbeddedProgressIndicatorButton continueButton, @NonNull Space bottomSpacer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.sameAsBillingSwitch = sameAsBillingSwitch;
    this.contactWidget = contactWidget;
    this.addressWidget = addressWidget;
    this.continueButton = continueButton;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach. Because no parent is given to
    // generate layout params, the root's own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID first and then looks it up. A break jumps past the constructor call
    // to the code that reports id, so the error always names the first missing view in field
    // order.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.same_as_billing_switch;
      SwitchCompat sameAsBillingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sameAsBillingSwitch == null) {
        break missingId;
      }
      id = R.id.contact_widget;
      ContactInfoWidget contactWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactWidget == null) {
        break missingId;
      }
      id = R.id.address_widget;
      AddressInfoWidget addressWidget = ViewBindings.findChildViewById(rootView, id);
      if (addressWidget == null) {
        break missingId;
      }
      id = R.id.continue_button;
      EmbeddedProgressIndicatorButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }
      return new FragmentBillingAddressBinding((LinearLayout) rootView, closeButton, sameAsBillingSwitch, contactWidget, addressWidget, continueButton, bottomSpacer);
    }
    // getResourceName turns the int ID back into its resource name for the message. This runs only
    // on the failure path, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
