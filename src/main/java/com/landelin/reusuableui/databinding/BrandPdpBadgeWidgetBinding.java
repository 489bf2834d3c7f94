/*
 * Binds the badge's TextView after inflating the layout into the given parent; the parent becomes
 * the binding's root, and the private constructor leaves bind() as the only way to build a
 * binding.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.R;

/** View binding for res/layout/brand_pdp_badge_widget.xml, a merge layout inflated into its parent. */
public final class BrandPdpBadgeWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private BrandPdpBadgeWidgetBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandPdpBadgeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation is not enforced for Java callers; a null parent
    // throws with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.brand_pdp_badge_widget, parent);
    // The inflated views are attached to parent, so parent is the view searched and kept as root.
    return bind(parent);
  }

  @NonNull
  public static BrandPdpBadgeWidgetBinding bind(@NonNull View rootView) {
    int id = R.id.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BrandPdpBadgeWidgetBinding(rootView, textView);
  }
}
