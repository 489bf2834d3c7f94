/*
 * Exposes the review question row's product name and option texts, chevron image and options list
 * under a ConstraintLayout root. The inflate overloads create the layout and pass its root to
 * bind, which checks all four children in order and throws naming the first one missing. The
 * options RecyclerView is only found here; no adapter or layout manager is set.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/item_review_question.xml. */
public final class ItemReviewQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productItemName;

  @NonNull
  public final TextView productOption;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final RecyclerView optionsList;

  public ItemReviewQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView productItemName, @NonNull TextView productOption, @NonNull ImageView chevron, @NonNull RecyclerView optionsList) {
    this.rootView = rootView;
    this.productItemName = productItemName;
    this.productOption = productOption;
    this.chevron = chevron;
    this.optionsList = optionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params, while attaching stays under the caller's control through
    // attachToParent.
    View root = inflater.inflate(R.layout.item_review_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id the message names: if both chevron and optionsList are
    // missing, chevron is reported because it is checked first.
    missingId: {
      id = R.id.productItemName;
      TextView productItemName = ViewBindings.findChildViewById(rootView, id);
      if (productItemName == null) {
        break missingId;
      }
      id = R.id.productOption;
      TextView productOption = ViewBindings.findChildViewById(rootView, id);
      if (productOption == null) {
        break missingId;
      }
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }
      id = R.id.optionsList;
      // The RecyclerView is returned as found; whoever uses the binding must give it an adapter
      // before it shows rows.
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }
      // Only after all four lookups succeed is the binding built, so every public field is
      // non-null; the root must be a ConstraintLayout.
      return new ItemReviewQuestionBinding((ConstraintLayout) rootView, productItemName, productOption, chevron, optionsList);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
