/*
 * Binds the three TextViews of the presale widget layout. inflate attaches the layout's content to
 * the caller's parent and binds that parent, so getRoot returns the parent. bind resolves
 * preSaleTextView, presaleLink and faqTextView in that order and throws on the first missing one.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/presale_widget.xml. */
public final class PresaleWidgetBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, which after inflate is the
   * parent handed to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView preSaleTextView;

  @NonNull
  public final TextView presaleLink;

  @NonNull
  public final TextView faqTextView;

  public PresaleWidgetBinding(@NonNull View rootView, @NonNull TextView preSaleTextView, @NonNull TextView presaleLink, @NonNull TextView faqTextView) {
    this.rootView = rootView;
    this.preSaleTextView = preSaleTextView;
    this.presaleLink = presaleLink;
    this.faqTextView = faqTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PresaleWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the content is inflated directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.presale_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static PresaleWidgetBinding bind(@NonNull View rootView) {
    int id;
    // If presaleLink and faqTextView are both absent, the message names presaleLink, since it is
    // checked first.
    missingId: {
      id = R.id.preSaleTextView;
      TextView preSaleTextView = ViewBindings.findChildViewById(rootView, id);
      if (preSaleTextView == null) {
        break missingId;
      }

      id = R.id.presaleLink;
      TextView presaleLink = ViewBindings.findChildViewById(rootView, id);
      if (presaleLink == null) {
        break missingId;
      }

      id = R.id.faqTextView;
      TextView faqTextView = ViewBindings.findChildViewById(rootView, id);
      if (faqTextView == null) {
        break missingId;
      }

      return new PresaleWidgetBinding(rootView, preSaleTextView, presaleLink, faqTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
