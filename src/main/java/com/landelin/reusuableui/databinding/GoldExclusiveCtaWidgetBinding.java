/*
 * Binds the eight child views of the gold exclusive call-to-action widget layout to typed fields:
 * six TextViews, an ImageView and a LinearLayout. Rather than creating its own root, inflate
 * places the layout's content inside the caller's ViewGroup and then binds that ViewGroup, so
 * getRoot returns the parent that was passed in. bind resolves the ids in a fixed order and throws
 * on the first one it cannot find.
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

/** View binding for res/layout/gold_exclusive_cta_widget.xml. */
public final class GoldExclusiveCtaWidgetBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was given to bind. After inflate, that is the
   * caller's parent rather than a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView joinGoldCta;

  @NonNull
  public final TextView signInCta;

  @NonNull
  public final TextView signUpCta;

  public GoldExclusiveCtaWidgetBinding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView actionText, @NonNull ImageView actionIcon, @NonNull LinearLayout container, @NonNull TextView joinGoldCta, @NonNull TextView signInCta, @NonNull TextView signUpCta) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.container = container;
    this.joinGoldCta = joinGoldCta;
    this.signInCta = signInCta;
    this.signUpCta = signUpCta;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldExclusiveCtaWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, since the inflated content needs a parent to live
    // in. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated content to parent. The returned
    // view is dropped because bind searches from parent instead.
    inflater.inflate(R.layout.gold_exclusive_cta_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static GoldExclusiveCtaWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If actionText and signUpCta were both
    // absent, the exception would name only actionText.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.joinGoldCta;
      TextView joinGoldCta = ViewBindings.findChildViewById(rootView, id);
      if (joinGoldCta == null) {
        break missingId;
      }

      id = R.id.signInCta;
      TextView signInCta = ViewBindings.findChildViewById(rootView, id);
      if (signInCta == null) {
        break missingId;
      }

      id = R.id.signUpCta;
      TextView signUpCta = ViewBindings.findChildViewById(rootView, id);
      if (signUpCta == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View type is accepted as the root.
      return new GoldExclusiveCtaWidgetBinding(rootView, titleText, subtitleText, actionText, actionIcon, container, joinGoldCta, signInCta, signUpCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
