/*
 * Binds a card row: a LinearLayout root holding a CardView, an ImageView and two TextViews for an
 * amount and a label. inflate keeps creating the layout separate from attaching it, then hands the
 * root to bind. bind resolves four ids in order and throws with the resource name of the first one
 * that is missing.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

/** ViewBinding for item_my_score_card.xml. */
public final class ItemMyScoreCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the androidx CardView, so the layout must use that class for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CardView rewardCard;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView rewardAmountText;

  @NonNull
  public final TextView rewardLabel;

  private ItemMyScoreCardBinding(@NonNull LinearLayout rootView, @NonNull CardView rewardCard, @NonNull ImageView selectedIcon, @NonNull TextView rewardAmountText, @NonNull TextView rewardLabel) {
    this.rootView = rootView;
    this.rewardCard = rewardCard;
    this.selectedIcon = selectedIcon;
    this.rewardAmountText = rewardAmountText;
    this.rewardLabel = rewardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyScoreCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; a true attachToParent then adds the root to parent, which must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.item_my_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyScoreCardBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps to the throw below with id still set to the missing view; a layout
    // without rewardLabel passes three checks, and the message then names rewardLabel.
    missingId: {
      id = R.id.rewardCard;
      CardView rewardCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardCard == null) {
        break missingId;
      }
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      id = R.id.rewardAmountText;
      TextView rewardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardAmountText == null) {
        break missingId;
      }
      id = R.id.rewardLabel;
      TextView rewardLabel = ViewBindings.findChildViewById(rootView, id);
      if (rewardLabel == null) {
        break missingId;
      }
      // rootView itself must be a LinearLayout; the four views found above are looked up beneath
      // it and are not the root.
      return new ItemMyScoreCardBinding((LinearLayout) rootView, rewardCard, selectedIcon, rewardAmountText, rewardLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
