package com.landelin.shop.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelin.shop.pdp.widget.ProductAttributeSelectionWidget;

/**
 * Built only through the constructor. No lookup or null check runs, so both fields hold exactly
 * what the caller passed.
 */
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
}
