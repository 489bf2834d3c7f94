/*
 * Binds the shipping address drawer layout. The LinearLayout root holds a header icon, a scroll
 * view with a title, contact and address widgets, a same-as-billing row with its checkbox, a
 * disclaimer, a spacer and a continue button. inflate builds the view tree and hands it to bind,
 * which looks up the ten children by id in field order. bind returns a binding only when all of
 * them exist and otherwise throws with the name of the first missing id.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.landelin.reusuableui.widget.AddressInfoWidget;
import com.landelin.reusuableui.widget.ContactInfoWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for the layout file `fragment_draw_entry_shipping_address.xml`. */
public final class FragmentDrawEntryShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shippingInformationTitle;

  @NonNull
  public final ContactInfoWidget contactInfoWidget;

  @NonNull
  public final AddressInfoWidget addressInfoWidget;

  /**
   * The row container around the same-as-billing checkbox, typed as a LinearLayout and kept
   * separate from the checkbox so each can be reached on its own.
   */
  @NonNull
  public final LinearLayout sameAsBillingAddress;

  /**
   * The checkbox inside that row; bind finds it by its own id, separately from the row.
   */
  @NonNull
  public final CheckBox sameAsBillingAddressCheckbox;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final EmbeddedProgressIndicatorButton continueButton;

  /**
   * Private, so every instance comes from bind after all ten views were found.
   */
  private FragmentDrawEntryShippingAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView headerIcon, @NonNull ScrollView scrollView, @NonNull TextView shippingInformationTitle, @NonNull ContactInfoWidget contactInfoWidget, @NonNull AddressInfoWidget addressInfoWidget, @NonNull LinearLayout sameAsBillingAddress, @NonNull CheckBox sameAsBillingAddressCheckbox, @NonNull TextView disclaimerText, @NonNull Space bottomSpacer, @NonNull EmbeddedProgressIndicatorButton continueButton) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.scrollView = scrollView;
    this.shippingInformationTitle = shippingInformationTitle;
    this.contactInfoWidget = contactInfoWidget;
    this.addressInfoWidget = addressInfoWidget;
    this.sameAsBillingAddress = sameAsBillingAddress;
    this.sameAsBillingAddressCheckbox = sameAsBillingAddressCheckbox;
    this.disclaimerText = disclaimerText;
    this.bottomSpacer = bottomSpacer;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawEntryShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawEntryShippingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; when attachToParent is true, addView then attaches the
    // root and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_draw_entry_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawEntryShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it naming the missing
    // view, which the code after the block reports.
    missingId: {
      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.shipping_information_title;
      TextView shippingInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (shippingInformationTitle == null) {
        break missingId;
      }
      id = R.id.contact_info_widget;
      ContactInfoWidget contactInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoWidget == null) {
        break missingId;
      }
      id = R.id.address_info_widget;
      AddressInfoWidget addressInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoWidget == null) {
        break missingId;
      }
      // Both the row and its checkbox are required, so a layout that drops either one makes bind
      // throw.
      id = R.id.same_as_billing_address;
      LinearLayout sameAsBillingAddress = ViewBindings.findChildViewById(rootView, id);
      if (sameAsBillingAddress == null) {
        break missingId;
      }
      id = R.id.same_as_billing_address_checkbox;
      CheckBox sameAsBillingAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sameAsBillingAddressCheckbox == null) {
        break missingId;
      }
      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }
      id = R.id.bottom_spacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }
      id = R.id.continue_button;
      EmbeddedProgressIndicatorButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      // Runs only after all ten lookups succeed; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentDrawEntryShippingAddressBinding((LinearLayout) rootView, headerIcon, scrollView, shippingInformationTitle, contactInfoWidget, addressInfoWidget, sameAsBillingAddress, sameAsBillingAddressCheckbox, disclaimerText, bottomSpacer, continueButton);
    }
    // Turns the numeric id into a package:type/entry name; a missing disclaimer, for example,
    // gives a message ending in id/disclaimer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
