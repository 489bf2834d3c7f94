/*
 * Binds a ProductAttributeSelectionWidget root to its attributeList RecyclerView child. bind finds
 * the list by R.id.attributeList, throws a NullPointerException naming that resource if it is
 * absent, and casts the root to the widget type; getRoot then returns that same widget.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.shop.R;

import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget;

public final class ProductAttributeSelectionWidgetBinding implements ViewBinding {
    public final ProductAttributeSelectionWidget widget;
    public final RecyclerView attributeList;

    public ProductAttributeSelectionWidgetBinding(
        ProductAttributeSelectionWidget widget,
        RecyclerView attributeList
    ) {
        this.widget = widget;
        this.attributeList = attributeList;
    }

    @Override
    public final View getRoot() {
        return widget;
    }

    /**
     * Binds res/layout/product_attribute_selection_widget.xml, whose root is the widget itself.
     */
    public static ProductAttributeSelectionWidgetBinding bind(View rootView) {
        RecyclerView attributeList = ViewBindings.findChildViewById(rootView, R.id.attributeList);
        if (attributeList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.attributeList)));
        }
        // The cast throws ClassCastException unless rootView is itself a
        // ProductAttributeSelectionWidget, so bind must get the layout's root view and not a
        // parent of it.
        return new ProductAttributeSelectionWidgetBinding((ProductAttributeSelectionWidget) rootView, attributeList);
    }
}
