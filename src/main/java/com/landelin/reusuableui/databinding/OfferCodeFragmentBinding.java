/*
 * Holds typed references to the offer code layout, whose root is a LinearLayout. Its seven
 * children are a close image, title, subtitle and description texts, an offer code text, a copy
 * icon and an expiration date text. The inflate overloads build the root from the layout and defer
 * to bind. bind resolves all seven children by id in field order and throws, naming the first one
 * missing.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/offer_code_fragment.xml. */
public final class OfferCodeFragmentBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout, so getRoot returns it without a cast on the caller's side.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView offerCodeText;

  @NonNull
  public final ImageView copyCodeIcon;

  @NonNull
  public final TextView expirationDateText;

  public OfferCodeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull TextView offerCodeText, @NonNull ImageView copyCodeIcon, @NonNull TextView expirationDateText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.offerCodeText = offerCodeText;
    this.copyCodeIcon = copyCodeIcon;
    this.expirationDateText = expirationDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout parameters from a parent; the caller attaches it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.offer_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so the error path after the block knows which one failed.
    // If only expirationDateText is absent, all six earlier lookups succeed before the break.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.offerCodeText;
      TextView offerCodeText = ViewBindings.findChildViewById(rootView, id);
      if (offerCodeText == null) {
        break missingId;
      }

      id = R.id.copyCodeIcon;
      ImageView copyCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyCodeIcon == null) {
        break missingId;
      }

      id = R.id.expirationDateText;
      TextView expirationDateText = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type throws ClassCastException here.
      return new OfferCodeFragmentBinding((LinearLayout) rootView, closeButton, titleText, subtitleText, descriptionText, offerCodeText, copyCodeIcon, expirationDateText);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
