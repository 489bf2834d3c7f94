/*
 * Binds the views of the reward-and-offer widget. inflate adds the layout's views straight into a
 * caller-supplied parent, and bind then finds four required children under that parent and passes
 * them to the constructor. The constructor also exposes the title under a second name and stores
 * the title's parent as headerContainer, so both depend on the view tree as it is at bind time. If
 * a child is missing, binding stops with a NullPointerException that names the missing id.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/reward_and_offer_widget.xml. */
public final class RewardAndOfferWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final TextView emptyRewardsTitle;

  @NonNull
  public final TextView emptyRewardsSubTitle;

  /** The names the store-mode home uses: the title, and the layout that holds title and list. */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewGroup headerContainer;

  public RewardAndOfferWidgetBinding(@NonNull View rootView, @NonNull TextView titleTextView, @NonNull RecyclerView rewardsList, @NonNull TextView emptyRewardsTitle, @NonNull TextView emptyRewardsSubTitle) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.rewardsList = rewardsList;
    this.emptyRewardsTitle = emptyRewardsTitle;
    this.emptyRewardsSubTitle = emptyRewardsSubTitle;
    // titleText and titleTextView hold the same TextView, so a change made through either name
    // shows through the other.
    this.titleText = titleTextView;
    // headerContainer is read once, here, from the title's parent at that moment; moving the title
    // later does not update it. The parent must be a ViewGroup, or this cast throws a
    // ClassCastException.
    this.headerContainer = (ViewGroup) titleTextView.getParent();
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAndOfferWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation does not block a null at runtime, so this check fails at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent, so the binding's
    // root is parent itself and no new root view is created.
    inflater.inflate(R.layout.reward_and_offer_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardAndOfferWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.rewardsList;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.emptyRewardsTitle;
      TextView emptyRewardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyRewardsTitle == null) {
        break missingId;
      }

      id = R.id.emptyRewardsSubTitle;
      TextView emptyRewardsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyRewardsSubTitle == null) {
        break missingId;
      }

      return new RewardAndOfferWidgetBinding(rootView, titleTextView, rewardsList, emptyRewardsTitle, emptyRewardsSubTitle);
    }
    // id still holds the lookup that failed. For example, if rewardsList is absent, the message
    // ends with the resource name of R.id.rewardsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
