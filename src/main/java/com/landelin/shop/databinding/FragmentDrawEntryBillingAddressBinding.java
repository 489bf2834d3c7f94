/*
 * Binds the billing address drawer layout, whose LinearLayout root holds two image buttons, a
 * scroll view with contact and address widgets, a spacer and a continue button. The one-argument
 * inflate delegates to the three-argument form, which inflates without attaching, optionally adds
 * the root to parent, then calls bind. bind resolves the seven children in field order and throws
 * on the first id that is absent.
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
import android.widget.ScrollView;
import android.widget.Space;
import androidx.appcompat.widget.AppCompatImageView;
import com.landelin.reusuableui.widget.AddressInfoWidget;
import com.landelin.reusuableui.widget.ContactInfoWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for the layout file `fragment_draw_entry_billing_address.xml`. */
public final class FragmentDrawEntryBillingAddressBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as LinearLayout to match the cast done
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonOne;

  @NonNull
  public final AppCompatImageView buttonTwo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ContactInfoWidget contactWidget;

  @NonNull
  public final AddressInfoWidget addressWidget;

  /**
   * Even a plain Space is a required view here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Space bottomSpacer;

  @NonNull
  public final EmbeddedProgressIndicatorButton continueButton;

  /**
   * Private; only bind creates instances, once every lookup has succeeded.
   */
  private FragmentDrawEntryBillingAddressBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView buttonOne, @NonNull AppCompatImageView buttonTwo, @NonNull ScrollView scrollView, @NonNull ContactInfoWidget contactWidget, @NonNull AddressInfoWidget addressWidget, @NonNull Space bottomSpacer, @NonNull EmbeddedProgressIndicatorButton continueButton) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.scrollView = scrollView;
    this.contactWidget = contactWidget;
    this.addressWidget = addressWidget;
    this.bottomSpacer = bottomSpacer;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawEntryBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false is the only combination that is valid without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawEntryBillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked for, is done by addView so bind
    // still receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_draw_entry_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawEntryBillingAddressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the id that failed.
    missingId: {
      id = R.id.button_one;
      AppCompatImageView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }
      id = R.id.button_two;
      AppCompatImageView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      // Reached only when all seven lookups returned non-null views; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDrawEntryBillingAddressBinding((LinearLayout) rootView, buttonOne, buttonTwo, scrollView, contactWidget, addressWidget, bottomSpacer, continueButton);
    }
    // Converts the id to its package:type/entry name; if address_widget were missing, the message
    // would end in id/address_widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
