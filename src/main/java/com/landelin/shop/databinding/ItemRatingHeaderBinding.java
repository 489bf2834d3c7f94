/*
 * Binds a rating header layout: a ConstraintLayout root with an icon and title and subtitle text
 * views. There is only bind, so the caller inflates; it finds the three children in order and also
 * exposes the title under a second field name.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

public final class ItemRatingHeaderBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /** The same view as {@link #titleText}, under the name the rating headers' callers use. */
    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments run icon, title, subtitle, then root; title and subtitle share the type
     * AppCompatTextView, so swapping them compiles but mislabels them.
     */
    public ItemRatingHeaderBinding(@NonNull AppCompatImageView iconImage,
                                   @NonNull AppCompatTextView titleText,
                                   @NonNull AppCompatTextView subtitleText,
                                   @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.ratingText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRatingHeaderBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so a break sends the matching resource to the error
        // message.
        int id;
        missingId: {
            id = R.id.item_rating_header_icon;
            // A view with this id but another type throws ClassCastException here rather than the
            // missing-view error.
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.item_rating_header_icon);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.item_rating_header_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_rating_header_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.item_rating_header_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_rating_header_subtitle);
            if (subtitleText == null) {
                break missingId;
            }

            return new ItemRatingHeaderBinding(iconImage, titleText, subtitleText,
                    (ConstraintLayout) rootView);
        }
        // Example: icon found, title absent, so id was set to item_rating_header_title and that
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
