/*
 * Binds the product info container. This covers a details row with its title and icon, a divider,
 * a warning block with its text, an ExpandableLayout and a WebView. inflate attaches the layout's
 * content to the caller's parent and binds that parent, so the parent becomes the root; bind can
 * also be handed any view that already holds these children. bind resolves all eight child IDs in
 * order and throws on the first that cannot be found.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;

/** View binding for res/layout/widget_product_info_container.xml. */
public final class WidgetProductInfoContainerBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate this is the caller's parent, not a view created by
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout goToDetails;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View productInfoDivider;

  @NonNull
  public final LinearLayout warningContainer;

  @NonNull
  public final TextView warningTv;

  @NonNull
  public final ExpandableLayout productInfoExpandableView;

  @NonNull
  public final WebView webView;

  public WidgetProductInfoContainerBinding(@NonNull View rootView, @NonNull LinearLayout goToDetails, @NonNull TextView tvTitle, @NonNull ImageView icon, @NonNull View productInfoDivider, @NonNull LinearLayout warningContainer, @NonNull TextView warningTv, @NonNull ExpandableLayout productInfoExpandableView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.goToDetails = goToDetails;
    this.tvTitle = tvTitle;
    this.icon = icon;
    this.productInfoDivider = productInfoDivider;
    this.warningContainer = warningContainer;
    this.warningTv = warningTv;
    this.productInfoExpandableView = productInfoExpandableView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProductInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Guards against a null passed from Java before the inflater runs, naming the parameter in the
    // exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adding to the parent happens inside this call, so each call to inflate with the same parent
    // adds the content again.
    inflater.inflate(R.layout.widget_product_info_container, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetProductInfoContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id still set
    // to the absent view. Reaching the return means all eight were found.
    missingId: {
      id = R.id.goToDetails;
      LinearLayout goToDetails = ViewBindings.findChildViewById(rootView, id);
      if (goToDetails == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.productInfoDivider;
      View productInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (productInfoDivider == null) {
        break missingId;
      }

      id = R.id.warningContainer;
      LinearLayout warningContainer = ViewBindings.findChildViewById(rootView, id);
      if (warningContainer == null) {
        break missingId;
      }

      id = R.id.warningTv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      id = R.id.productInfoExpandableView;
      // The lookup matches by ID only. The found view's class must match the declared
      // ExpandableLayout type, or the assignment throws ClassCastException.
      ExpandableLayout productInfoExpandableView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoExpandableView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The binding keeps rootView as given, so its root is whatever view bind received, not
      // necessarily one this layout created.
      return new WidgetProductInfoContainerBinding(rootView, goToDetails, tvTitle, icon, productInfoDivider, warningContainer, warningTv, productInfoExpandableView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
