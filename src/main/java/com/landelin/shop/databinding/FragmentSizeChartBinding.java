/*
 * Gives typed access to the image view, web view and progress bar of the size-chart layout. Both
 * inflate overloads create the layout and pass its root to bind. bind looks up each required child
 * in a fixed order, then either builds the binding or throws naming the first ID it could not
 * find. bind casts the root to LinearLayout, so any other root type fails with a
 * ClassCastException.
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

/** View binding for the layout file `fragment_size_chart.xml`. */
public final class FragmentSizeChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentSizeChartBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelButton, @NonNull WebView contentWebView, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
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
  public static FragmentSizeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root instead of the parent, which only
    // lends layout parameters. Attachment happens below, and a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_size_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeChartBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing ID in id for the
    // message.
    missingId: {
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
      return new FragmentSizeChartBinding((LinearLayout) rootView, cancelButton, contentWebView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
