/*
 * Binds the carousel widget's views after they are inflated straight into a parent. inflate adds
 * the layout's content to parent and binds parent itself, so the parent becomes the binding root.
 * bind then looks up four views under that root and throws on the first absent id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.landelin.shop.R;

/** View binding for res/layout/carousel_widget.xml. */
public final class CarouselWidgetBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView CarouselRecyclerView;

  @NonNull
  public final AppCompatTextView CarouselTitle;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  public CarouselWidgetBinding(@NonNull View rootView, @NonNull RecyclerView CarouselRecyclerView, @NonNull AppCompatTextView CarouselTitle, @NonNull ConstraintLayout mainView, @NonNull ShimmerFrameLayout loadingShimmer) {
    this.rootView = rootView;
    this.CarouselRecyclerView = CarouselRecyclerView;
    this.CarouselTitle = CarouselTitle;
    this.mainView = mainView;
    this.loadingShimmer = loadingShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is parent, before anything
    // is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why this overload has no
    // attachToParent flag.
    inflater.inflate(R.layout.carousel_widget, parent);
    // Binds parent, which is also what the attached inflate returns, so getRoot yields the
    // caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static CarouselWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup leaves id at the absent view, which the exception below names by its
    // resource name.
    missingId: {
      id = R.id.CarouselRecyclerView;
      RecyclerView CarouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (CarouselRecyclerView == null) {
        break missingId;
      }
      id = R.id.CarouselTitle;
      AppCompatTextView CarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (CarouselTitle == null) {
        break missingId;
      }
      id = R.id.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }
      id = R.id.loadingShimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }
      return new CarouselWidgetBinding(rootView, CarouselRecyclerView, CarouselTitle, mainView, loadingShimmer);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
