/*
 * Binds fragment_barcode: a FrameLayout root holding a BarcodeScannerWidget, an ImageView, two
 * TextViews, a ProgressBar, a LinearLayout and three ComposeView fields. inflate builds the tree
 * from R.layout.fragment_barcode, and bind resolves the nine children by ID before calling the
 * private constructor. An instance therefore exists only when every child was found. A failed
 * lookup ends bind with a NullPointerException carrying the resource name of that view's ID.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import com.landelin.scanner.BarcodeScannerWidget;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/fragment_barcode.xml, in the form the view-binding generator writes. */
public final class FragmentBarcodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarcodeScannerWidget barcodeScanner;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView scanHintText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final ComposeView permissionCard;

  @NonNull
  public final ComposeView scanAgainBtn;

  @NonNull
  public final ComposeView productSummaryCard;

  private FragmentBarcodeBinding(@NonNull FrameLayout rootView, @NonNull BarcodeScannerWidget barcodeScanner, @NonNull ImageView closeBtn, @NonNull TextView scanHintText, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull LinearLayout permissionLayout, @NonNull ComposeView permissionCard, @NonNull ComposeView scanAgainBtn, @NonNull ComposeView productSummaryCard) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.closeBtn = closeBtn;
    this.scanHintText = scanHintText;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.permissionLayout = permissionLayout;
    this.permissionCard = permissionCard;
    this.scanAgainBtn = scanAgainBtn;
    this.productSummaryCard = productSummaryCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so bind receives the layout's
    // own FrameLayout root rather than the parent. Attaching afterwards with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from barcodeScanner first to productSummaryCard last. The first
    // one that comes back null stops the search.
    missingId: {
      id = R.id.barcodeScanner;
      BarcodeScannerWidget barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      id = R.id.scanHintText;
      TextView scanHintText = ViewBindings.findChildViewById(rootView, id);
      if (scanHintText == null) {
        break missingId;
      }
      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.permissionLayout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }
      id = R.id.permissionCard;
      ComposeView permissionCard = ViewBindings.findChildViewById(rootView, id);
      if (permissionCard == null) {
        break missingId;
      }
      id = R.id.scanAgainBtn;
      ComposeView scanAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanAgainBtn == null) {
        break missingId;
      }
      id = R.id.productSummaryCard;
      ComposeView productSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (productSummaryCard == null) {
        break missingId;
      }
      // The cast assumes the view given to bind is the layout's FrameLayout root. Binding a view
      // of another type fails here with a ClassCastException, even after all children were found.
      return new FragmentBarcodeBinding((FrameLayout) rootView, barcodeScanner, closeBtn, scanHintText, progressText, progressBar, permissionLayout, permissionCard, scanAgainBtn, productSummaryCard);
    }
    // id was set just before the failing lookup, so getResourceName resolves that view's ID. For
    // example, a missing permissionCard puts its id/permissionCard resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
