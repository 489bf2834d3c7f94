/*
 * Binds the nine child views of the information widget layout: a LinearLayout click area, five
 * text labels, two ImageViews and an order total TextView. inflate adds the layout's content into
 * the caller's parent and binds the parent, so getRoot returns that parent. bind requires all nine
 * ids. The first absent one, in field order, is named in a NullPointerException, and no partially
 * bound instance is returned.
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

/** View binding for res/layout/information_widget.xml. */
public final class InformationWidgetBinding implements ViewBinding {
  /**
   * Refers to the view given to bind. After inflate, that is the parent ViewGroup, which may hold
   * other children besides this layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout informationClickArea;

  @NonNull
  public final TextView informationTitleLabel;

  @NonNull
  public final TextView informationValueLabel;

  @NonNull
  public final TextView informationTextLabel;

  @NonNull
  public final TextView informationSecondaryLabel;

  @NonNull
  public final TextView informationTertiaryLabel;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView tvOrderTotalSummary;

  public InformationWidgetBinding(@NonNull View rootView, @NonNull LinearLayout informationClickArea, @NonNull TextView informationTitleLabel, @NonNull TextView informationValueLabel, @NonNull TextView informationTextLabel, @NonNull TextView informationSecondaryLabel, @NonNull TextView informationTertiaryLabel, @NonNull ImageView ivCardType, @NonNull ImageView arrowImageView, @NonNull TextView tvOrderTotalSummary) {
    this.rootView = rootView;
    this.informationClickArea = informationClickArea;
    this.informationTitleLabel = informationTitleLabel;
    this.informationValueLabel = informationValueLabel;
    this.informationTextLabel = informationTextLabel;
    this.informationSecondaryLabel = informationSecondaryLabel;
    this.informationTertiaryLabel = informationTertiaryLabel;
    this.ivCardType = ivCardType;
    this.arrowImageView = arrowImageView;
    this.tvOrderTotalSummary = tvOrderTotalSummary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Explicit check because the two-argument inflate below needs a container to attach into. A
    // null parent fails fast with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is not kept. Since parent is non-null, the content is attached to it, and
    // the bound views are then found under parent.
    inflater.inflate(R.layout.information_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static InformationWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a break carries the failing id to the message below.
    // For example, a layout lacking both ivCardType and tvOrderTotalSummary reports ivCardType,
    // the earlier of the two.
    missingId: {
      id = R.id.informationClickArea;
      LinearLayout informationClickArea = ViewBindings.findChildViewById(rootView, id);
      if (informationClickArea == null) {
        break missingId;
      }

      id = R.id.informationTitleLabel;
      TextView informationTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (informationTitleLabel == null) {
        break missingId;
      }

      id = R.id.informationValueLabel;
      TextView informationValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (informationValueLabel == null) {
        break missingId;
      }

      id = R.id.informationTextLabel;
      TextView informationTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (informationTextLabel == null) {
        break missingId;
      }

      id = R.id.informationSecondaryLabel;
      TextView informationSecondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (informationSecondaryLabel == null) {
        break missingId;
      }

      id = R.id.informationTertiaryLabel;
      TextView informationTertiaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (informationTertiaryLabel == null) {
        break missingId;
      }

      id = R.id.ivCardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.tvOrderTotalSummary;
      TextView tvOrderTotalSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTotalSummary == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new InformationWidgetBinding(rootView, informationClickArea, informationTitleLabel, informationValueLabel, informationTextLabel, informationSecondaryLabel, informationTertiaryLabel, ivCardType, arrowImageView, tvOrderTotalSummary);
    }
    // The message uses the full resource name rather than the numeric id, for example a name
    // ending in ":id/informationValueLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
