/*
 * Pairs two RecyclerViews, questionRecycler and answerRecycler, behind the ViewBinding interface;
 * with no bind or inflate, instances come only from the constructor, which checks nothing, and
 * getRoot reports questionRecycler as the root.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Defines the View Binding implementation for the ReviewQuestionContainer.
 */
public final class ReviewQuestionContainerBinding implements ViewBinding {
    public final RecyclerView questionRecycler;
    public final RecyclerView answerRecycler;

    public ReviewQuestionContainerBinding(
        RecyclerView questionRecycler,
        RecyclerView answerRecycler
    ) {
        this.questionRecycler = questionRecycler;
        this.answerRecycler = answerRecycler;
    }

    @Override
    public final View getRoot() {
        return questionRecycler;
    }
}
