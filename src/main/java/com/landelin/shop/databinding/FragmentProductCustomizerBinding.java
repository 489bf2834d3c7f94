/*
 * Binds the product customizer layout: a title, a cancel image, a WebView for content and a
 * progress indicator under a LinearLayout root. The two inflate overloads create the view tree and
 * pass it to bind. bind resolves the four children in field order and throws, naming the id, as
 * soon as one is missing.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** View binding for the layout file `fragment_product_customizer.xml`. */
public final class FragmentProductCustomizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView cancelButton;

  /**
   * The WebView is created as part of the layout inflation, so building this binding also
   * constructs it.
   */
  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Private, so only bind creates instances, after all four lookups succeed.
   */
  private FragmentProductCustomizerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView cancelButton, @NonNull WebView contentWebView, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.contentWebView = contentWebView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCustomizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCustomizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; if attaching is requested, addView does it afterwards and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_product_customizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCustomizerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up, so the code after this block knows which view
    // was absent.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.content_web_view;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentProductCustomizerBinding((LinearLayout) rootView, titleText, cancelButton, contentWebView, progressIndicator);
    }
    // Converts the numeric id to a package:type/entry name; a missing WebView gives a message
    // ending in id/content_web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
