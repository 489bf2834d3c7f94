/*
 * Binds the credit card drawer layout: a close image, a card entry widget and a save button under
 * a LinearLayout root. Both inflate overloads funnel into bind, which finds each view by id in
 * declaration order. bind throws a NullPointerException that names the first id it cannot resolve.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.landelin.reusuableui.widget.CreditCardEntryWidget;

/** View binding for the layout file `fragment_draw_credit_card.xml`. */
public final class FragmentDrawCreditCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CreditCardEntryWidget creditCardInfoLayout;

  @NonNull
  public final Button saveButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentDrawCreditCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull CreditCardEntryWidget creditCardInfoLayout, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.creditCardInfoLayout = creditCardInfoLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true, addView attaches
    // it afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_draw_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.credit_card_info_layout;
      CreditCardEntryWidget creditCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardInfoLayout == null) {
        break missingId;
      }
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The cast requires the root of fragment_draw_credit_card to be a LinearLayout; any other
      // root type throws ClassCastException.
      return new FragmentDrawCreditCardBinding((LinearLayout) rootView, closeButton, creditCardInfoLayout, saveButton);
    }
    // Resolves the failing id to a package:type/entry string; a missing save button, for example,
    // produces a message ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
