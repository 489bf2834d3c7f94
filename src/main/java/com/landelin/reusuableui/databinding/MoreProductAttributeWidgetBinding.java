/*
 * Binds six views of the more product attribute widget layout: an arrow image, an
 * ExpandableLayout, a RecyclerView, a title text, a ConstraintLayout and a plain View. inflate
 * places the layout's content inside the caller's parent and binds that parent, so getRoot returns
 * the parent. bind looks up all six ids and throws on the first one missing, naming it.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.expandablelayout.ExpandableLayout;

/** View binding for res/layout/more_product_attribute_widget.xml. */
public final class MoreProductAttributeWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivMoreArrowDirection;

  /**
   * The type comes from this library's own expandablelayout package, so the view found under this
   * id must be that class or a subclass.
   */
  @NonNull
  public final ExpandableLayout layoutExpend;

  @NonNull
  public final RecyclerView recyclerAttributeList;

  @NonNull
  public final AppCompatTextView tvMoreDetailTitle;

  @NonNull
  public final ConstraintLayout vwClick;

  /**
   * Plain View type, so any view carrying the vwClickForeground id is accepted.
   */
  @NonNull
  public final View vwClickForeground;

  public MoreProductAttributeWidgetBinding(@NonNull View rootView, @NonNull AppCompatImageView ivMoreArrowDirection, @NonNull ExpandableLayout layoutExpend, @NonNull RecyclerView recyclerAttributeList, @NonNull AppCompatTextView tvMoreDetailTitle, @NonNull ConstraintLayout vwClick, @NonNull View vwClickForeground) {
    this.rootView = rootView;
    this.ivMoreArrowDirection = ivMoreArrowDirection;
    this.layoutExpend = layoutExpend;
    this.recyclerAttributeList = recyclerAttributeList;
    this.tvMoreDetailTitle = tvMoreDetailTitle;
    this.vwClick = vwClick;
    this.vwClickForeground = vwClickForeground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreProductAttributeWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on null, because the annotation is not enforced at runtime and the content is
    // attached directly to parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content becomes children of parent. The view returned by inflate is not needed, since
    // bind searches from parent.
    inflater.inflate(R.layout.more_product_attribute_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static MoreProductAttributeWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id set to the view just looked up. If recyclerAttributeList is
    // missing, for instance, the message names it and the later views are never searched.
    missingId: {
      id = R.id.ivMoreArrowDirection;
      AppCompatImageView ivMoreArrowDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrowDirection == null) {
        break missingId;
      }

      id = R.id.layoutExpend;
      ExpandableLayout layoutExpend = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpend == null) {
        break missingId;
      }

      id = R.id.recyclerAttributeList;
      RecyclerView recyclerAttributeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAttributeList == null) {
        break missingId;
      }

      id = R.id.tvMoreDetailTitle;
      AppCompatTextView tvMoreDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetailTitle == null) {
        break missingId;
      }

      id = R.id.vwClick;
      ConstraintLayout vwClick = ViewBindings.findChildViewById(rootView, id);
      if (vwClick == null) {
        break missingId;
      }

      id = R.id.vwClickForeground;
      View vwClickForeground = ViewBindings.findChildViewById(rootView, id);
      if (vwClickForeground == null) {
        break missingId;
      }

      return new MoreProductAttributeWidgetBinding(rootView, ivMoreArrowDirection, layoutExpend, recyclerAttributeList, tvMoreDetailTitle, vwClick, vwClickForeground);
    }
    // Builds the message from the resource name, which in that example gives a text ending in
    // ":id/recyclerAttributeList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
