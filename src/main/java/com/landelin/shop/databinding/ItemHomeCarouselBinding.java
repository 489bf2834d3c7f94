/*
 * Binds item_home_carousel, a LinearLayout whose image, headline, description and two
 * call-to-action text views are looked up once and kept as final fields. inflate builds the view
 * tree and passes it to bind. bind checks the five ids in layout order and either returns a
 * binding holding all five views or throws, naming the first missing id. Callers set content
 * through the fields and use getRoot to place the item.
 */
package com.landelin.shop.databinding;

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
import com.landelin.shop.R;

/** View binding for res/layout/item_home_carousel.xml. */
public final class ItemHomeCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView carouselItemImage;

  @NonNull
  public final TextView carouselItemHeadline;

  @NonNull
  public final TextView carouselItemDescription;

  @NonNull
  public final TextView carouselItemPrimaryCta;

  @NonNull
  public final TextView carouselItemSecondaryCta;

  /**
   * Public, so a binding can also be assembled from existing views, skipping bind's checks.
   */
  public ItemHomeCarouselBinding(@NonNull LinearLayout rootView, @NonNull ImageView carouselItemImage, @NonNull TextView carouselItemHeadline, @NonNull TextView carouselItemDescription, @NonNull TextView carouselItemPrimaryCta, @NonNull TextView carouselItemSecondaryCta) {
    this.rootView = rootView;
    this.carouselItemImage = carouselItemImage;
    this.carouselItemHeadline = carouselItemHeadline;
    this.carouselItemDescription = carouselItemDescription;
    this.carouselItemPrimaryCta = carouselItemPrimaryCta;
    this.carouselItemSecondaryCta = carouselItemSecondaryCta;
  }

  /**
   * Returns the root typed as LinearLayout instead of View, so callers need no cast to reach its
   * layout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation gives the root no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false leaves attaching to the branch below; parent must then be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.item_home_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, headline, description, primary, then secondary, and id holds whichever
    // was tried last; with the first three present and carouselItemPrimaryCta missing, the error
    // names carouselItemPrimaryCta and the secondary one is never checked.
    missingId: {
      id = R.id.carouselItemImage;
      ImageView carouselItemImage = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImage == null) {
        break missingId;
      }
      id = R.id.carouselItemHeadline;
      TextView carouselItemHeadline = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemHeadline == null) {
        break missingId;
      }
      id = R.id.carouselItemDescription;
      TextView carouselItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemDescription == null) {
        break missingId;
      }
      id = R.id.carouselItemPrimaryCta;
      TextView carouselItemPrimaryCta = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemPrimaryCta == null) {
        break missingId;
      }
      id = R.id.carouselItemSecondaryCta;
      TextView carouselItemSecondaryCta = ViewBindings.findChildViewById(rootView, id);
      if (carouselItemSecondaryCta == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ItemHomeCarouselBinding((LinearLayout) rootView, carouselItemImage, carouselItemHeadline, carouselItemDescription, carouselItemPrimaryCta, carouselItemSecondaryCta);
    }
    // getResourceName turns the numeric id into a name, such as one ending in
    // id/carouselItemPrimaryCta, for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
