/*
 * Binds a promo-code row: a LinearLayout root with a TextView for the code and an ImageView
 * action. inflate builds the root detached, attaches it only when asked, and then calls bind. bind
 * requires both ids to be present.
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

/** ViewBinding for item_promo_code.xml. */
public final class ItemPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promoCodeName;

  @NonNull
  public final ImageView promoCodeAction;

  private ItemPromoCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView promoCodeName, @NonNull ImageView promoCodeAction) {
    this.rootView = rootView;
    this.promoCodeName = promoCodeName;
    this.promoCodeAction = promoCodeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // promoCodeName is checked first, so its name is reported when both views are missing;
      // promoCodeAction is typed ImageView, so a different class under that id fails with
      // ClassCastException at the assignment.
      id = R.id.promoCodeName;
      TextView promoCodeName = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeName == null) {
        break missingId;
      }
      id = R.id.promoCodeAction;
      ImageView promoCodeAction = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeAction == null) {
        break missingId;
      }
      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new ItemPromoCodeBinding((LinearLayout) rootView, promoCodeName, promoCodeAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
