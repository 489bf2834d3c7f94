/*
 * Binds the product detail widget's children onto a view group the caller provides, not onto a
 * root the layout creates. inflate requires a parent, inflates the layout into it and passes that
 * parent to bind, so the binding's root is the caller's view group. bind resolves its required
 * children by id in a fixed order, including two ViewStubs and a ComposeView. It throws naming the
 * first id it cannot find.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.PresaleWidget;
import com.landelin.shop.R;
import com.landelin.shop.pdp.widget.CustomerSelectedAttributesView;
import com.landelin.shop.pdp.widget.PdpPromotionWidget;
import com.landelin.shop.pdp.widget.PdpQuantityWidget;

/**
 * Binding of res/layout/product_detail_widget.xml, written the way the view binding generator writes it.
 */
public final class ProductDetailWidgetBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, because it is whatever view bind received, which after
   * inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PresaleWidget presaleWidget;

  @NonNull
  public final PdpPromotionWidget promotionWidget;

  /**
   * Holds the stub itself; a ViewStub removes itself from the hierarchy when inflated, so after
   * that this field still points at the detached stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub attributeSelectionStub;

  @NonNull
  public final ViewStub personalizationStub;

  @NonNull
  public final CustomerSelectedAttributesView customizerAttributeWidget;

  @NonNull
  public final PdpQuantityWidget quantityWidget;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final ComposeView deliveryMethodComposeView;

  public ProductDetailWidgetBinding(@NonNull View rootView, @NonNull PresaleWidget presaleWidget, @NonNull PdpPromotionWidget promotionWidget, @NonNull ViewStub attributeSelectionStub, @NonNull ViewStub personalizationStub, @NonNull CustomerSelectedAttributesView customizerAttributeWidget, @NonNull PdpQuantityWidget quantityWidget, @NonNull AppCompatTextView infoText, @NonNull ComposeView deliveryMethodComposeView) {
    this.rootView = rootView;
    this.presaleWidget = presaleWidget;
    this.promotionWidget = promotionWidget;
    this.attributeSelectionStub = attributeSelectionStub;
    this.personalizationStub = personalizationStub;
    this.customizerAttributeWidget = customizerAttributeWidget;
    this.quantityWidget = quantityWidget;
    this.infoText = infoText;
    this.deliveryMethodComposeView = deliveryMethodComposeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attachToParent flag:
   * the inflated views end up inside parent.
   */
  @NonNull
  public static ProductDetailWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with message parent
    // before any inflation, even though the parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent and
    // returns parent, so its result is not needed.
    inflater.inflate(R.layout.product_detail_widget, parent);
    // bind searches parent, so a view with the same id that was already in parent may be found
    // before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ProductDetailWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.presaleWidget;
      PresaleWidget presaleWidget = ViewBindings.findChildViewById(rootView, id);
      if (presaleWidget == null) {
        break missingId;
      }

      id = R.id.promotionWidget;
      PdpPromotionWidget promotionWidget = ViewBindings.findChildViewById(rootView, id);
      if (promotionWidget == null) {
        break missingId;
      }

      id = R.id.attributeSelectionStub;
      ViewStub attributeSelectionStub = ViewBindings.findChildViewById(rootView, id);
      if (attributeSelectionStub == null) {
        break missingId;
      }

      id = R.id.personalizationStub;
      ViewStub personalizationStub = ViewBindings.findChildViewById(rootView, id);
      if (personalizationStub == null) {
        break missingId;
      }

      id = R.id.customizerAttributeWidget;
      CustomerSelectedAttributesView customizerAttributeWidget = ViewBindings.findChildViewById(rootView, id);
      if (customizerAttributeWidget == null) {
        break missingId;
      }

      id = R.id.quantityWidget;
      PdpQuantityWidget quantityWidget = ViewBindings.findChildViewById(rootView, id);
      if (quantityWidget == null) {
        break missingId;
      }

      id = R.id.infoText;
      AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.deliveryMethodComposeView;
      ComposeView deliveryMethodComposeView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodComposeView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new ProductDetailWidgetBinding(rootView, presaleWidget, promotionWidget, attributeSelectionStub, personalizationStub, customizerAttributeWidget, quantityWidget, infoText, deliveryMethodComposeView);
    }
    // Example: if the layout lacks infoText, every earlier lookup succeeded and id holds
    // R.id.infoText, so the message ends with the resource name of infoText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
