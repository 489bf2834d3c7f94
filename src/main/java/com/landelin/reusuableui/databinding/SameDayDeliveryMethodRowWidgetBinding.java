/*
 * Binds a same-day delivery row, made up of a radio button, four text views and an info icon.
 * inflate places the layout's views directly under the given parent and binds against that parent,
 * so getRoot returns the caller's own container. bind looks up the six ids in a fixed order and
 * stops at the first one it cannot find, throwing a NullPointerException with that id's resource
 * name. It builds the binding only when all six resolve.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/same_day_delivery_method_row_widget.xml. */
public final class SameDayDeliveryMethodRowWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton sameDayRadioButton;

  @NonNull
  public final TextView sameDayTitle;

  @NonNull
  public final TextView sameDaySubtitle;

  @NonNull
  public final TextView sameDayDeliveryMessage;

  @NonNull
  public final TextView sameDayActionText;

  @NonNull
  public final ImageView infoIcon;

  /**
   * The constructor only stores references and does no lookup. A caller who uses it directly must
   * pass views that belong together, because the final fields tie the binding to those views for
   * good.
   */
  public SameDayDeliveryMethodRowWidgetBinding(@NonNull View rootView, @NonNull RadioButton sameDayRadioButton, @NonNull TextView sameDayTitle, @NonNull TextView sameDaySubtitle, @NonNull TextView sameDayDeliveryMessage, @NonNull TextView sameDayActionText, @NonNull ImageView infoIcon) {
    this.rootView = rootView;
    this.sameDayRadioButton = sameDayRadioButton;
    this.sameDayTitle = sameDayTitle;
    this.sameDaySubtitle = sameDaySubtitle;
    this.sameDayDeliveryMessage = sameDayDeliveryMessage;
    this.sameDayActionText = sameDayActionText;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SameDayDeliveryMethodRowWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front. The inflated views would have nowhere to attach, and
    // bind needs parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.same_day_delivery_method_row_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static SameDayDeliveryMethodRowWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the single throw below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.sameDayRadioButton;
      RadioButton sameDayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sameDayRadioButton == null) {
        break missingId;
      }

      id = R.id.sameDayTitle;
      TextView sameDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (sameDayTitle == null) {
        break missingId;
      }

      id = R.id.sameDaySubtitle;
      TextView sameDaySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sameDaySubtitle == null) {
        break missingId;
      }

      id = R.id.sameDayDeliveryMessage;
      TextView sameDayDeliveryMessage = ViewBindings.findChildViewById(rootView, id);
      if (sameDayDeliveryMessage == null) {
        break missingId;
      }

      id = R.id.sameDayActionText;
      TextView sameDayActionText = ViewBindings.findChildViewById(rootView, id);
      if (sameDayActionText == null) {
        break missingId;
      }

      // infoIcon is checked last. If it and an earlier view are both missing, the error names the
      // earlier view.
      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      return new SameDayDeliveryMethodRowWidgetBinding(rootView, sameDayRadioButton, sameDayTitle, sameDaySubtitle, sameDayDeliveryMessage, sameDayActionText, infoIcon);
    }
    // getResourceName returns the qualified "package:id/name" form, and the message appends it
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
