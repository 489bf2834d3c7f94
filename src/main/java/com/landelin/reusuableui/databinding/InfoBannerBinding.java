/*
 * Binds the info banner's message TextView after inflating the layout into a parent; the parent is
 * searched and kept as the root, and the private constructor leaves bind() as the only way to
 * build a binding.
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

/** View binding for res/layout/info_banner.xml, a merge layout inflated into its parent. */
public final class InfoBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageTextView;

  private InfoBannerBinding(@NonNull View rootView, @NonNull TextView messageTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null parent; the exception
    // message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.info_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoBannerBinding bind(@NonNull View rootView) {
    int id = R.id.messageTextView;
    TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
    if (messageTextView == null) {
      // Built only on failure: the id's resource name is appended to the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new InfoBannerBinding(rootView, messageTextView);
  }
}
