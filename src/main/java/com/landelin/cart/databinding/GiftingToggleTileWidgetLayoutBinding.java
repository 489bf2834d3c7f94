/*
 * Binds the views of a merge layout that is inflated straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the layout's children to that parent
 * and hands the parent to bind. bind looks up five ids in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. A caller that has already inflated the
 * layout into a container can call bind on that container directly.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;

/** ViewBinding for gifting_toggle_tile_widget_layout.xml (a merge layout: its parent is the root). */
public final class GiftingToggleTileWidgetLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or bind rather than a view created from the layout, because
   * a merge layout has no root view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView makeGiftText;

  @NonNull
  public final ImageView giftingInfoTooltipIcon;

  @NonNull
  public final SwitchCompat giftingToggleSwitch;

  @NonNull
  public final ProgressBar giftingToggleLoading;

  @NonNull
  public final View giftingToggleBottomLine;

  private GiftingToggleTileWidgetLayoutBinding(@NonNull View rootView, @NonNull TextView makeGiftText, @NonNull ImageView giftingInfoTooltipIcon, @NonNull SwitchCompat giftingToggleSwitch, @NonNull ProgressBar giftingToggleLoading, @NonNull View giftingToggleBottomLine) {
    this.rootView = rootView;
    this.makeGiftText = makeGiftText;
    this.giftingInfoTooltipIcon = giftingInfoTooltipIcon;
    this.giftingToggleSwitch = giftingToggleSwitch;
    this.giftingToggleLoading = giftingToggleLoading;
    this.giftingToggleBottomLine = giftingToggleBottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftingToggleTileWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent, so a null parent is rejected
    // here before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children directly to parent, which is why
    // parent, not the inflater's return value, is passed to bind.
    inflater.inflate(R.layout.gifting_toggle_tile_widget_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftingToggleTileWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so leaving the block early keeps the first
    // missing id; with only the switch absent, makeGiftText and giftingInfoTooltipIcon resolve, id
    // stays R.id.giftingToggleSwitch, and the message ends in :id/giftingToggleSwitch.
    missingId: {
      id = R.id.makeGiftText;
      TextView makeGiftText = ViewBindings.findChildViewById(rootView, id);
      if (makeGiftText == null) {
        break missingId;
      }
      id = R.id.giftingInfoTooltipIcon;
      ImageView giftingInfoTooltipIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftingInfoTooltipIcon == null) {
        break missingId;
      }
      id = R.id.giftingToggleSwitch;
      SwitchCompat giftingToggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftingToggleSwitch == null) {
        break missingId;
      }
      id = R.id.giftingToggleLoading;
      ProgressBar giftingToggleLoading = ViewBindings.findChildViewById(rootView, id);
      if (giftingToggleLoading == null) {
        break missingId;
      }
      id = R.id.giftingToggleBottomLine;
      View giftingToggleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (giftingToggleBottomLine == null) {
        break missingId;
      }
      return new GiftingToggleTileWidgetLayoutBinding(rootView, makeGiftText, giftingInfoTooltipIcon, giftingToggleSwitch, giftingToggleLoading, giftingToggleBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
